/*
 * Assigns the holder's cover and title views from its row and clears them in unbind. It sets no
 * listeners.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class HotVideoViewHolder_ViewBinding implements Unbinder {
  private HotVideoViewHolder target;

  /**
   * Throws if either id is missing or belongs to a view of the wrong class.
   */
  @androidx.annotation.UiThread
  public HotVideoViewHolder_ViewBinding(HotVideoViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", ImageView.class);
  }

  /**
   * Fails on a second call, since the first call sets target to null.
   */
  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    HotVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.coverView = null;
  }
}
