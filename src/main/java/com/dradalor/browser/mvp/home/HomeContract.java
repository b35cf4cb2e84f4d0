/*
 * Declares what the home view and presenter expose to each other. The view receives its presenter
 * through Consumer.accept, and the presenter drives the view through the adapter, loading,
 * network-error and scroll calls.
 */
package com.dradalor.browser.mvp.home;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

/**
 * Contract between the home screen and its presenter.
 */
public class HomeContract {


    interface Presenter extends Startable {

        /**
         * HomeFragment calls this when the network-error view is tapped.
         */
        void retry();

    }

    public interface View extends Consumer<Presenter>{

        void launchBrowser(Intent intent);

        void setAdapter(RecyclerView.Adapter adapter);

        void showLoading();

        void hideLoading();

        void showNetworkError();

        void hideNetworkError();

        Activity getActivity();

        void scrollTo(int position);

    }
}
