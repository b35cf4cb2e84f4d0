/*
 * Shows the home screen: a horizontal list whose adapter the presenter supplies through
 * setAdapter, plus loading, network-error and animated guide views. Butter Knife binds the views
 * and clicks. The presenter must arrive through accept before onViewCreated, which calls
 * presenter.start. Search, logo, help and guide clicks all open BrowserActivity through
 * launchBrowser, the help and guide ones with a "url" extra, while a network-view click calls
 * presenter.retry.
 */
package com.dradalor.browser.mvp.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import common.lib.core.ui.utils.DimensionUtil;
import app.base.common.core.util.PreferenceUtils;
import common.lib.core.ui.utils.ScreenUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.browser.BrowserActivity;
import com.dradalor.library.base.mvp.BaseFragment;

import java.util.Locale;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Set only by accept and null until then.
     */
    HomeContract.Presenter presenter;
    /**
     * Non-null only when the guide was shown in this view. It runs until helpViewClick cancels it.
     */
    ValueAnimator guideAnimator;

    @BindView(R.id.contentListView)
    RecyclerView contentListView;
    @BindView(R.id.loadingBar)
    View loadingBar;
    @BindView(R.id.guideView)
    View guideView;
    @BindView(R.id.networkView)
    View networkView;

    private void setupRecyclerView() {
        // side padding: half of 15% of the screen width
        int startEndPadding = (int) ((ScreenUtil.getScreenWidth(getActivity()) * 0.15f) / 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentListView.setLayoutManager(layoutManager);
        contentListView.setPadding(startEndPadding, 0, startEndPadding, 0);
        new PagerSnapHelper().attachToRecyclerView(contentListView);
    }

    @Override
    public void scrollTo(int position) {
        contentListView.scrollToPosition(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // The list is configured before presenter.start runs, and the presenter must already have
        // been set through accept.
        presenter.start();
        // "show_guide" defaults to true and is set to false in helpViewClick, so the guide shows
        // until help or the guide is tapped once.
        boolean isShow = PreferenceUtils.getInstance().getBooleanValue(getActivity(), "show_guide", true);
        if (isShow) {
            guideView.setVisibility(View.VISIBLE);
            // The right margin goes from 8dp to 0 and back to 8dp over 500 ms and restarts forever
            // until cancelled. GuideAnimatorListener applies each value.
            guideAnimator = ValueAnimator.ofInt(DimensionUtil.dpToPx(getActivity(), 8), 0, DimensionUtil.dpToPx(getActivity(), 8));
            guideAnimator.setDuration(500);
            guideAnimator.addUpdateListener(new GuideAnimatorListener(this));
            guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
            guideAnimator.setRepeatMode(ValueAnimator.RESTART);
            guideAnimator.start();

        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The guide animator repeats forever, so it ends with the view that it moves.
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.logoView, R.id.searchBtn})
    public void searchBtnClick(View view) {
        // The intent carries no extras, so the browser opens without a "url" extra.
        Intent intent = new Intent();
        launchBrowser(intent);
    }

    @OnClick({R.id.helpView, R.id.guideView})
    public void helpViewClick() {
        //go to help page
        Intent intent = new Intent();
        // The default locale's language code, for example "en", becomes the help address's lang
        // parameter.
        String language = Locale.getDefault().getLanguage();
        intent.putExtra("url", String.format("http://www.nimbo.example/help?lang=%s", language));
        launchBrowser(intent);
        // Storing false makes later home views skip the guide and its animator.
        PreferenceUtils.getInstance().putBooleanValue(getActivity(), "show_guide", false);
        guideView.setVisibility(View.GONE);
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        FirebaseAnalytics.getInstance(getActivity()).logEvent("home_guide_btn_count", null);
    }

    @OnClick(R.id.networkView)
    public void networkViewClick() {
        presenter.retry();
    }


    @Override
    public void launchBrowser(Intent intent) {
        // Only sets the target class, so extras already put on the intent by the caller are kept.
        intent.setClass(getActivity(), BrowserActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void accept(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        contentListView.setAdapter(adapter);
    }


    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        networkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkError() {
        networkView.setVisibility(View.GONE);
    }
}
