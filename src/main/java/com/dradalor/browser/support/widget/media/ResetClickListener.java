/*
 * Click handler that resets the player to idle and hides the player view; it does nothing when the
 * control view has no player.
 */
package com.dradalor.browser.support.widget.media;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final VideoControlView controlView;

    ResetClickListener(VideoControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClick(View v) {
        if (controlView.mediaControl != null) {
            controlView.mediaControl.reset();
            controlView.mediaControl.hide();
        }
    }

}
