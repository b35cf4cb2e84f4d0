/*
 * Binds the main screen's unlock and sign-in buttons to their handlers through debounced click
 * listeners, and clears both on unbind.
 */
package com.dradalor.browser.mvp.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View unlockBtn;

  private View signInBtn;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the buttons up under the window's decor view, so the content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text only names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.unlockBtn, "method 'unlockBtnClick'");
    unlockBtn = view;
    view.setOnClickListener(new UnlockClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.signInBtn, "method 'signInBtnClick'");
    signInBtn = view;
    view.setOnClickListener(new SignInClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbind.
    unlockBtn.setOnClickListener(null);
    unlockBtn = null;
    signInBtn.setOnClickListener(null);
    signInBtn = null;
  }
}
