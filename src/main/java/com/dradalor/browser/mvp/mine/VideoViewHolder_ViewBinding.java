/*
 * Binds a VideoViewHolder's view fields to children of its item view, and clears them again later.
 * The constructor fills every field at once from the source view. unbind may run at most once
 * after that, and it nulls the same nine fields so the holder no longer holds the views.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.CircleProgressView;

public class VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private VideoViewHolder target;

  @UiThread
  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if an id is missing from source or the view has
    // the wrong type, so the layout must contain all nine ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.thumbGroup = Utils.findRequiredView(source, R.id.thumbGroup, "field 'thumbGroup'");
    target.thumbView = Utils.findRequiredViewAsType(source, R.id.thumbView, "field 'thumbView'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", TextView.class);
    target.domainView = Utils.findRequiredViewAsType(source, R.id.domainView, "field 'domainView'", TextView.class);
    target.videoIconView = Utils.findRequiredView(source, R.id.videoIconView, "field 'videoIconView'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewHolder target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.thumbGroup = null;
    target.thumbView = null;
    target.shareView = null;
    target.deleteView = null;
    target.dateView = null;
    target.domainView = null;
    target.videoIconView = null;
    target.progressView = null;
  }
}
