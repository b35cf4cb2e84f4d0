/*
 * Fills NormalDialog's four @BindView fields and clears them again. The two-argument constructor
 * looks up each id under the source view and assigns the result to the dialog's field, and unbind
 * sets those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set.
 */
package com.dradalor.browser.support.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view is not of the given class, so
    // all four ids must exist in the layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.cancelBtn = null;
    target.okBtn = null;
  }
}
