/*
 * Applies the File passed to onNext to WebSettings as the geolocation database path.
 */
package com.dradalor.browser.support.widget;

import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import rx.Subscriber;

import com.dradalor.browser.support.utils.Preconditions;

import java.io.File;

class GeolocationPathCallback extends Subscriber<File> {

    final BrowserView browserView;
    final WebSettings settings;

    GeolocationPathCallback(BrowserView browserView, WebSettings settings) {
        this.browserView = browserView;
        this.settings = settings;
    }

    @Override
    public void onNext(@Nullable File value) {
        // The value is passed through Preconditions.checkNotNull before its path is read.
        Preconditions.checkNotNull(value);
        settings.setGeolocationDatabasePath(value.getPath());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
