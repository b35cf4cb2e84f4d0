/*
 * Receives lists of image media, replaces the presenter's extractedMedia with each one and
 * notifies the extractor adapter. Both completion and error turn off the view's loading-more
 * indicator.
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
    this.presenter.view.setLoadingMore(false);
  }

  @Override public void onError(Throwable throwable) {
    this.presenter.view.setLoadingMore(false);
  }

  @Override public void onNext(List<Media> mediaList) {
    // A null list leaves the old contents in place, and the adapter is notified anyway.
    if (mediaList != null) {
      this.presenter.extractedMedia.clear();
      this.presenter.extractedMedia.addAll(mediaList);

    }
    this.presenter.extractor.notifyDataChanged();
  }
}
