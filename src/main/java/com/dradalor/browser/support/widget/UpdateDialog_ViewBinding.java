/*
 * Assigns UpdateDialog's five @BindView fields from the views under a source view and nulls them
 * in unbind. The single-argument constructor takes the window decor view as the source, so the
 * layout must already be set.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or its view has the wrong class, so all five ids
    // must exist in dialog_update.
    target.updateTitleView = Utils.findRequiredViewAsType(source, R.id.updateTitleView, "field 'updateTitleView'", TextView.class);
    target.updateContentView = Utils.findRequiredViewAsType(source, R.id.updateContentView, "field 'updateContentView'", TextView.class);
    target.updateCancelBtn = Utils.findRequiredViewAsType(source, R.id.updateCancelBtn, "field 'updateCancelBtn'", Button.class);
    target.updateOkBtn = Utils.findRequiredViewAsType(source, R.id.updateOkBtn, "field 'updateOkBtn'", Button.class);
    target.updateErrorView = Utils.findRequiredViewAsType(source, R.id.updateErrorView, "field 'updateErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // unbind can run only once; target is cleared before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.updateTitleView = null;
    target.updateContentView = null;
    target.updateCancelBtn = null;
    target.updateOkBtn = null;
    target.updateErrorView = null;
  }
}
