package com.dradalor.browser.support.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  @UiThread
  public PermissionDialog_ViewBinding(PermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.okBtn = null;
  }
}
