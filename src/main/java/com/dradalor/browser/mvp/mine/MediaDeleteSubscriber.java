/*
 * Finishes a media deletion. It closes the presenter's progress dialog if one exists. Only on
 * success does it also remove the deleted items from extractedMedia and refresh the extractor
 * adapter.
 */
package com.dradalor.browser.mvp.mine;

import android.app.Dialog;

import com.dradalor.browser.mvp.bean.Media;

import java.util.List;

import rx.Subscriber;

class MediaDeleteSubscriber extends Subscriber<Integer> {

  final MinePresenter presenter;
  final List<Media> medias;

  MediaDeleteSubscriber(MinePresenter presenter, List<Media> medias) {
    this.presenter = presenter;
    this.medias = medias;
  }

  @Override public void onCompleted() {

    Dialog progressDialog = this.presenter.progressDialog;
    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    for (Media imageInfo : medias) {
      this.presenter.extractedMedia.remove(imageInfo);
    }

    this.presenter.extractor.notifyDataChanged();
  }

  /**
   * On error only the dialog is closed, and extractedMedia keeps every item.
   */
  @Override public void onError(Throwable throwable) {
    Dialog progressDialog = this.presenter.progressDialog;
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * No values arrive, because MediaDeleteOnSubscribe signals only completion.
   */
  @Override public void onNext(Integer integer) {

  }
}
