/*
 * Receives WebView download requests for the fragment it was built with. It gets the preferences,
 * a DownloadHandler and the download repository up front, then hands each request to PermissionManager with the
 * two external-storage permission names and a DownloadDialogTask that carries the request details
 * and confirms the download.
 */
package com.dradalor.browser.mvp.browser;

import android.Manifest;
import android.webkit.DownloadListener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dradalor.browser.support.download.DownloadDatabase;
import com.dradalor.browser.support.download.DownloadHandler;
import com.dradalor.browser.support.download.DownloadRepository;
import com.dradalor.browser.support.preference.PreferenceManager;

import app.permission.PermissionManager;

public class BrowserDownloadListener implements DownloadListener {

    /**
     * Fields have package access because DownloadDialogTask and DownloadConfirmListener read them
     * straight from this object.
     */
    final Fragment fragment;
    PreferenceManager preferences;
    DownloadHandler downloader;
    DownloadRepository downloadRepository;

    /**
     * All three helpers are built from fragment.getActivity() at construction, so construction depends on
     * fragment.getActivity() returning a usable value at that time.
     */
    public BrowserDownloadListener(Fragment fragment) {
        this.fragment = fragment;
        preferences = PreferenceManager.getInstance(fragment.getActivity());
        downloader = new DownloadHandler(fragment.getActivity());
        downloadRepository = DownloadDatabase.getInstance(fragment.getActivity());
    }

    @Override
    public void onDownloadStart(@NonNull final String url,
                                final String userAgent,
                                final String contentDisposition,
                                final String mimeType,
                                final long contentLength) {//for file download
        // A new task is made for each request, so overlapping downloads never share URL or size
        // state.
        PermissionManager.getInstance().requestPermissions(
                fragment,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new DownloadDialogTask(this, url, contentDisposition, mimeType, contentLength,userAgent));
    }


}
