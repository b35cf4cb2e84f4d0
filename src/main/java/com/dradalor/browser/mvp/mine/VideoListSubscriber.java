/*
 * Receives lists of video media, copies each one into the presenter's mediaList and redraws the
 * adapter. Both completion and error turn off the refresh indicator.
 */
package com.dradalor.browser.mvp.mine;

import com.dradalor.browser.mvp.bean.Media;

import java.util.List;

import rx.Subscriber;

class VideoListSubscriber extends Subscriber<List<Media>> {

  final MinePresenter presenter;

  VideoListSubscriber(MinePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCompleted() {
    this.presenter.view.setRefreshing(false);
  }

  @Override public void onError(Throwable throwable) {
    this.presenter.view.setRefreshing(false);
  }

  @Override public void onNext(List<Media> mediaList) {
    // A null list keeps the previous contents, but the adapter is still notified.
    if (mediaList != null) {
      this.presenter.mediaList.clear();
      this.presenter.mediaList.addAll(mediaList);

    }

    this.presenter.adapter.notifyDataChanged();
  }
}
