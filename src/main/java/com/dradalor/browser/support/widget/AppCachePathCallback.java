/*
 * Applies a resolved File to WebSettings as the app cache path when a(File) is called.
 */
package com.dradalor.browser.support.widget;

import android.webkit.WebSettings;

import androidx.annotation.H;

import b.b.a.A;

import com.dradalor.browser.support.utils.Preconditions;

import java.io.File;

class AppCachePathCallback extends A<File> {

    final BrowserView browserView;
    final WebSettings settings;

    AppCachePathCallback(BrowserView browserView, WebSettings settings) {
        this.browserView = browserView;
        this.settings = settings;
    }

    @Override
    public void a(@H File value) {
        // The value is passed through Preconditions.checkNotNull before getPath is called on it.
        Preconditions.checkNotNull(value);
        settings.setAppCachePath(value.getPath());
    }
}
