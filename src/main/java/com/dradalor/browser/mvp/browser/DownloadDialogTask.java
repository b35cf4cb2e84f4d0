/*
 * Builds the download confirmation dialog once BrowserDownloadListener hands this task over. It
 * guesses a file name, formats the size, and shows a message whose two buttons share one
 * DownloadConfirmListener. The task keeps the request details, which that listener reads back when
 * the user confirms.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.dradalor.browser.R;

import shared.ui.prompt.PromptBase;

class DownloadDialogTask extends PromptBase {

    /**
     * Supplies the fragment used for context and strings, and the preferences and downloader that
     * DownloadConfirmListener reads.
     */
    final BrowserDownloadListener downloadListener;
    final String url;
    final String contentDisposition;
    final String mimeType;
    final long contentLength;
    final String userAgent;

    DownloadDialogTask(BrowserDownloadListener downloadListener, String url,
                                       String contentDisposition, String mimeType,
                                       long contentLength, String userAgent) {
        this.downloadListener= downloadListener;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
        this.userAgent = userAgent;
    }

    @Override
    public void showPrompt() {
        // URLUtil.guessFileName takes the name from the Content-Disposition header if it has one,
        // else from the URL path, adjusting the extension to match the MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        String size;
        // Zero or a negative length, as a server sends for an unknown size, gives the unknown_size
        // string instead of a formatted size.
        if (contentLength > 0)
            size = Formatter.formatFileSize(downloadListener.fragment.getActivity(), contentLength);
        else
            size = downloadListener.fragment.getActivity().getString(R.string.unknown_size);
        // A single listener instance serves both buttons; it tells them apart by the which
        // argument.
        DialogInterface.OnClickListener listener = new DownloadConfirmListener(this, size);
        AlertDialog.Builder builder = new AlertDialog.Builder(downloadListener.fragment.getActivity());
        String msg = downloadListener.fragment.getString(R.string.dialog_download, size);
        AlertDialog dialog = builder.setTitle(fileName)
                .setMessage(msg)
                .setPositiveButton(downloadListener.fragment.getResources().getString(R.string.action_download), listener)
                .setNegativeButton(downloadListener.fragment.getResources().getString(R.string.action_cancel), listener)
                .show();
        // Applies the same width cap as other dialogs in this package after the dialog is built.
        DialogUtils.resizeDialog(downloadListener.fragment.getActivity(), dialog);
        Log.i("", "Downloading: " + fileName);
    }

    /**
     * Left empty, so any result passed here is ignored.
     */
    @Override
    public void onPromptHidden(String result) {

    }
}
