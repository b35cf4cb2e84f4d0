/*
 * Sign-in view that validates the phone and password typed into its bound fields and passes them
 * to the presenter. The presenter then drives showProgress, hideProgress and showMessage back on
 * this view. SignInFragment_ViewBinding fills the input fields, and accept supplies the
 * presenter. Both must be in place before a click reaches onSignInBtnClick.
 */
package com.dradalor.browser.mvp.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseFragment;

public class SignInFragment extends BaseFragment implements SignInContract.SignInView {
    SignInContract.SignInActions presenter;

    @BindView(R.id.nameInputView)
    EditText nameInputView;
    @BindView(R.id.passwordInputView)
    EditText passwordInputView;
    @BindView(R.id.progressLayout)
    View progressLayout;

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Reached through SignInClickListener. The checks run in order and stop at the first failure
     * with a toast. Only a non-empty phone of exactly 11 characters and a non-empty password of at
     * least 6 characters reach signIn.
     */
    @OnClick(R.id.signInBtn)
    public void onSignInBtnClick() {
        // Input is trimmed before checking, so "  12345678901 " counts as 11 characters.
        String phone = nameInputView.getText().toString().trim();
        String password = passwordInputView.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (phone.length() != 11) {
            Toast.makeText(getActivity(), "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (password.length() < 6) {
            Toast.makeText(getActivity(), "密码有误", Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.signIn(phone, password);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager into
        // the activity's container.
        return inflater.inflate(R.layout.fragment_sign_in, null);
    }

    @Override
    public void accept(SignInContract.SignInActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
