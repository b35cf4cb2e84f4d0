/*
 * Starts a sign-in request. It shows progress on the view, then passes the credentials to
 * ApiClient with a SignInCallback that later acts on the result.
 */
package com.dradalor.browser.mvp.signin;

import net.api.ApiClient;

public class SignInPresenter implements SignInContract.SignInActions {
    SignInContract.SignInView view;

    public SignInPresenter(SignInContract.SignInView view) {
        this.view = view;
        // Registers itself with the view here, so creating the presenter is what lets the
        // fragment's sign-in clicks reach signIn.
        this.view.accept(this);
    }

    @Override
    public void signIn(String phone, String password) {
        view.showProgress();
        ApiClient.getInstance().signIn(phone, password, new SignInCallback(this));
    }

    @Override
    public void start() {
    }
}
