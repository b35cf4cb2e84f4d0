/*
 * Passes WebView chrome events to the fragment that hosts the page. The fragment must implement
 * WebPageView, and progress, favicon, title and file-chooser callbacks are forwarded to it.
 * Geolocation requests go through PermissionManager with a GeolocationPrompt. Pages that open a
 * new window get a fresh WebView.
 */
package com.dradalor.browser.mvp.browser;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dradalor.browser.R;

import app.permission.PermissionManager;

public class BrowserChromeClient extends WebChromeClient {

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @NonNull
    private final WebPageView callbacks;
    @NonNull
    final Fragment fragment;

    BrowserChromeClient(@NonNull Fragment fragment) {
        this.fragment = fragment;
        // If the fragment does not implement WebPageView, this cast throws ClassCastException
        // during construction.
        this.callbacks = (WebPageView) fragment;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns no poster when fragment.getActivity() is null.
        if (fragment == null || fragment.getActivity() == null) {
            return null;
        }
        return BitmapFactory.decodeResource(fragment.getResources(), android.R.drawable.spinner_background);
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (fragment == null || fragment.getActivity() == null) {
            return null;
        }
        return LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.video_loading_progress, null);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                  Message resultMsg) {
        // The new WebView is handed back through the message's WebViewTransport. Sending the
        // message and returning true tells WebView that the window was created.
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new UrlOverrideClient(this, view));
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // The origin and callback are passed to GeolocationPrompt along with the permission
        // request. When fragment.getActivity() is null, the method returns before this point and the
        // callback is never invoked.
        PermissionManager.getInstance().requestPermissions(this.fragment, LOCATION_PERMISSIONS,
                new GeolocationPrompt(this, origin, callback));
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        callbacks.setProgress(newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        callbacks.setFavicon(icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        callbacks.setPageTitle(title);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Reports the custom view as hidden at once, so full-screen content requested through this
        // overload is never shown.
        callback.onCustomViewHidden();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells WebView that the chooser is handled here, and the stored callback
        // is left to deliver the result.
        callbacks.setFileChooserCallback(filePathCallback);
        return true;
    }

    /**
     * These openFileChooser overloads are not overrides. All three hand the single-Uri callback to
     * setUploadCallback and ignore the acceptType and capture arguments.
     */
    public void openFileChooser(@NonNull ValueCallback<Uri> filePathCallback) {
        callbacks.setUploadCallback(filePathCallback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    public void openFileChooser(@NonNull ValueCallback<Uri> filePathCallback, String acceptType) {
        callbacks.setUploadCallback(filePathCallback);
    }

    public void openFileChooser(@NonNull ValueCallback<Uri> filePathCallback, String acceptType,
                                String capture) {
        callbacks.setUploadCallback(filePathCallback);
    }
}
