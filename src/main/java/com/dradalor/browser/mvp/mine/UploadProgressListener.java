/*
 * Upload progress callback that only logs the fraction progress/range and ignores isDownload.
 */
package com.dradalor.browser.mvp.mine;

import android.util.Log;

import com.dradalor.browser.support.update.ProgressListener;

class UploadProgressListener implements ProgressListener {

  final MinePresenter presenter;

  UploadProgressListener(MinePresenter presenter) {

    this.presenter = presenter;
  }

  @Override public void onProgress(long progress, long range, boolean isDownload) {

    // With range 0 the float division gives Infinity or NaN instead of throwing.
    Log.e("LOG", "Progress:" + ((float) progress / range));
  }
}
