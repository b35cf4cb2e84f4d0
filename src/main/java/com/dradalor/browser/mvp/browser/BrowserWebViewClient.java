/*
 * WebView client of the browser screen. Page start and finish go to the fragment (URL bar, current
 * URL, title and back state), and each finished http(s) page is stored as a History row. Every
 * loaded resource is probed for its size by a LoadSizeTask whose result reaches the fragment's
 * media cache through callback. SSL errors, HTTP auth and form resubmission are answered with
 * dialogs.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.RequestOptions;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.History;
import com.dradalor.browser.mvp.bean.MediaSize;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import app.browser.common.utils.date.DateFormatter;
import app.database.DatabaseManager;

/**
 * Each callback first checks fragment.getActivity(), so events that come after the fragment
 * detached end quietly: an SSL error or auth request is cancelled and a resubmit is declined.
 */
public class BrowserWebViewClient extends WebViewClient {

    final BrowserFragment fragment;
    final SizeCallback callback;
    /**
     * One options object shared by every LoadSizeTask this client posts.
     */
    final RequestOptions requestOptions = new RequestOptions();
    /**
     * Bound to the main looper, so each size probe runs there later, after onLoadResource has
     * returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    BrowserWebViewClient(BrowserFragment fragment) {
        this.fragment = fragment;
        // The fragment serves as the WebPageView that receives the sizes.
        this.callback = new SizeCallback(fragment);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared at each page start so sizes from the previous page do not mix with the new
        // page's resources.
        fragment.clearMediaCache();
        fragment.showUrl(url, false);
        fragment.setCurrentUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Checking for null here also lets saveHistory call startsWith without a null check.
        if (fragment.getActivity() == null || url == null) {
            return;
        }
        fragment.setLoadedUrl(url);
        // Read once loading has finished, so the back button reflects the entry just committed.
        fragment.setBackEnabled(view.canGoBack());
        saveHistory(url, view.getTitle());
    }

    private void saveHistory(String url, String title) {
        // Only http and https pages are stored; any other scheme, such as about:, file: or data:,
        // is skipped.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        try {
            Dao<History, Object> historyDao = DatabaseManager.getInstance().getDao(History.class);
            String now = DateFormatter.format("yyyy-MM-dd HH:mm:ss");
            // Looking the row up first keeps its original created_at, so a revisit changes only
            // the title and updated_at.
            History history = historyDao.queryForId(url);
            if (history == null) {
                history = new History();
                history.setUrl(url);
                history.setCreated_at(now);
            }
            // An empty or null title falls back to the url, so the title column is never empty.
            history.setTitle(TextUtils.isEmpty(title) ? url : title);
            history.setUpdated_at(now);
            // createOrUpdate picks insert or update by the url id, so the new row and the
            // revisited row go through the same call.
            historyDao.createOrUpdate(history);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The "http" prefix lets both http and https resources through; any other scheme is not
        // probed.
        if (fragment.getActivity() == null || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        // Each resource gets its own task, which reports its size through callback.
        handler.post(new LoadSizeTask(this, requestOptions, url));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
        if (fragment.getActivity() == null) {
            // Cancelling refuses the connection, so the page does not load.
            sslErrorHandler.cancel();
            return;
        }
        // The dialog cannot be dismissed, so the handler is answered only through one of its two
        // buttons.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.ssl_error_title)
                .setMessage(fragment.getString(R.string.ssl_error_message, error.getUrl()))
                .setCancelable(false)
                .setPositiveButton(R.string.action_proceed, new SslProceedListener(this, sslErrorHandler))
                .setNegativeButton(R.string.action_cancel, new SslCancelListener(this, sslErrorHandler))
                .show();
        // Called after show because the dialog's window exists only then.
        DialogUtils.resizeDialog(fragment.getActivity(), dialog);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler authHandler, String host, String realm) {
        if (fragment.getActivity() == null) {
            authHandler.cancel();
            return;
        }
        // Inflated with a null root, so the dialog's own container decides the layout parameters.
        View content = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_http_auth, null);
        EditText usernameEdit = content.findViewById(R.id.authUsername);
        EditText passwordEdit = content.findViewById(R.id.authPassword);
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getString(R.string.http_auth_title, host))
                .setView(content)
                .setCancelable(false)
                .setPositiveButton(R.string.action_login,
                        new HttpAuthProceedListener(this, usernameEdit, passwordEdit, authHandler))
                .setNegativeButton(R.string.action_cancel, new HttpAuthCancelListener(this, authHandler))
                .show();
        DialogUtils.resizeDialog(fragment.getActivity(), dialog);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (fragment.getActivity() == null) {
            // Sending the dontResend message tells the WebView not to post the form again.
            dontResend.sendToTarget();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.resubmit_title)
                .setMessage(R.string.resubmit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_resend, new ConfirmMessageListener(this, resend))
                .setNegativeButton(R.string.action_cancel, new AcceptMessageListener(this, dontResend))
                .show();
        DialogUtils.resizeDialog(fragment.getActivity(), dialog);
    }

    /**
     * Hands each probed resource size to the fragment's media cache.
     */
    static class SizeCallback {
        /**
         * Typed as the interface, so the callback needs only addMediaSize and not the whole
         * fragment.
         */
        final WebPageView view;

        SizeCallback(WebPageView view) {
            this.view = view;
        }

        void onSizeLoaded(MediaSize size) {
            // Each call adds one size to the fragment's media cache; onPageStarted clears that
            // cache on every page start.
            view.addMediaSize(size);
        }
    }
}
