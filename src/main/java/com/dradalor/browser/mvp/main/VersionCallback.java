/*
 * Handles the version-check response. Only a result code of 1 with non-null data is passed to the
 * presenter's handleVersion; any other code or missing data is dropped silently, and failures are
 * only logged.
 */
package com.dradalor.browser.mvp.main;

import android.util.Log;

import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.Version;
import net.api.ResultCallback;

class VersionCallback implements ResultCallback<SingleData<Version>> {
    final MainPresenterImpl presenter;

    VersionCallback(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SingleData<Version> data) {
        if (data.getCode() == 1) {
            if (data.getData() == null) {
                return;
            }
            presenter.handleVersion(data.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("error", e.toString());
    }

}
