/*
 * Dialog button handler bound to one Media. It asks the presenter to delete that media, then
 * dismisses the dialog. The button index is ignored.
 */
package com.dradalor.browser.mvp.mine;

import android.content.DialogInterface;

import com.dradalor.browser.mvp.bean.Media;

class MediaDeleteListener implements DialogInterface.OnClickListener {

  final MineFragment fragment;
  final Media media;

  MediaDeleteListener(MineFragment fragment, Media media) {

    this.fragment = fragment;
    this.media = media;
  }

  @Override public void onClick(DialogInterface dialog, int which) {

    this.fragment.presenter.deleteMedia(media);
    dialog.dismiss();

  }
}
