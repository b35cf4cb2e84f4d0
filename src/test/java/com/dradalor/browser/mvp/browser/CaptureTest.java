/*
 * Drives the browser screen's capture buttons. Each button makes the WebView load a javascript:
 * URL that calls the localObj bridge, and the test then calls the bridge itself with page HTML,
 * since the shadow WebView runs no script. For videos, the test expects a tag chooser, rows in the
 * Media, Tag and MediaTag tables, one download service start per video, the Mine screen started
 * with tab extra 1, and event lines on the server. For images, it expects the Extract screen to
 * start with a Site of image media. openPage must run first in every test.
 */
package com.dradalor.browser.mvp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaSize;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Site;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.mvp.extract.ExtractActivity;
import com.dradalor.browser.mvp.mine.MineActivity;
import com.dradalor.browser.support.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.database.DatabaseManager;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CaptureTest extends BrowserTestBase {

    String page;

    void openPage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = base + "files/clips.html";
        open(page);
        // Reports the page as started to the WebView client by hand, since the shadow WebView
        // never loads a page itself.
        web().getWebViewClient().onPageStarted(fragment.webView, page, null);
    }

    /** What the injected script hands to the page's JS bridge. */
    BrowserFragment.JsBridge bridge() {
        return (BrowserFragment.JsBridge) web().getJavascriptInterface("localObj");
    }

    @Test
    public void capturedVideosAreSavedWithTagsDownloadedAndMineOpens() throws Exception {
        openPage();
        click(fragment.getVideoBtn);
        // The button only asks the page for its HTML; the test answers through the bridge with the
        // HTML below.
        assertTrue(web().getLastLoadedUrl().startsWith("javascript:window.localObj.loadSource("));
        bridge().loadSource("<html><head><title>Clips</title></head><body><h1>Two #clips</h1>"
                + "<video src=\"" + base + "files/sample.mp4?c=1\" poster=\"" + base + "files/thumb_red.png\"></video>"
                + "<video><source src=\"//127.0.0.1/files/sample.mp4?c=2\"></video><video src=\"sample.mp4?c=3\"></video></body></html>");
        idle();
        assertEquals(View.VISIBLE, fragment.selectTagsBox.getVisibility());
        assertEquals(View.VISIBLE, fragment.maskView.getVisibility());

        ViewGroup chips = fragment.selectTagsBox.findViewById(R.id.contentView);
        String[] offered = activity.getResources().getStringArray(R.array.video_tags);
        assertEquals(offered.length, chips.getChildCount());
        chips.getChildAt(0).performClick();
        chips.getChildAt(1).performClick();
        fragment.selectTagsBox.findViewById(R.id.tagSaveBtn).performClick();
        idle();

        List<Media> rows = DatabaseManager.getInstance().getDao(Media.class).queryForAll();
        assertEquals(3, rows.size());
        Set<String> urls = new HashSet<>();
        for (Media m : rows) {
            urls.add(m.getUrl());
            // The h1 text "Two #clips" comes back with its # removed, and every row shares that
            // title.
            assertEquals("Two clips", m.getTitle());
            assertEquals(page, m.getSite_url());
            assertEquals(0, m.getDownloaded());
            // Tags are stored as the chosen names joined by a comma, in chip order.
            assertEquals(offered[0] + "," + offered[1], m.getTags());
        }
        assertTrue(urls.contains(base + "files/sample.mp4?c=1"));
        assertTrue(urls.contains("http://127.0.0.1/files/sample.mp4?c=2"));
        assertTrue(urls.contains(base + "files/sample.mp4?c=3"));
        assertEquals(2, DatabaseManager.getInstance().getDao(Tag.class).countOf());
        List<MediaTag> links = DatabaseManager.getInstance().getDao(MediaTag.class).queryForAll();
        // Each of the 3 videos links to each of the 2 tags, so there are 3 × 2 = 6 link rows.
        assertEquals(6, links.size());
        for (MediaTag link : links) {
            // A link's id is the tag id, an underscore and the media URL, so one id names one tag
            // and video pair.
            assertEquals(link.getTid() + "_" + link.getUrl(), link.getId());
        }

        Set<String> started = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Pops started services in order. All three must be downloads, one per captured URL,
            // though their order is not checked.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
            started.add(((Media) service.getSerializableExtra("video")).getUrl());
        }
        assertEquals(urls, started);
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());
        // The Mine screen's int extra tab must be 1; reading it with default 0 means an unset
        // extra fails this check.
        assertEquals(1, mine.getIntExtra("tab", 0));
        assertEquals(View.GONE, fragment.selectTagsBox.getVisibility());

        // Each captured video is reported to the server.
        TestServer.idleMainUntil(() -> TestServer.eventsFile().exists()
                && Files.readAllLines(TestServer.eventsFile().toPath(), StandardCharsets.UTF_8).stream()
                .filter(l -> l.contains("Two clips\t" + page)).count() >= 2, 20000);
    }

    @Test
    public void pageWithoutVideoSaysNotFoundAndSavingWithoutTagIsRefused() throws Exception {
        openPage();
        // HTML with only an img must give the not-found toast and leave the tag chooser hidden.
        bridge().loadSource("<html><body><h1>Nothing</h1><img src=\"a.png\"></body></html>");
        idle();
        assertEquals(activity.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.selectTagsBox.getVisibility());

        bridge().loadSource("<html><body><video src=\"" + base + "files/sample.mp4\"></video></body></html>");
        idle();
        // Save is pressed with no chip selected; the test expects a toast, no Media row and no
        // started service.
        fragment.selectTagsBox.findViewById(R.id.tagSaveBtn).performClick();
        idle();
        assertEquals(activity.getString(R.string.tips_select_tag), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance().getDao(Media.class).countOf());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void capturedImagesOpenTheExtractScreen() {
        openPage();
        // Sizes are fed to the client's callback by hand: two images, plus a .js entry with zero
        // size that must not come out as an image.
        BrowserWebViewClient client = (BrowserWebViewClient) web().getWebViewClient();
        String host = "http://img.test/";
        client.callback.onSizeLoaded(size(host + "pics/b.png", 40, 30));
        client.callback.onSizeLoaded(size(host + "c.GIF", 10, 10));
        client.callback.onSizeLoaded(size(host + "app.js", 0, 0));
        click(fragment.getImageBtn);
        assertTrue(web().getLastLoadedUrl().startsWith("javascript:window.localObj.loadImageSource("));
        // The expected set has a.jpg from this HTML plus pics/b.png and c.GIF from the callback.
        // Neither missing/d.png, the img without src, nor app.js appears.
        bridge().loadImageSource("<html><body><img src=\"" + host + "a.jpg\"><img src=\"pics/b.png\">"
                + "<img src=\"missing/d.png\"><img></body></html>");
        idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtractActivity.class.getName(), intent.getComponent().getClassName());
        Site site = (Site) intent.getSerializableExtra("site");
        Set<String> urls = new HashSet<>();
        for (Media m : site.getMedias()) {
            urls.add(m.getUrl());
            assertEquals(1, m.getType());
            assertEquals(page, m.getSite_url());
            if (m.getUrl().endsWith("b.png")) {
                // b.png carries the 40 by 30 size the callback reported for it.
                assertEquals(40, m.getWidth());
                assertEquals(30, m.getHeight());
            }
        }
        Set<String> expected = new HashSet<>();
        expected.add(host + "a.jpg");
        expected.add(host + "pics/b.png");
        expected.add(host + "c.GIF");
        assertEquals(expected, urls);
    }

    static MediaSize size(String url, int w, int h) {
        MediaSize s = new MediaSize();
        s.setUrl(url);
        s.setWidth(w);
        s.setHeight(h);
        // Length is width × height × 4, so b.png gives 40 × 30 × 4 = 4800. The long cast keeps the
        // product from overflowing int for large images.
        s.setLength((long) w * h * 4);
        return s;
    }
}
