/*
 * Forwards a debounced click on the sign-in button to SignInFragment.onSignInBtnClick.
 * SignInFragment_ViewBinding creates it with itself and the fragment.
 */
package com.dradalor.browser.mvp.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
    final SignInFragment fragment;
    final SignInFragment_ViewBinding binding;

    SignInClickListener(SignInFragment_ViewBinding binding, SignInFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onSignInBtnClick();
    }
}
