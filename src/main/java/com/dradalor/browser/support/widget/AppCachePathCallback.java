/*
 * Applies the File passed to onNext to WebSettings as the app cache path.
 */
package com.dradalor.browser.support.widget;

import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import rx.Subscriber;

import com.dradalor.browser.support.utils.Preconditions;

import java.io.File;

class AppCachePathCallback extends Subscriber<File> {

    final BrowserView browserView;
    final WebSettings settings;

    AppCachePathCallback(BrowserView browserView, WebSettings settings) {
        this.browserView = browserView;
        this.settings = settings;
    }

    @Override
    public void onNext(@Nullable File value) {
        // The value is passed through Preconditions.checkNotNull before getPath is called on it.
        Preconditions.checkNotNull(value);
        settings.setAppCachePath(value.getPath());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
