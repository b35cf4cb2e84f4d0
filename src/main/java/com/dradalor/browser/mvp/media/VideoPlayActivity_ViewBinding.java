/*
 * Binds VideoPlayActivity's videoView and controlView fields from the activity's layout and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if an id is missing or of the wrong type.
 */
package com.dradalor.browser.mvp.media;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.media.VideoControlView;
import com.dradalor.browser.support.widget.media.VideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity activity;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoPlayActivity activity = this.activity;
        // A second unbind throws, because the activity reference is nulled on the first call. The
        // view fields are then nulled so the activity stops referencing them.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.videoView = null;
            activity.controlView = null;
        }
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity activity, View view) {
        this.activity = activity;
        activity.videoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoView'", VideoView.class);
        activity.controlView = Utils.findRequiredViewAsType(view, R.id.controlView, "field 'controlView'", VideoControlView.class);
    }
}
