/*
 * Handles the sign-in response for SignInPresenter, reaching the screen through the presenter's
 * view field. A code of 1 with user data stores the token and id in preferences, hides progress
 * and closes the activity. Any other code shows the server's message, stores empty token and uid
 * values, and hides progress.
 */
package com.dradalor.browser.mvp.signin;

import android.util.Log;

import app.base.common.core.util.PreferenceUtils;
import net.api.ResultCallback;

import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.User;

class SignInCallback implements ResultCallback<SingleData<User>> {
    final SignInPresenter presenter;

    SignInCallback(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SingleData<User> result) {
        // Only a code of exactly 1 takes the success branch; every other value, including 0, is
        // treated as failure.
        if (result.getCode() == 1) {
            if (result.getData() == null)
                return;

            User user = result.getData();
            PreferenceUtils.getInstance().put(presenter.view.getActivity(), "token", user.getToken());
            PreferenceUtils.getInstance().put(presenter.view.getActivity(), "uid", user.getId());

            presenter.view.hideProgress();
            presenter.view.getActivity().finish();
        } else {
            presenter.view.showMessage(result.getMsg());
            PreferenceUtils.getInstance().put(presenter.view.getActivity(), "token", "");
            PreferenceUtils.getInstance().put(presenter.view.getActivity(), "uid", "");

            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors only log and hide the progress; no message is shown and stored preferences are
        // left unchanged.
        Log.e("error", throwable.toString());
        presenter.view.hideProgress();
    }
}
