/*
 * Robolectric tests for the saved-media screen. The helpers write Media, Tag and MediaTag rows
 * directly into the database and create empty files in the app's subdirectories; open builds
 * MineActivity on a given tab and returns its MineFragment. The presenter loads its lists off the
 * main thread, so tests wait with until before reading presenter.mediaList (type 0, shown on tab
 * 1) or presenter.extractedMedia (type 1, shown on tab 0). Rows are read by forcing measure and
 * layout on the RecyclerView, so that view holders exist for the requested positions. setUp resets
 * shared singletons and stores an empty token.
 */
package com.dradalor.browser.mvp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.User;
import com.dradalor.browser.mvp.media.MediaItem;
import com.dradalor.browser.mvp.media.VideoPlayActivity;
import com.dradalor.browser.support.download.DownloadService;
import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.browser.support.widget.CircleProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.common.core.util.PreferenceUtils;
import app.database.DatabaseManager;
import net.api.ApiClient;
import net.api.ResultCallback;
import testsupport.FreshState;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons outlive a test in the shared sandbox.
        FreshState.reset();
        // Each test starts with an empty token; the share test writes a real one later.
        PreferenceUtils.getInstance().put(app, "token", "");
    }

    // --- data -----------------------------------------------------------------------------------

    private static Media media(String url, int type, int downloaded, String path, String created) throws Exception {
        // Persists one Media row; the url acts as its id (see the idExists checks), downloaded is
        // a 0/1 flag, and created sets the order, newest first.
        Media m = new Media();
        m.setUrl(url);
        m.setTitle("title " + path);
        m.setType(type);
        m.setDownloaded(downloaded);
        m.setPath(path);
        m.setSite_url("https://site.example/page");
        m.setCreated_at(created);
        DatabaseManager.getInstance().getDao(Media.class).create(m);
        return m;
    }

    /**
     * The tag is created first so that getId is assigned before the links refer to it; then one
     * MediaTag is written per media.
     */
    private static Tag tag(String name, int type, Media... medias) throws Exception {
        Tag t = new Tag();
        t.setName(name);
        t.setType(type);
        DatabaseManager.getInstance().getDao(Tag.class).create(t);
        for (Media m : medias) {
            MediaTag mt = new MediaTag();
            // The link id joins the tag id and the url, so one media can be linked to several tags
            // without an id clash.
            mt.setId(t.getId() + "_" + m.getUrl());
            mt.setTid(t.getId());
            mt.setUrl(m.getUrl());
            DatabaseManager.getInstance().getDao(MediaTag.class).create(mt);
        }
        return t;
    }

    private File file(String dir, String name) throws Exception {
        // The file is created empty in the named subdirectory; assertTrue fails the test if it
        // already exists.
        File f = new File(FileManager.getInstance(app).getSubDirectory(dir), name);
        assertTrue(f.createNewFile());
        return f;
    }

    private static boolean tagExists(Tag t) throws Exception {
        return DatabaseManager.getInstance().getDao(Tag.class).idExists(t.getId());
    }

    private static long links(String url) throws Exception {
        // Counts every tag link still pointing at a url, so deletion tests can check that none are
        // left.
        return DatabaseManager.getInstance().getDao(MediaTag.class).queryBuilder().where().eq("url", url).countOf();
    }

    // --- screen ---------------------------------------------------------------------------------

    private MineFragment open(int tab) {
        // The "tab" extra selects the visible list: 1 shows the videos and 0 the images in these
        // tests.
        MineActivity activity = Robolectric.buildActivity(MineActivity.class,
                new Intent(app, MineActivity.class).putExtra("tab", tab)).setup().get();
        MineFragment fragment = (MineFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.contentContainer);
        idle();
        return fragment;
    }

    private static void until(Callable<Boolean> condition) {
        // Runs the main looper until the condition holds, with a 10000 ms limit, so background
        // loads can finish.
        TestServer.idleMainUntil(condition, 10000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The 480x8000 exact size is enough to lay out every row in these tests;
     * findViewHolderForAdapterPosition returns null for a position that was not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Only VideoViewHolder rows add a title, so a non-video row such as the one left when the list
     * is empty adds nothing.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            if (holder instanceof VideoViewHolder) {
                titles.add(((VideoViewHolder) holder).titleView.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Clicks the chip whose text matches the name; an AssertionError fails the test if none does.
     */
    private static void clickTag(ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView chip = (TextView) tags.getChildAt(i);
            if (chip.getText().toString().equals(name)) {
                chip.performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /**
     * Clicks okBtn on the latest dialog, then idles so the confirmed action runs.
     */
    private static void confirmDialog() {
        idle(); // the dialog's buttons get their listeners when it is shown
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        idle();
    }

    private static MinePresenter presenter(MineFragment fragment) {
        return (MinePresenter) fragment.presenter;
    }

    // --- tests ----------------------------------------------------------------------------------

    @Test
    public void tabsListSavedMediaAndDeselectingTagsNarrowsTheList() throws Exception {
        // Three tags are created: news holds a, fun holds b, pics holds the image; at first every
        // tag is selected.
        Media a = media("http://v/a.mp4", 0, 1, "a.mp4", "2024-01-01 10:00:00");
        Media b = media("http://v/b.mp4", 0, 1, "b.mp4", "2024-01-02 10:00:00");
        Media img = media("http://i/x.png", 1, 1, "x.png", "2024-01-03 10:00:00");
        tag("news", 0, a);
        tag("fun", 0, b);
        tag("pics", 1, img);

        final MineFragment fragment = open(1);
        assertEquals(View.VISIBLE, fragment.videoRefreshLayout.getVisibility());
        assertEquals(View.GONE, fragment.imageRefreshLayout.getVisibility());
        until(() -> presenter(fragment).mediaList.size() == 2 && presenter(fragment).extractedMedia.size() == 1);
        assertEquals(2, fragment.videoTagsView.getChildCount());
        assertEquals(1, fragment.imageTagsView.getChildCount());
        // Newest first, so b's title comes before a's.
        assertEquals("[title b.mp4, title a.mp4]", titles(fragment.videoListView).toString());
        assertEquals(img.getUrl(), presenter(fragment).extractedMedia.get(0).getUrl());

        // Clicking a chip deselects its tag, which drops that tag's media from the list.
        clickTag(fragment.videoTagsView, "fun");
        until(() -> presenter(fragment).mediaList.size() == 1);
        assertEquals("[title a.mp4]", titles(fragment.videoListView).toString());

        clickTag(fragment.videoTagsView, "news");
        until(() -> presenter(fragment).mediaList.isEmpty());
        // With both video tags off, the adapter still holds one item, but it is not a video row,
        // so titles is empty.
        assertEquals(1, fragment.videoListView.getAdapter().getItemCount());
        assertTrue(titles(fragment.videoListView).isEmpty());

        // Image tags filter extractedMedia independently of the video tags.
        clickTag(fragment.imageTagsView, "pics");
        until(() -> presenter(fragment).extractedMedia.isEmpty());
    }

    @Test
    public void progressBroadcastUpdatesItsRow() throws Exception {
        // downloaded is 0, so this row counts as a download in progress.
        tag("news", 0, media("http://v/a.mp4", 0, 0, "a.mp4", "2024-01-01 10:00:00"));
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 1);

        // The broadcast's key is the media url, which is how the matching row receives the 42 as
        // its progress.
        app.sendBroadcast(new Intent(DownloadService.ACTION_DOWNLOAD_PROGRESS)
                .putExtra("key", "http://v/a.mp4").putExtra("progress", 42));
        idle();

        VideoViewHolder holder = (VideoViewHolder) row(fragment.videoListView, 0);
        assertEquals(View.VISIBLE, holder.progressView.getVisibility());
        assertEquals(42, (int) ReflectionHelpers.getField(holder.progressView, "progress"));
    }

    @Test
    public void progressRingTextIsTheShareOfItsMaximum() throws Exception {
        tag("news", 0, media("http://v/a.mp4", 0, 0, "a.mp4", "2024-01-01 10:00:00"));
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 1);
        CircleProgressView ring = ((VideoViewHolder) row(fragment.videoListView, 0)).progressView;
        // With a maximum of 200 and progress of 100 the share is 100/200, so the ring draws "50%";
        // the Canvas subclass records each drawText call instead of drawing it.
        ring.setMaxProgress(200);
        ring.setProgress(100);
        final List<String> texts = new ArrayList<>();
        ring.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertEquals("[50%]", texts.toString());
    }

    @Test
    public void theLastVisibleRowGetsItsDividerWhenMoreRowsFollow() throws Exception {
        // Two rows exist, but a list only 10 px high lays out one of them.
        tag("news", 0, media("http://v/a.mp4", 0, 1, "a.mp4", "2024-01-02 10:00:00"),
                media("http://v/b.mp4", 0, 1, "b.mp4", "2024-01-01 10:00:00"));
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 2);
        RecyclerView list = fragment.videoListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10);
        assertEquals(1, list.getChildCount());
        final List<Float> bands = new ArrayList<>();
        // The decoration draws exactly one band, the divider under the only laid-out row, because
        // another row follows in the adapter.
        list.getItemDecorationAt(0).onDraw(new Canvas(Bitmap.createBitmap(480, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bands.add(top);
            }
        }, list, new RecyclerView.State());
        assertEquals(1, bands.size());
    }

    @Test
    public void thumbnailPlaysDownloadedVideosOrRestartsAnUnfinishedDownload() throws Exception {
        Media a = media("http://v/a.mp4", 0, 1, "a.mp4", "2024-01-02 10:00:00");
        Media b = media("http://v/b.mp4", 0, 0, "b.mp4", "2024-01-01 10:00:00");
        Media c = media("http://v/c.mp4", 0, 1, "c.mp4", "2024-01-03 10:00:00");
        tag("news", 0, a, b, c);
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 3);

        // rows: c, a, b (newest first); a is the second downloaded video
        ((VideoViewHolder) row(fragment.videoListView, 1)).thumbView.performClick();
        // Only the downloaded videos c and a are passed on, in list order, so a is at position 1;
        // their urls point at local files under fugu_video, not at the remote urls.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        List<MediaItem> items = (List<MediaItem>) play.getSerializableExtra("items");
        assertEquals(2, items.size());
        assertTrue(items.get(0).getUrl().endsWith("/fugu_video/c.mp4"));
        assertTrue(items.get(1).getUrl().endsWith("/fugu_video/a.mp4"));

        ((VideoViewHolder) row(fragment.videoListView, 2)).thumbView.performClick();
        // b is not downloaded, so tapping its thumb restarts its download through DownloadService,
        // with the Media as the "video" extra, and shows no dialog.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), restart.getComponent().getClassName());
        assertEquals(b.getUrl(), ((Media) restart.getSerializableExtra("video")).getUrl());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void deleteRemovesRowLinksOrphanTagAndFile() throws Exception {
        // onlyA is linked only to a, and shared is linked to both; deleting a must remove onlyA
        // but keep shared, which b still uses.
        Media a = media("http://v/a.mp4", 0, 1, "a.mp4", "2024-01-02 10:00:00");
        Media b = media("http://v/b.mp4", 0, 1, "b.mp4", "2024-01-01 10:00:00");
        Tag onlyA = tag("only-a", 0, a);
        Tag shared = tag("shared", 0, a, b);
        File video = file("fugu_video", "a.mp4");
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 2);

        ((VideoViewHolder) row(fragment.videoListView, 0)).deleteView.performClick();
        // Row 0 is a, the newer of the two.
        confirmDialog();

        assertFalse(DatabaseManager.getInstance().getDao(Media.class).idExists(a.getUrl()));
        assertEquals(0, links(a.getUrl()));
        assertFalse(tagExists(onlyA));
        assertTrue(tagExists(shared));
        assertFalse(video.exists());
        assertEquals("[title b.mp4]", titles(fragment.videoListView).toString());
    }

    @Test
    public void shareUploadsWithValidTokenAndAsksToSignInWithUnknownOne() throws Exception {
        TestServer.start();
        final List<User> signedIn = new ArrayList<>();
        // A real sign-in against TestServer provides a valid uid and token; any error callback
        // throws an AssertionError.
        ApiClient.getInstance().signIn("13800000001", "secret1", new ResultCallback<SingleData<User>>() {
            @Override
            public void onSuccess(SingleData<User> data) {
                signedIn.add(data.getData());
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        until(() -> !signedIn.isEmpty());
        User user = signedIn.get(0);
        PreferenceUtils.getInstance().put(app, "uid", user.getId());
        PreferenceUtils.getInstance().put(app, "token", user.getToken());
        // Write permission is granted so the share path can proceed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Media a = media("http://v/a.mp4", 0, 1, "a.mp4", "2024-01-02 10:00:00");
        // The thumb name is saved on the row, and a matching file is created under fugu_video for
        // the upload to read.
        a.setThumb("a.jpg");
        DatabaseManager.getInstance().getDao(Media.class).update(a);
        tag("news", 0, a);
        file("fugu_video", "a.jpg");
        final MineFragment fragment = open(1);
        until(() -> presenter(fragment).mediaList.size() == 1);

        final String success = app.getString(R.string.share_success);
        VideoViewHolder holder = (VideoViewHolder) row(fragment.videoListView, 0);
        assertEquals(View.VISIBLE, holder.shareView.getVisibility());
        holder.shareView.performClick();
        confirmDialog();
        until(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // The upload lands in a server directory named by the user id.
        assertTrue(new File(new File(TestServer.uploadsDir(), user.getId()), "a.jpg").exists());
        assertEquals(View.GONE, fragment.progressLayout.getVisibility());

        // Clearing toasts makes the next wait need a new toast; with an unknown token the share
        // ends in the no_signin message.
        ShadowToast.reset();
        PreferenceUtils.getInstance().put(app, "token", "unknown-token");
        final String noSignin = app.getString(R.string.no_signin);
        holder.shareView.performClick();
        confirmDialog();
        until(() -> noSignin.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editModeDeletesCheckedImagesAndATapOutsideItOpensTheViewer() throws Exception {
        // x belongs to both tags and to onlyX, y only to both; each has a file under fugu_photo.
        Media x = media("http://i/x.png", 1, 1, "x.png", "2024-01-02 10:00:00");
        Media y = media("http://i/y.png", 1, 1, "y.png", "2024-01-01 10:00:00");
        Tag both = tag("both", 1, x, y);
        Tag onlyX = tag("only-x", 1, x);
        File xFile = file("fugu_photo", "x.png");
        File yFile = file("fugu_photo", "y.png");
        final MineFragment fragment = open(0);
        until(() -> presenter(fragment).extractedMedia.size() == 2);

        // outside edit mode a tap on y (second row) opens it in a viewer
        row(fragment.imageListView, 1).itemView.performClick();
        // The viewer is opened with a content uri from the app's file authority and with read
        // permission granted.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("com.dradalor.browser.files", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/fugu_photo/y.png"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // In edit mode a tap toggles the row's checked flag and starts no activity.
        fragment.editBtn.performClick();
        idle();
        row(fragment.imageListView, 0).itemView.performClick();
        assertTrue(x.getUrl().equals(presenter(fragment).extractedMedia.get(0).getUrl())
                && presenter(fragment).extractedMedia.get(0).isChecked());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // Deleting after confirmation removes x, its file, its links and the orphaned onlyX, but
        // keeps y and the shared tag.
        fragment.getView().findViewById(R.id.deleteBtn).performClick();
        confirmDialog();
        until(() -> presenter(fragment).extractedMedia.size() == 1);

        assertEquals(y.getUrl(), presenter(fragment).extractedMedia.get(0).getUrl());
        assertFalse(xFile.exists());
        assertTrue(yFile.exists());
        assertFalse(DatabaseManager.getInstance().getDao(Media.class).idExists(x.getUrl()));
        assertEquals(0, links(x.getUrl()));
        assertFalse(tagExists(onlyX));
        assertTrue(tagExists(both));
        assertNotNull(row(fragment.imageListView, 0));
    }

    @Test
    public void allSelectsEveryImageInTheEditSessionAfterACancel() throws Exception {
        tag("pics", 1, media("http://i/x.png", 1, 1, "x.png", "2024-01-02 10:00:00"),
                media("http://i/y.png", 1, 1, "y.png", "2024-01-01 10:00:00"));
        final MineFragment fragment = open(0);
        until(() -> presenter(fragment).extractedMedia.size() == 2);
        // The sequence is edit, all, cancel, edit, all; after the cancel, all must still check
        // every image in the new session.
        View[] session = {fragment.editBtn, fragment.allBtn, fragment.getView().findViewById(R.id.cancelBtn),
                fragment.editBtn, fragment.allBtn};
        for (View button : session) {
            button.performClick();
            idle();
        }
        for (Media m : presenter(fragment).extractedMedia) {
            assertTrue(m.isChecked());
        }
    }
}
