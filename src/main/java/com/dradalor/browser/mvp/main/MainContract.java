/*
 * Pairs the main screen's view and presenter. The view exposes its Activity and shows an update
 * dialog, while the presenter is started, re-checks for updates on request and is torn down
 * through onDestroy.
 */
package com.dradalor.browser.mvp.main;

import android.app.Activity;
import android.content.DialogInterface;

import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

public class MainContract {

    interface MainView extends Consumer<MainPresenter> {
        Activity getActivity();

        void showUpdateDialog(Version version, boolean isForceUpdate, DialogInterface.OnClickListener onClickListener);
    }

    interface MainPresenter extends Startable {

        void onUpdateCheck(boolean withToast);

        void onDestroy();
    }
}
