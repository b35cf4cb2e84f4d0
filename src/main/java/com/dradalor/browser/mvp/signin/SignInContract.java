/*
 * Defines the two sides of sign-in. The view shows progress and messages and exposes its host
 * activity. The actions side is the sign-in request the view calls, and the view receives it
 * through Consumer.
 */
package com.dradalor.browser.mvp.signin;

import android.app.Activity;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

public class SignInContract {
    interface SignInView extends Consumer<SignInActions> {
        void showProgress();

        void hideProgress();

        Activity getActivity();

        void showMessage(String msg);
    }

    interface SignInActions extends Startable {
        void signIn(String phone, String password);
    }
}
