/*
 * Defines the counting screen's two sides. The view shows a count and messages and exposes its
 * activity. The actions side starts and stops listening for count updates.
 */
package com.dradalor.browser.mvp.times;

import android.app.Activity;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

public class TimesContract {
    interface TimesView extends Consumer<TimesActions> {
        void showCount(int timesCount);

        void showMessage(String msg);

        Activity getActivity();
    }

    interface TimesActions extends Startable {
        void stopListening();

        void startListening();
    }
}
