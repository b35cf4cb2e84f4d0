package com.dradalor.browser.mvp.times;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import lib.core.util.android.tools.PackageUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.ad.RewardAdActivity;
import com.dradalor.library.base.mvp.BaseFragment;

import java.util.Locale;

public class TimesFragment extends BaseFragment implements TimesContract.TimesView {
    @BindView(R.id.countView)
    TextView countView;
    @BindView(R.id.viewAdBtn)
    TextView viewAdBtn;
    @BindView(R.id.copyrightView)
    TextView copyrightView;

    TimesContract.TimesActions presenter;

    @OnClick(R.id.viewAdBtn)
    public void viewAdClick() {
        startActivity(new Intent(getActivity(), RewardAdActivity.class));
    }

    @OnClick(R.id.shareBtn)
    public void shareClick() {
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Devices whose default language is Chinese get one store link and all others get the
        // other; the language code is compared case-insensitively.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            mIntent.putExtra(Intent.EXTRA_TEXT, "https://a.app.qq.com/o/simple.jsp?pkgname=com.dradalor.browser");
        } else {
            mIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dradalor.browser");
        }
        mIntent.setType("text/plain");
        startActivity(mIntent);
    }

    /**
     * Calls super first, then asks the presenter to unregister its receiver. If listening never
     * started, there is no receiver and nothing is unregistered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stopListening();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_times, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        copyrightView.setText(String.format(getString(R.string.copyright), PackageUtils.getVersionName(getActivity())));
        // start runs before startListening. Both rely on accept having been called earlier,
        // otherwise presenter is null here.
        presenter.start();
        presenter.startListening();
    }

    @Override
    public void accept(TimesContract.TimesActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCount(int count) {
        // The count is shown as plain decimal text, so 5 becomes "5".
        countView.setText(String.valueOf(count));
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
