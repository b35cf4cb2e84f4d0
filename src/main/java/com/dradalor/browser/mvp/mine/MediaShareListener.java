/*
 * Dialog button handler bound to one Media. It passes that media to the presenter's
 * shareMedia, then dismisses the dialog. The button index is ignored.
 */
package com.dradalor.browser.mvp.mine;

import android.content.DialogInterface;

import com.dradalor.browser.mvp.bean.Media;

class MediaShareListener implements DialogInterface.OnClickListener {

  final MineFragment fragment;
  final Media media;

  MediaShareListener(MineFragment fragment, Media media) {

    this.fragment = fragment;
    this.media = media;
  }

  @Override public void onClick(DialogInterface dialog, int which) {

    this.fragment.presenter.shareMedia(media);
    dialog.dismiss();

  }
}
