/*
 * Hands the answer of HomePresenter's hot-video fetch back to the presenter, on the main thread.
 */
package com.dradalor.browser.mvp.home;

import com.dradalor.browser.mvp.bean.ListData;
import com.dradalor.browser.mvp.bean.Media;

import net.api.ResultCallback;

class VideoPageCallback implements ResultCallback<ListData<Media>> {
    final HomePresenter presenter;

    VideoPageCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListData<Media> result) {
        presenter.showVideos(result);
    }

    @Override
    public void onError(Throwable error) {
        presenter.showError(error);
    }
}
