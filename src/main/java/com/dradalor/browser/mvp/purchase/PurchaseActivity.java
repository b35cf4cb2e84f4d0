/*
 * Hosts the subscription screen. It inflates a container, pads it below a translucent status bar,
 * stretches its window over the screen, and adds a PurchaseFragment wired to a new
 * PurchasePresenterImpl. Activity results go to the shared BrowserApplication.iabHelper first. The
 * default handling runs only when the helper reports that it did not consume the result.
 */
package com.dradalor.browser.mvp.purchase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import common.extras.ui.window.util.StatusBarUtils;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.BrowserApplication;
import com.dradalor.browser.support.iab.IabHelper;
import com.dradalor.library.base.mvp.BaseActivity;

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("@@!!", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // When the shared helper is null, the result is dropped here and super is not reached.
        if (BrowserApplication.iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!BrowserApplication.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e("@@!!", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        //add padding
        int statusBarHeight = 0;
        // Below KITKAT the flag is not set and the top padding stays 0. From KITKAT on, the
        // content is pushed down by the status bar height so it does not sit under the translucent
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取到状态栏的高度
            statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        }
        contentContainer.setPadding(contentContainer.getPaddingLeft(), statusBarHeight,
                contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
        StatusBarUtils.apply(this);

        // The presenter is not kept in a field. Its constructor hands itself to the fragment
        // through accept. It must exist before the fragment's onViewCreated, which calls
        // presenter.start().
        PurchaseFragment contentFragment = new PurchaseFragment();
        new PurchasePresenterImpl(contentFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.contentContainer, contentFragment).commit();
        // Match-parent size, bottom gravity and zero decor padding make the window cover the whole
        // screen.
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
    }
}
