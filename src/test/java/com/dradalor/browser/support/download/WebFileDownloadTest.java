/*
 * Checks what the browser does with a file download offered by its WebView. The WebView's download
 * listener is called directly, which opens a confirm dialog. Its positive button must queue one
 * request with the system DownloadManager, aimed at the public Downloads folder and carrying the
 * page's user agent. It must also record a DownloadInfo in DownloadDatabase. Rx work on the IO
 * scheduler is made to run at once for this test, and the hook is reset afterwards.
 */
package com.dradalor.browser.support.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dradalor.browser.mvp.browser.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebFileDownloadTest {

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void confirmedFileIsEnqueuedWithTheSystemAndRecorded() {
        // Work sent to Schedulers.io() now runs at once on the calling thread, so any such work
        // has ended when the assertions run.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent(app, BrowserActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's DownloadManager only records requests, so the server URL is needed only as
        // the request's address; no file is fetched.
        String url = TestServer.start() + "files/report.pdf";

        // Calls the listener the activity registered on its WebView, passing user agent
        // "TestAgent", a content disposition that names report.pdf, the MIME type and a length of
        // 2048 bytes.
        shadowOf(findWebView(browser.getWindow().getDecorView())).getDownloadListener().onDownloadStart(url, "TestAgent",
                "attachment; filename=\"report.pdf\"", "application/pdf", 2048);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager system = shadowOf((android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, system.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(system.getRequest(0));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(Uri.parse(url), request.getUri());
        // The target name is taken from the content disposition's filename.
        assertEquals(Uri.fromFile(new File(dir, "report.pdf")), request.getDestination());
        assertEquals(new Pair<>("User-Agent", "TestAgent"), request.getRequestHeaders().get(0));
        // Compared through DownloadInfo.equals, blocking until the database lookup emits its
        // value.
        assertEquals(new DownloadInfo(url, "report.pdf", dir.getPath()),
                DownloadDatabase.getInstance(app).findDownloadForUrl(url).toBlocking().value());
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = findWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }
}
