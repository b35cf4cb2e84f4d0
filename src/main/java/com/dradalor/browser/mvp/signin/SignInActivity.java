/*
 * Hosts the sign-in screen. It sets up the status bar and inflates the shared container layout. It
 * then creates a SignInFragment, wires a SignInPresenter to it, and adds the fragment into
 * contentContainer.
 */
package com.dradalor.browser.mvp.signin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import common.extras.ui.window.util.StatusBarUtils;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseActivity;

public class SignInActivity extends BaseActivity {
    SignInPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.apply(this);

        setContentView(R.layout.activity_browser);

        SignInFragment fragment = new SignInFragment();
        // Built before the fragment is added, because the presenter's constructor hands itself to
        // the fragment through accept.
        presenter = new SignInPresenter(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, fragment).commit();
    }
}
