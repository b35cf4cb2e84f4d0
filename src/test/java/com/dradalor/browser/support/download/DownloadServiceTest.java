/*
 * Runs DownloadService under Robolectric against the local file server. It checks what the service
 * broadcasts, writes to disk, stores in the Media table and inserts into MediaStore.
 * FileDownloader's download service is built once into a static binder, and that binder is
 * registered again for each test's new application. Each test starts DownloadService with a Media
 * extra through startDownload. It then moves the paused main looper in small steps until the
 * expected broadcast shows up. The last test lets a download fail, then makes the file exist and
 * restarts the download from MineActivity's video list.
 */
package com.dradalor.browser.support.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.mvp.mine.MineActivity;
import com.dradalor.browser.support.utils.FileManager;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.database.DatabaseManager;
import testsupport.FreshState;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadServiceTest {
    /**
     * FileDownloader binds its own download service, which the system would run in its own process.
     * Here it runs in this JVM, made once: like that process it outlives each test.
     */
    private static IBinder fileService;
    private Application app;
    private String base;
    /**
     * Set by startDownload; the restart test later sends the restart intent to this same service
     * instance.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void bindFileDownloaderService() {
        base = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new application for every test but keeps this static, so the binder
        // is built only on the first test that runs.
        if (fileService == null) {
            fileService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                    .onBind(new Intent());
        }
        // Needed on every test because the application and its shadow are new each time; without
        // it, binding FileDownloader's service would have no binder to return.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), fileService);
    }

    @Test
    public void downloadsTheVideoStoresItAndBroadcastsCompletion() throws Exception {
        Media media = startDownload(base + "files/sample.mp4");
        String dir = FileManager.getInstance(app).getSubDirectory("fugu_video");
        File video = new File(dir, media.getPath());
        // The frame is registered at 10 * 1000 * 1000 = 10,000,000 microseconds (10 s) for the
        // path the video will have, so reading a frame from the downloaded file yields a 16x9
        // bitmap for the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 10 * 1000 * 1000,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        runUntilSent(DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO);

        assertTrue(sent(DownloadService.ACTION_DOWNLOAD_PROGRESS));
        // The stored file must match the served file byte count, so a partial download fails here.
        assertEquals(Files.size(new File(TestServer.dataDir(), "files/sample.mp4").toPath()), video.length());
        // The Media row is keyed by its URL, so it is looked up with media.getUrl().
        Media stored = DatabaseManager.getInstance().getDao(Media.class).queryForId(media.getUrl());
        assertEquals(1, stored.getDownloaded());
        assertEquals(video.getName(), stored.getPath());
        assertTrue(new File(dir, stored.getThumb()).length() > 0);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(video.getPath(), inserts.get(0).getContentValues().getAsString(MediaStore.Video.Media.DATA));
    }

    @Test
    public void missingFileBroadcastsErrorAndStoresNothing() throws Exception {
        // The server has no such file, so the download fails.
        Media media = startDownload(base + "files/missing.mp4");

        runUntilSent(DownloadService.ACTION_DOWNLOAD_ERROR);

        assertFalse(sent(DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO));
        assertFalse(DatabaseManager.getInstance().getDao(Media.class).idExists(media.getUrl()));
    }

    @Test
    public void failedDownloadRestartedFromMineCompletes() throws Exception {
        // Reset here rather than in setUp, so this test alone starts from an empty database before
        // it creates the Media row, a Tag and the MediaTag that links them.
        FreshState.reset();
        String url = base + "files/late.mp4";
        Media media = startDownload(url);
        media.setCreated_at("2024-01-01 10:00:00");
        media.setSite_url(base + "files/hot.html");
        DatabaseManager.getInstance().getDao(Media.class).create(media);
        Tag tag = new Tag();
        tag.setName("news");
        DatabaseManager.getInstance().getDao(Tag.class).create(tag);
        MediaTag link = new MediaTag();
        // The link id is the tag id, an underscore and the URL; for example, tag id 1 gives "1_"
        // followed by the full URL.
        link.setId(tag.getId() + "_" + url);
        link.setTid(tag.getId());
        link.setUrl(url);
        DatabaseManager.getInstance().getDao(MediaTag.class).create(link);
        // late.mp4 does not exist on the server yet, so this first attempt ends in the error
        // broadcast.
        runUntilSent(DownloadService.ACTION_DOWNLOAD_ERROR);

        File late = new File(TestServer.dataDir(), "files/late.mp4");
        // The file now exists on the server, so the restarted download can succeed; the finally
        // block deletes it, because the served data folder is shared by every test in the JVM.
        Files.copy(new File(TestServer.dataDir(), "files/sample.mp4").toPath(), late.toPath());
        try {
            MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                    new Intent(app, MineActivity.class).putExtra("tab", 1)).setup().get();
            RecyclerView list = mine.findViewById(R.id.videoListView);
            // Robolectric does not draw, so each round measures and lays out the list at 480x800
            // until an item's thumbView exists, for up to 10 s.
            TestServer.idleMainUntil(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list.findViewById(R.id.thumbView) != null;
            }, 10000);
            list.findViewById(R.id.thumbView).performClick();
            // FileDownloader starts its own service too; the restart is the one that carries the video.
            for (Intent started : shadowOf(app).getAllStartedServices()) {
                if (started.hasExtra("video")) {
                    // Start id 2 follows the first start's 1, on the same service instance that
                    // ran the failed attempt.
                    service.withIntent(started).startCommand(0, 2);
                }
            }
            runUntilSent(DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO);
        } finally {
            Files.delete(late.toPath());
        }
        assertEquals(1, DatabaseManager.getInstance().getDao(Media.class).queryForId(url).getDownloaded());
    }

    private Media startDownload(String url) {
        Media media = new Media();
        media.setUrl(url);
        media.setTitle("sample");
        media.setType(0);
        service = Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class).putExtra("video", media))
                .create().startCommand(0, 1);
        return media;
    }

    /** FileDownloader posts its callbacks to the main looper with a delay, so the clock must move. */
    private void runUntilSent(String action) throws InterruptedException {
        // Up to 1000 rounds move the looper clock 20 ms each, 20 s in all, and sleep 10 ms of real
        // time, so threads outside the looper can make progress.
        for (int i = 0; i < 1000 && !sent(action); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The action is used as the failure message, so a timeout names the broadcast that never
        // came.
        assertTrue(action, sent(action));
    }

    private boolean sent(String action) {
        // The list holds every broadcast this application has sent so far, so an earlier broadcast
        // in the same test also counts.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }
}
