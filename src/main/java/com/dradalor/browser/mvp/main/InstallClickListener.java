/*
 * Dialog button handler that starts downloading the given version's update through UpdateUtils,
 * using the presenter's activity as it is at click time.
 */
package com.dradalor.browser.mvp.main;

import android.content.DialogInterface;

import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.browser.support.utils.UpdateUtils;

class InstallClickListener implements DialogInterface.OnClickListener {
    final MainPresenterImpl presenter;
    final Version version;

    InstallClickListener(MainPresenterImpl presenter, Version version) {
        this.presenter = presenter;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateUtils.startUpdateDownload(presenter.view.getActivity(), version);
    }
}
