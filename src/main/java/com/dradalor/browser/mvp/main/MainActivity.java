/*
 * The main screen: the home feed and the times panel, the unlock and sign-in buttons, and the
 * update check that MainPresenterImpl runs, at start and from the app bar's menu.
 */
package com.dradalor.browser.mvp.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.CommonActivity;
import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.browser.mvp.home.HomeFragment;
import com.dradalor.browser.mvp.home.HomePresenter;
import com.dradalor.browser.mvp.purchase.PurchaseActivity;
import com.dradalor.browser.mvp.signin.SignInActivity;
import com.dradalor.browser.mvp.times.TimesFragment;
import com.dradalor.browser.mvp.times.TimesPresenter;
import com.dradalor.browser.support.utils.DialogUtils;
import com.dradalor.browser.support.utils.UpdateUtils;

import app.config.AppConfig;

/**
 * Acts as the MainContract view for MainPresenterImpl and hosts the two fragments built in
 * onCreate; the unlock and sign-in handlers at the end are reached through the click listeners
 * that MainActivity_ViewBinding sets.
 */
public class MainActivity extends CommonActivity implements MainContract.MainView {

    /**
     * Set in onCreate and replaceable through accept; onDestroy and the update menu item both read
     * it, so it must be set before either runs.
     */
    private MainContract.MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only on a fresh start: after recreation the fragment manager restores both fragments
        // itself, and adding them again would put a second copy in each container.
        if (savedInstanceState == null) {
            HomeFragment homeFragment = new HomeFragment();
            // The presenter objects are not stored by the activity.
            new HomePresenter(homeFragment);
            TimesFragment timesFragment = new TimesFragment();
            new TimesPresenter(timesFragment);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.homeContainer, homeFragment)
                    .add(R.id.timesContainer, timesFragment)
                    .commit();
        }
        // Runs on every creation, restored or not, so the update check that start() runs repeats
        // after a recreation.
        presenter = new MainPresenterImpl(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void accept(MainContract.MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showUpdateDialog(Version version, boolean isForceUpdate, DialogInterface.OnClickListener onClickListener) {
        // The presenter's listener goes to the dialog button, while the second listener opens
        // AppConfig.DOWNLOAD_URL on its own; isForceUpdate is passed to DialogUtils unchanged.
        DialogUtils.showUpdateDialog(this, getString(R.string.update_title), UpdateUtils.buildUpdateMessage(this, version),
                onClickListener, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateUtils.openUrl(MainActivity.this, AppConfig.DOWNLOAD_URL);
                    }
                }, isForceUpdate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.checkUpdate) {
            // A check started from the menu passes true; returning true consumes the item so no
            // other handler sees it.
            presenter.onUpdateCheck(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the main screen; the forced update dialog hands its keys here too.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void unlockBtnClick() {
        startActivity(new Intent(this, PurchaseActivity.class));
    }

    public void signInBtnClick() {
        startActivity(new Intent(this, SignInActivity.class));
    }
}
