/*
 * Calls a presenter can make on a browser screen: set the user agent, title, URL, progress,
 * favicon, media size, visited state and fullscreen; hand over file-chooser callbacks; reload; and
 * read the headers to send with requests.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.dradalor.browser.mvp.bean.MediaSize;

import java.util.Map;

public interface BrowserView2 {
    void setUserAgent(String ua);

    void setTitle(String title);

    void setBackEnabled(boolean enable);

    void setCurrentUrl(String url);

    void setMediaSize(MediaSize mediaSize);

    void setProgress(int progress);

    void setUrlVisited(String hostname, boolean visited);

    void setFavicon(final Bitmap favicon);

    /**
     * The upload callback takes a single Uri, while setFileChooserCallback takes a Uri array for
     * multiple selections.
     */
    void setUploadCallback(ValueCallback<Uri> callback);

    void setFileChooserCallback(ValueCallback<Uri[]> callback);

    void setFullscreen(boolean fullscreen);

    void reloadPage();

    Map<String, String> getRequestHeaders();
}
