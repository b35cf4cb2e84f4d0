/*
 * Binds SkuViewHolder's title and checkbox fields from the row view and nulls them on unbind. Both
 * views must exist with the right types, or binding throws.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class SkuViewHolder_ViewBinding implements Unbinder {
  private SkuViewHolder target;

  @UiThread
  public SkuViewHolder_ViewBinding(SkuViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.titleView = null;
    target.checkbox = null;
  }
}
