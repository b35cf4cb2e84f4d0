/*
 * Connects SignInFragment to its inflated layout. It looks up the required views by id and assigns
 * them to the fragment's fields. It also routes signInBtn clicks through a SignInClickListener.
 * unbind reverses this exactly once, clearing the fragment's view fields and the button's
 * listener.
 */
package com.dradalor.browser.mvp.signin;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View signInBtn;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is absent from source, rather than leaving a
    // null field for later.
    target.nameInputView = Utils.findRequiredViewAsType(source, R.id.nameInputView, "field 'nameInputView'", EditText.class);
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView, "field 'passwordInputView'", EditText.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    view = Utils.findRequiredView(source, R.id.signInBtn, "method 'onSignInBtnClick'");
    // The button is kept here only so unbind can detach its listener.
    signInBtn = view;
    view.setOnClickListener(new SignInClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInputView = null;
    target.passwordInputView = null;
    target.progressLayout = null;

    signInBtn.setOnClickListener(null);
    signInBtn = null;
  }
}
