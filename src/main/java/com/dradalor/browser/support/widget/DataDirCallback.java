/*
 * Passes the app-private directory named dirName, taken from the BrowserView's context, to the
 * subscriber when call runs.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

import java.io.File;

class DataDirCallback implements Observable.OnSubscribe<File> {

    final BrowserView browserView;
    final String dirName;

    DataDirCallback(BrowserView browserView, String dirName) {
        this.browserView = browserView;
        this.dirName = dirName;
    }

    @Override
    public void call(@NonNull Subscriber<? super File> emitter) {
        // Context.getDir creates the directory if it is missing. The File goes to emitter.onNext,
        // followed by emitter.onCompleted().
        emitter.onNext(browserView.getContext().getDir(dirName, Context.MODE_PRIVATE));
        emitter.onCompleted();
    }

}
