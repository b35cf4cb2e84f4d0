/*
 * Dialog button handler that deletes the media list captured at construction through
 * presenter.deleteSelectedMedia, then dismisses the dialog. The button index is not checked.
 */
package com.dradalor.browser.mvp.mine;

import android.content.DialogInterface;

import com.dradalor.browser.mvp.bean.Media;

import java.util.List;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

  final MinePresenter presenter;
  final List<Media> medias;

  DeleteConfirmListener(MinePresenter presenter, List<Media> medias) {
    this.presenter = presenter;
    this.medias = medias;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.presenter.deleteSelectedMedia(this.medias);
    dialog.dismiss();
  }
}
