/*
 * Binds ExtractActivity's contentContainer field to the FrameLayout in the activity's view tree
 * and clears it on unbind. The one-argument constructor searches from the window's decor view, so
 * it must run after the content view has been set.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class ExtractActivity_ViewBinding implements Unbinder {
  private ExtractActivity target;

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractActivity target = this.target;
    // The first unbind nulls target, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
  }
}
