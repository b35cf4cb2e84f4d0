/*
 * Screen that hosts ExtractFragment. onCreate sets the layout and moves the container below the
 * status bar. It then builds the fragment, pairs it with an ExtractPresenter and adds it to
 * contentContainer. Each lifecycle callback first runs the base class step and then forwards the
 * same stage to Chartboost.
 */
package com.dradalor.browser.mvp.extract;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import common.extras.ui.window.util.StatusBarUtils;

import butterknife.BindView;

import com.chartboost.sdk.Chartboost;
import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseActivity;

public class ExtractActivity extends BaseActivity {

    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);

        // Draw under a translucent status bar and push the content down by the returned offset
        int topOffset = 0;
        // On versions below KitKat the flag is not added and topOffset stays 0, so the container
        // gets no extra top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            topOffset = StatusBarUtils.getStatusBarHeight(this);
        }
        // Only the top padding is replaced; left, right and bottom keep the values from the
        // layout.
        contentContainer.setPadding(contentContainer.getPaddingLeft(),
                topOffset,
                contentContainer.getPaddingRight(),
                contentContainer.getPaddingBottom());
        StatusBarUtils.apply(this);

        ExtractFragment extractFragment = new ExtractFragment();
        // The presenter instance is not stored here. The fragment's presenter field must be set
        // through accept before onViewCreated calls presenter.start.
        new ExtractPresenter(extractFragment);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.contentContainer, extractFragment)
                .commit();
    }

    @Override
    public void onStart() {
        super.onStart();

        Chartboost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Chartboost.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }


    @Override
    public void onStop() {
        super.onStop();

        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }
}
