/*
 * Calls the WebView clients make on a browser screen: set the page title, loaded, shown and
 * current URL, progress, favicon and fullscreen; add a media size; hand over file-chooser
 * callbacks; clear the media cache; and read the headers to send with requests.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.dradalor.browser.mvp.bean.MediaSize;

import java.util.Map;

public interface WebPageView {
    void setPageTitle(String title);

    void setLoadedUrl(String url);

    void setBackEnabled(boolean enable);

    void setCurrentUrl(String url);

    void addMediaSize(MediaSize mediaSize);

    void setProgress(int progress);

    void showUrl(String url, boolean replace);

    void setFavicon(final Bitmap favicon);

    /**
     * The upload callback takes a single Uri, while setFileChooserCallback takes a Uri array for
     * multiple selections.
     */
    void setUploadCallback(ValueCallback<Uri> callback);

    void setFileChooserCallback(ValueCallback<Uri[]> callback);

    void setFullscreen(boolean fullscreen);

    void clearMediaCache();

    Map<String, String> getRequestHeaders();
}
