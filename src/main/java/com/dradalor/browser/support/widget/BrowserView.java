/*
 * A WebView that sets up focus, drawing and web settings on creation, picks a user agent per URL
 * before each load, and reports vertical scroll direction to an optional listener. overScrollBy
 * records the direction from each scroll delta and onOverScrolled passes the stored value on, so
 * the listener sees the last recorded direction. Three named caches are opened through openCache
 * and each result is handed to a callback object built with this view and its settings.
 */
package com.dradalor.browser.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrowserView extends WebView {

    /**
     * Read once when the class loads and used for every version check in configureSettings.
     */
    static final int                                  sdkVersion     = Build.VERSION.SDK_INT;

    private       ScrollListener                      scrollListener;
    /**
     * Only updated while a listener is set; stays false until a downward scroll is seen.
     */
    private       boolean                             scrolledDown   = false;

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setDrawingCacheBackgroundColor(Color.WHITE);
        setFocusableInTouchMode(true);
        setFocusable(true);
        resumeTimers();
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        buildLayer();
        // Animation and drawing caches are turned off only on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAnimationCacheEnabled(false);
            setAlwaysDrawnWithCacheEnabled(false);
        }
        setBackgroundColor(Color.WHITE);
        setScrollbarFadingEnabled(true);
        setSaveEnabled(true);
        setNetworkAvailable(true);
        configureSettings();
    }

    /**
     * Configures the view's {@link WebSettings}.
     */
    @SuppressLint("NewApi")
    private void configureSettings() {
        final WebSettings settings = getSettings();

        // App cache size is capped only below API 18, smooth transition only below API 17, and
        // gesture-required media playback applies from API 17 up.
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setEnableSmoothTransition(true);
        }
        if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        // From API 21 mixed content is handled in compatibility mode.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 pages loaded from file URLs may not reach other file or any-origin
            // content, while general file and content access stay enabled.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }


        // Each chain takes a named cache from openCache and passes it through the same two scheduler
        // calls; the geolocation one runs only below API 24.
        openCache("appcache").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppCachePathCallback(this, settings));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            openCache("geolocation").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GeolocationPathCallback(this, settings));
        }
        openCache("databases").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DatabasePathCallback(this, settings));

    }

    @Override
    public void loadUrl(String url) {
        WebSettings settings = getSettings();
        // Any URL containing youtube or youtu.be gets an iPhone Safari agent and every other URL
        // an older Android agent; the agent is set before super.loadUrl so this load uses it, and
        // a null url throws NullPointerException at contains.
        if (url.contains("youtube.com") || url.contains("youtube") || url.contains("youtu.be")) {
            settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0 Mobile/15A372 Safari/604.1");
        } else {
            settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        }
        super.loadUrl(url);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (scrollListener != null) {
            // Reports the direction stored by the latest overScrollBy, not one derived from these
            // coordinates.
            scrollListener.onScrolled(scrolledDown);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (scrollListener != null) {
            // Vertical deltas of 10 pixels or less leave the stored direction unchanged; a
            // positive delta means scrolling down.
            if (Math.abs(deltaY) > 10) {
                if (deltaY > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;

                }
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Passing null stops both direction tracking and reporting.
     */
    public void setOnScrollChangedCallback(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(boolean directionDown);
    }

    @NonNull
    private Observable<File> openCache(String name) {
        // Wraps a DataDirCallback built with this view and the cache name.
        return Observable.create(new DataDirCallback(this, name));
    }
}
