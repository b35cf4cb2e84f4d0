/*
 * Fills the holder's three view fields from its row layout and clears them on unbind. It attaches
 * no listeners.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another class.
   */
  @androidx.annotation.UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.urlView = Utils.findRequiredViewAsType(source, R.id.urlView, "field 'urlView'", TextView.class);
  }

  /**
   * A second call throws, because the first call clears target.
   */
  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.deleteBtn = null;
    target.urlView = null;
  }
}
