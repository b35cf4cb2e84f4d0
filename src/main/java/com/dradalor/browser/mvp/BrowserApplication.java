/*
 * Sets up app-wide state when the process starts: the database is registered with its schema
 * version and entity classes, and static fields hold billing state shared across screens.
 */
package com.dradalor.browser.mvp;

import android.app.Application;

import com.dradalor.browser.mvp.bean.History;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.iab.IabHelper;
import com.dradalor.browser.support.iab.IabListener;

import app.database.DatabaseManager;

public class BrowserApplication extends Application {

    public static IabHelper iabHelper;

    public static IabListener iabListener;
    /**
     * Starts false on every process launch; nothing here sets it.
     */
    public static boolean isAdFree = false;

    public static final String SKU_WEEKLY = "no_limit_weekly";
    public static final String SKU_3_MONTH = "no_limit_3_month";
    public static final String SKU_YEARLY = "no_limit_yearly";

    @Override
    public void onCreate() {
        super.onCreate();

        // Schema version handed to DatabaseManager along with the four mapped bean classes.
        int ver = 3;
        DatabaseManager.getInstance().init(this, ver, new Class[]{MediaTag.class, Media.class, Tag.class, History.class});

        iabHelper = new IabHelper();
        iabListener = new IabListener(iabHelper);
        iabHelper.startSetup(iabListener);

    }
}
