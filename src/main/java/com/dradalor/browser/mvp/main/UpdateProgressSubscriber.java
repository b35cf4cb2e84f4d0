/*
 * Receives migration progress percentages and mirrors them into the presenter's progress dialog,
 * then closes that dialog when the move finishes or fails.
 */
package com.dradalor.browser.mvp.main;

import android.util.Log;

import rx.Subscriber;

class UpdateProgressSubscriber extends Subscriber<Integer> {
    final MainPresenterImpl presenter;

    UpdateProgressSubscriber(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer percent) {
        Log.e("########", "更新了：" + percent);
        // the dialog is released in onDestroy while the migration may still be running
        if (presenter.progressDialog != null) {
            presenter.progressDialog.setMessageText("数据更新中..." + percent + "%");
        }
    }

    /**
     * Completion and error both end in dismissal, so the dialog does not stay up after the move
     * stops either way.
     */
    @Override
    public void onCompleted() {
        if (presenter.progressDialog != null) {
            presenter.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.progressDialog != null) {
            presenter.progressDialog.dismiss();
        }
    }
}
