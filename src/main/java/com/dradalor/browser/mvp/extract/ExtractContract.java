/*
 * Pairs the extract screen's presenter and view interfaces. The view receives its presenter
 * through Consumer.accept and exposes UI setters. The presenter takes filter, selection and
 * download requests; the view starts it and later ends it with stop.
 */
package com.dradalor.browser.mvp.extract;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

import java.util.List;

public class ExtractContract {
    interface ExtractPresenter extends Startable {
        void filterRange(int min, int max);

        void filterTags(List<String> tags);

        void stop();

        void selectAll(boolean selected);

        void download();
    }

    interface ExtractView extends Consumer<ExtractPresenter> {
        void setAdapter(RecyclerView.Adapter adapter);

        void setTags(String[] tags);

        void setSelectAll(boolean selectAll);

        void showLoading();

        void hideLoading();

        void showAllDownloaded();

        /**
         * Lets the presenter reach the hosting activity.
         */
        Activity getActivity();
    }
}
