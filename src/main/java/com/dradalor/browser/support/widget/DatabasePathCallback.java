/*
 * Applies a resolved File to WebSettings as the database path, but only when
 * BrowserView.sdkVersion is below KITKAT. The onCompleted and onError overrides are empty.
 */
package com.dradalor.browser.support.widget;

import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import rx.Subscriber;

import com.dradalor.browser.support.utils.Preconditions;

import java.io.File;

class DatabasePathCallback extends Subscriber<File> {

    final BrowserView browserView;
    final WebSettings settings;

    DatabasePathCallback(BrowserView browserView, WebSettings settings) {
        this.browserView = browserView;
        this.settings = settings;
    }

    @Override
    public void onNext(@Nullable File value) {
        // From API 19 (KITKAT) upward the value is ignored and not even checked for null.
        if (BrowserView.sdkVersion < Build.VERSION_CODES.KITKAT) {
            Preconditions.checkNotNull(value);
            settings.setDatabasePath(value.getPath());
        }
    }

    @Override
    public void onCompleted() {
        // nothing to do
    }

    @Override
    public void onError(Throwable e) {
    }
}
