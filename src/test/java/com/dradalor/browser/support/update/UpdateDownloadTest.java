/*
 * Tests UpdateService's download of an app update from the local server. startDownload fetches the
 * version through ApiClient, deletes any cached APK, and calls UpdateUtils.startUpdateDownload,
 * which records the service intent; the test then starts the service from that intent by hand. The
 * tests check the saved file's size and md5, the installer intent and its notification, and the
 * deletion of a file whose md5 does not match. They also check that a failure removes the
 * notification, that an unwritable target opens no installer, and that a network drop and return
 * installs only once. Served data files are reset before and after each test, because one test
 * rewrites the APK.
 */
package com.dradalor.browser.support.update;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.Version;
import com.dradalor.browser.support.utils.UpdateUtils;

import net.api.ApiClient;
import net.api.ResultCallback;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.FreshState;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update download: dialog OK -> UpdateService -> file from the stand-in server -> md5 -> installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * Kept so tearDown can destroy whichever service the test started; tests also read its tasks
     * and each task's Downloader.
     */
    private ServiceController<UpdateService> service;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Restores the served files in case an earlier run left a rewritten APK behind.
        TestServer.resetData();
        FreshState.reset();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        TestServer.resetData();
    }

    /**
     * Asks the server for the version, as the main screen does, and starts its download as the
     * dialog's OK does; with changeFile the server's file changes between check and download.
     */
    private Version startDownload(final boolean changeFile) {
        final AtomicReference<Version> version = new AtomicReference<>();
        ApiClient.getInstance().checkVersion(new ResultCallback<SingleData<Version>>() {
            @Override
            public void onSuccess(SingleData<Version> data) {
                version.set(data.getData());
                if (changeFile) {
                    // Written after the version, with its size and md5, has been read but before
                    // the download starts, so the fetched file no longer matches the announced
                    // md5.
                    TestServer.writeData("files/browser-update.apk", "not the announced package");
                }
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        // The reply arrives through the main looper, so the looper is idled until the version is
        // set, for up to 10 s.
        TestServer.idleMainUntil(() -> version.get() != null, 10000);
        // The cache path is derived from the file URL; deleting it first means the file checked
        // afterwards is the one this download wrote.
        new File(ApkUtils.getCachePath(app, version.get().getFileUrl())).delete();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateUtils.startUpdateDownload(activity, version.get());
        // Robolectric only records the start, so the service is built from that intent with start
        // id 1.
        Intent intent = shadowApp.getNextStartedService();
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        return version.get();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Test
    public void downloadSavesCheckedFileAndOpensInstaller() {
        Version version = startDownload(false);
        // the stand-in's APK has an md5 that starts with 0
        assertTrue(version.getMd5().startsWith("0"));

        // The installer activity is the last step, so waiting for it means the download and md5
        // check have finished.
        TestServer.idleMainUntil(() -> shadowApp.peekNextStartedActivity() != null, 10000);

        File saved = new File(ApkUtils.getCachePath(app, version.getFileUrl()));
        assertEquals(version.getSize(), saved.length());
        assertEquals(version.getMd5(), ApkUtils.md5(saved));
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer as a content URI under this authority rather than as
        // a file path.
        assertEquals("com.dradalor.browser.files", install.getData().getAuthority());
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("点击安装", shadowOf(n).getContentText().toString());
        assertNotNull(n.contentIntent);
    }

    @Test
    public void fileWithWrongMd5IsDeleted() {
        Version version = startDownload(true);
        File saved = new File(ApkUtils.getCachePath(app, version.getFileUrl()));

        // until the download has ended and its result reached the main thread
        TestServer.idleMainUntil(() -> service.get().tasks.isEmpty()
                || !((Downloader) ReflectionHelpers.getField(service.get().tasks.get(0), "downloader")).isDownloading(), 10000);
        // A removed notification shows that the failed download was handled; only after this are
        // the file and the started activities checked.
        TestServer.idleMainUntil(() -> shadowOf(notifications()).getAllNotifications().isEmpty(), 10000);

        assertFalse(saved.exists());
        assertNull(shadowApp.getNextStartedActivity());
    }

    /** Starts the service for a server file (no md5) and runs until its download has ended. */
    private void downloadToEnd(String file, String savePath) {
        DownloadFileInfo info = new DownloadFileInfo();
        // Unlike startDownload, this path has no version, so no md5 check takes place.
        info.setUrl(TestServer.start() + file);
        info.setSavePath(savePath);
        Intent intent = new Intent(app, UpdateService.class).putExtra(UpdateService.EXTRA_DOWNLOAD_FILE, info);
        service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        // Reads the task's private downloader field, because isDownloading is the only view of
        // when the download ends.
        Downloader downloader = ReflectionHelpers.getField(service.get().tasks.get(0), "downloader");
        TestServer.idleMainUntil(() -> !downloader.isDownloading(), 10000);
        // One more idle runs the callbacks posted when the download ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedDownloadRemovesItsNotification() {
        downloadToEnd("files/no-such.apk", null);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void unwritableTargetOpensNoInstaller() {
        // The test never creates the gone folder, so the target's parent folder does not exist.
        downloadToEnd("files/browser-update.apk", new File(app.getCacheDir(), "gone/update.apk").getPath());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void reconnectReplacesTheRunningDownload() throws Exception {
        startDownload(false);
        DownloadTask task = service.get().tasks.get(0);
        // Reports the network as lost and then back, which makes the task start a new download
        // while the first may still be running.
        task.onNetworkChanged(false);
        task.onNetworkChanged(true);
        TestServer.idleMainUntil(() -> shadowApp.getNextStartedActivity() != null, 10000);
        // Waits one real second and idles again, giving a replaced download time to open a second
        // installer, which the assertion below rules out.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // the dropped download installs nothing
        assertNull(shadowApp.getNextStartedActivity());
    }
}
