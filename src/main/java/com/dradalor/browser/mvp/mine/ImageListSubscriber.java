/*
 * Receives lists of image media, copies each one into the presenter's mediaList and redraws the
 * adapter. Both completion and error turn off the refresh indicator.
 */
package com.dradalor.browser.mvp.mine;

import com.dradalor.browser.mvp.bean.Media;

import java.util.List;

import rx.Subscriber;

class ImageListSubscriber extends Subscriber<List<Media>> {

  final MinePresenter presenter;

  ImageListSubscriber(MinePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCompleted() {
    this.presenter.view.setRefreshing(false);
  }

  @Override public void onError(Throwable throwable) {
    this.presenter.view.setRefreshing(false);
  }

  @Override public void onNext(List<Media> strings) {
    // A null list keeps the previous contents, but the adapter is still notified.
    if (strings != null) {
      this.presenter.mediaList.clear();
      this.presenter.mediaList.addAll(strings);

    }

    this.presenter.adapter.notifyDataChanged();
  }
}
