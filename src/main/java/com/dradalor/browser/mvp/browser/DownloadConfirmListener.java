/*
 * Starts the download once the user confirms the dialog built by DownloadDialogTask. It passes the
 * task's URL, user agent, content disposition, MIME type and formatted size to the listener's
 * DownloadHandler.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.dradalor.browser.support.download.DownloadHandler;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final DownloadDialogTask task;
    final String fileSize;

    DownloadConfirmListener(DownloadDialogTask task, String fileSize) {
        this.task = task;
        this.fileSize = fileSize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // DownloadDialogTask gives this same listener to both dialog buttons, so this check is
        // what makes only BUTTON_POSITIVE start a download; any other button does nothing, and the
        // dialog's own button handling takes over.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BrowserDownloadListener listener = task.downloadListener;
            DownloadHandler downloader = listener.downloader;
            FragmentActivity activity = listener.fragment.getActivity();
            // fileSize is the formatted text the task built, which is either a readable size or
            // the unknown-size string, never a byte count.
            downloader.startDownload(activity, task.downloadListener.preferences,
                    task.url, task.userAgent, task.contentDisposition,
                    task.mimeType, fileSize);
        }
    }

}
