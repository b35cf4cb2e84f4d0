/*
 * The browser screen: hosts BrowserFragment (with its SitePresenter) in contentContainer; the
 * fragment reads the optional "url" extra. Back goes back in the page history while it can. The
 * proxy follows the screen: the first-run choice when created, I2P bound on start and unbound on
 * stop, the proxy applied on resume. Permission results go to the permission helper.
 */
package com.dradalor.browser.mvp.browser;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.permission.PermissionManager;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.support.utils.ProxyUtils;
import com.dradalor.library.base.mvp.BaseActivity;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;

    BrowserFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        fragment = new BrowserFragment();
        new SitePresenter(fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentContainer, fragment)
                .commit();
        ProxyUtils.getInstance(this).promptProxyChoice(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProxyUtils.getInstance(this).startI2pWhenReady(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProxyUtils.getInstance(this).updateProxy(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProxyUtils.getInstance(this).stopI2p();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.webView != null && fragment.webView.canGoBack()) {
            fragment.goBackIfPossible();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
