/*
 * Hosts the mine screen: sets the activity layout and pads the content container below the status
 * bar when the status bar is made translucent. It then creates a MineFragment, constructs a
 * MinePresenter with it, and passes the fragment together with the contentContainer id through the
 * chained fragment transaction calls.
 */
package com.dradalor.browser.mvp.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseActivity;

import common.extras.ui.window.util.StatusBarUtils;

public class MineActivity extends BaseActivity {
    @BindView(R.id.contentContainer) FrameLayout contentContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine);

        // Below API 19 the status bar is not made translucent and the top padding stays 0. From
        // API 19 on, the status bar height becomes the top padding, while the left, right and
        // bottom padding keep their layout values.
        int topPadding = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            topPadding = StatusBarUtils.getStatusBarHeight(this);
        }
        contentContainer.setPadding(
                contentContainer.getPaddingLeft(),
                topPadding,
                contentContainer.getPaddingRight(),
                contentContainer.getPaddingBottom());

        StatusBarUtils.apply(this);

        // Create the fragment and attach its presenter
        MineFragment fragment = new MineFragment();
        new MinePresenter(fragment);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.contentContainer, fragment)
                .commit();
    }
}
