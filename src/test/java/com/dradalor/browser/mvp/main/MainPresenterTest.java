/*
 * Tests the main screen's update check and file migration against the local server. The screen
 * checks for an update on start, and the presenter keeps the reply in latestVersion; tests wait on
 * that field, then count the UpdateDialogs Robolectric has recorded. writeVersion replaces the
 * server's version.json, so each case sets the reply before starting the screen. The migration
 * test puts videos in two old folders and expects them moved into the app's video directory, with
 * the progress dialog ending at 100%.
 */
package com.dradalor.browser.mvp.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradalor.browser.R;
import com.dradalor.browser.support.update.DownloadFileInfo;
import com.dradalor.browser.support.update.UpdateService;
import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.browser.support.widget.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testsupport.FreshState;
import testsupport.TestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's update check and migration, against the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    private ActivityController<MainActivity> controller;
    private MainPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.resetData();
        FreshState.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pauses, stops and destroys the screen so its dialogs and work don't carry into the
            // next test.
            controller.pause().stop().destroy();
        }
        TestServer.resetData();
    }


    private void startMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The presenter field is private, so it is read by reflection.
        presenter = ReflectionHelpers.getField(controller.get(), "presenter");
    }

    private void checkFromTheMenu() {
        shadowOf(controller.get()).clickMenuItem(R.id.checkUpdate);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitVersionReply() throws Exception {
        final Field f = MainPresenterImpl.class.getDeclaredField("latestVersion");
        f.setAccessible(true);
        // The test treats a non-null latestVersion as proof that a reply was parsed, and waits up
        // to 10000 ms for it.
        TestServer.idleMainUntil(() -> f.get(presenter) != null, 10000);
    }

    private static List<UpdateDialog> updateDialogs() {
        List<UpdateDialog> result = new ArrayList<>();
        // ShadowDialog lists every dialog shown so far, dismissed ones included, so each new
        // dialog raises the count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog) {
                result.add((UpdateDialog) d);
            }
        }
        return result;
    }

    private static void writeVersion(int versionCode, int forcedUpdateCode, String name) {
        // The file name given here becomes files/browser-update.apk under the server root in the
        // download request.
        TestServer.writeData("version.json", "{\"versionCode\":" + versionCode + ",\"forcedUpdateCode\":" + forcedUpdateCode
                + ",\"versionName\":\"" + name + "\",\"packageName\":\"com.dradalor.browser\",\"log\":\"fixes\","
                + "\"file\":\"browser-update.apk\"}");
    }

    @Test
    public void newerVersionShowsOptionalDialogOnceAndOkStartsDownload() throws Exception {
        startMainScreen();
        awaitVersionReply();

        assertEquals(1, updateDialogs().size());
        UpdateDialog dialog = updateDialogs().get(0);
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.updateContentView);
        // The content text includes the version name from the reply.
        assertTrue(content.getText().toString().contains("4.2"));
        // The cancel button is visible in the optional dialog, while the forced case expects it
        // gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.updateCancelBtn).getVisibility());

        dialog.findViewById(R.id.updateOkBtn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        DownloadFileInfo info = (DownloadFileInfo) started.getSerializableExtra(UpdateService.EXTRA_DOWNLOAD_FILE);
        // TestServer.start returns the root URL, which builds the expected apk address here.
        assertEquals(TestServer.start() + "files/browser-update.apk", info.getUrl());
        assertEquals(MainActivity.class, info.getCallBackClass());

        checkFromTheMenu();
        // A manual check while the optional dialog is up adds no second dialog.
        assertEquals(1, updateDialogs().size());
    }

    @Test
    public void higherForcedCodeShowsForcedDialogAndManualCheckReusesIt() throws Exception {
        // versionCode 17 with forcedUpdateCode 16 must give the forced dialog.
        writeVersion(17, 16, "4.3");
        startMainScreen();
        awaitVersionReply();

        assertEquals(1, updateDialogs().size());
        UpdateDialog dialog = updateDialogs().get(0);
        assertEquals(View.GONE, dialog.findViewById(R.id.updateCancelBtn).getVisibility());

        // the server now says current, but a manual check reuses the last version
        TestServer.resetData();
        checkFromTheMenu();
        // Unlike the optional case, this manual check shows a second dialog, built from the 4.3
        // reply kept from start.
        assertEquals(2, updateDialogs().size());
        TextView content = updateDialogs().get(1).findViewById(R.id.updateContentView);
        assertTrue(content.getText().toString().contains("4.3"));
        // Back stays on the dialog and closes the main screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void startCheckWithTheServerDownShowsNothingAndTheMenuAsksAgain() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort + "/");
        startMainScreen();
        // The failed request is detected through a log entry under the error tag, and no dialog
        // may follow it.
        TestServer.idleMainUntil(() -> !ShadowLog.getLogsForTag("error").isEmpty(), 10000);
        assertTrue(updateDialogs().isEmpty());

        TestServer.start();
        // With the server back, the menu check fetches again and shows a dialog.
        checkFromTheMenu();
        awaitVersionReply();
        assertEquals(1, updateDialogs().size());
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        // versionCode 15 is not treated as newer, so no dialog appears.
        writeVersion(15, 0, "4.1");
        startMainScreen();
        awaitVersionReply();

        assertTrue(updateDialogs().isEmpty());
    }

    @Test
    public void migrationMovesOldVideosAndReportsHundredPercent() throws Exception {
        // Marks external storage as mounted so both old folders can be created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        File appDir = new File(app.getExternalFilesDir(null), "fugu_video");
        File sdDir = new File(Environment.getExternalStorageDirectory(), "fugu/fugu_video");
        // Each directory is reused if present or created, and the assert fails if either cannot be
        // made.
        assertTrue((appDir.isDirectory() || appDir.mkdirs()) && (sdDir.isDirectory() || sdDir.mkdirs()));
        byte[] video = Files.readAllBytes(new File(TestServer.dataDir(), "files/sample.mp4").toPath());
        Files.write(new File(appDir, "a.mp4").toPath(), video);
        Files.write(new File(sdDir, "b.mp4").toPath(), new byte[]{1, 2, 3});

        startMainScreen();
        // Migration runs on start behind the presenter's progress dialog; the test waits up to
        // 10000 ms for the dialog to close.
        TestServer.idleMainUntil(() -> !presenter.progressDialog.isShowing(), 10000);

        TextView text = presenter.progressDialog.findViewById(R.id.contentView);
        // The closed dialog keeps its last text, which must end at 100%.
        assertEquals("数据更新中...100%", text.getText().toString());
        File target = new File(FileManager.getInstance(app).getSubDirectory("fugu_video"));
        assertArrayEquals(video, Files.readAllBytes(new File(target, "a.mp4").toPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(target, "b.mp4").toPath()));
        // Both source files must be gone after the move.
        assertFalse(new File(appDir, "a.mp4").exists());
        assertFalse(new File(sdDir, "b.mp4").exists());
    }
}
