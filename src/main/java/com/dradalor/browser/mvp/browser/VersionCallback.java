/*
 * Handles the version-check reply for SitePresenter and may show the capture buttons on the
 * presenter's view.
 */
package com.dradalor.browser.mvp.browser;

import com.dradalor.browser.mvp.bean.GVersion;
import com.dradalor.browser.mvp.bean.SingleData;

import lib.core.util.android.tools.PackageUtils;
import net.api.ResultCallback;

class VersionCallback implements ResultCallback<SingleData<GVersion>> {

    final SitePresenter presenter;

    VersionCallback(SitePresenter presenter){
        this.presenter = presenter;
    }

    /**
     * Only code 1 is acted on. The capture buttons are shown when the installed version code
     * differs from the server's or audit is 2. For example, installed 5, server 5 and audit 1
     * keeps them hidden.
     */
    @Override
    public void onSuccess(SingleData<GVersion> data) {
        if(data.getCode() == 1 ){
            GVersion version = data.getData();
            int code = PackageUtils.getCurrentVersionCode(presenter.view.getActivity());
            if(code != version.getVersion() ||
                    version.getAudit() == 2){
                presenter.view.showCaptureButtons();
            }
        }
    }

    /**
     * Failures are ignored, so the capture buttons stay as they were.
     */
    @Override
    public void onError(Throwable e) {

    }
}
