/*
 * Result callback for SitePresenter requests whose reply needs no handling. Success and error are
 * both ignored.
 */
package com.dradalor.browser.mvp.browser;

import com.dradalor.browser.mvp.bean.BaseBean;

import net.api.ResultCallback;

class BaseCallback implements ResultCallback<BaseBean> {

    final SitePresenter presenter;

    BaseCallback(SitePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean data) {
    }

    @Override
    public void onError(Throwable e) {

    }
}
