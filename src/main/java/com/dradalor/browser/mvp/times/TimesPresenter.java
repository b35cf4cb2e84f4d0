/*
 * Feeds the counting screen from broadcasts. startListening registers one receiver on the view's
 * activity for the times-updated action. The receiver turns each broadcast's type and code extras
 * into count refreshes or messages on the view. The count itself is read from the existing
 * TimesManager instance (start connects to it, which reports the count once loaded), and
 * stopListening unregisters the receiver.
 */
package com.dradalor.browser.mvp.times;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ads.reward.TimesManager;

public class TimesPresenter implements TimesContract.TimesActions {
    TimesUpdateReceiver receiver;
    TimesContract.TimesView view;

    public TimesPresenter(TimesContract.TimesView view) {
        this.view = view;
        this.view.accept(this);
    }

    @Override
    public void stopListening() {
        // The null check makes this a no-op when no receiver is registered; clearing the field lets
        // a later startListening register again.
        if (receiver != null) {
            view.getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void startListening() {
        // The null check stops repeated calls from registering a second receiver on the activity.
        if (receiver == null) {
            receiver = new TimesUpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.dradalor.browser.times_updated");
            view.getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void start() {
        TimesManager.getInstance(view.getActivity());
    }

    class TimesUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the activity is finishing are dropped without touching the
            // view.
            if (view.getActivity().isFinishing())
                return;

            // Missing extras default to -1, which matches no case and no success code, so such a
            // broadcast does nothing.
            int type = intent.getIntExtra("type", -1);
            int code = intent.getIntExtra("code", -1);
            // Each listed type refreshes the count only when code is 1, and any other type is
            // ignored. Type 1 also shows the msg extra whatever the code, so type 1 with code 0
            // shows only the message.
            switch (type) {
                case 0:
                    if (code == 1)
                        view.showCount(TimesManager.getExistingInstance().getTimes().getTimes());
                    break;
                case 1:
                    view.showMessage(intent.getStringExtra("msg"));
                    if (code == 1)
                        view.showCount(TimesManager.getExistingInstance().getTimes().getTimes());
                    break;
                case 2:
                    if (code == 1)
                        view.showCount(TimesManager.getExistingInstance().getTimes().getTimes());
                    break;
            }
        }
    }
}
