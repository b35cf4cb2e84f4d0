/*
 * Tests the image extract screen with four PNGs served by the local server, in native graphics
 * mode so the images decode to their real sizes. setUp writes each file if it is absent, builds a
 * Site of image Media with per-run URLs, and opens the screen with it. It then waits until every
 * Media has a width. Tests read the presenter's medias list, which holds the images now shown, and
 * compare it with the medias list kept here in IMAGES order. Helpers click by view id, drag the
 * range bar's thumbs by stop percentage, and save checked images under the first offered tag.
 */
package com.dradalor.browser.mvp.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Site;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.utils.FileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.database.DatabaseManager;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtractScreenTest {
    /** name, width, height of the images the page holds. */
    private static final Object[][] IMAGES = {
            {"ex_square300.png", 300, 300}, {"ex_wide.png", 400, 100},
            {"ex_square900.png", 900, 900}, {"ex_tall.png", 250, 600}};

    private ExtractActivity activity;
    private ActivityController<ExtractActivity> controller;
    private ExtractPresenter presenter;
    /**
     * The Media built in setUp, in IMAGES order. Tests name images by index here even after the
     * screen's own list shrinks.
     */
    private List<Media> medias;

    @Before
    public void setUp() throws Exception {
        String base = TestServer.start();
        medias = new ArrayList<>();
        for (Object[] image : IMAGES) {
            File file = new File(TestServer.dataDir(), "files/" + image[0]);
            // Files are written only when absent, so they persist between tests in the server's
            // data directory.
            if (!file.exists()) {
                ImageIO.write(new BufferedImage((Integer) image[1], (Integer) image[2], BufferedImage.TYPE_INT_RGB), "png", file);
            }
            Media media = new Media();
            // The nanoTime query gives each test image URLs that no earlier test requested.
            media.setUrl(base + "files/" + image[0] + "?t=" + System.nanoTime());
            media.setThumb(media.getUrl());
            media.setType(1);
            medias.add(media);
        }
        Site site = new Site();
        site.setUrl(base + "files/hot.html");
        site.setMedias(new ArrayList<>(medias));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtractActivity.class).putExtra("site", site);
        controller = Robolectric.buildActivity(ExtractActivity.class, intent).setup();
        activity = controller.get();
        ExtractFragment fragment = (ExtractFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        presenter = (ExtractPresenter) fragment.presenter;
        // the cells load every image and write its real size on the Media
        TestServer.idleMainUntil(() -> {
            for (Media m : presenter.medias) if (m.getWidth() == 0) return false;
            return true;
        }, 20000);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.contentListView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<String> shownUrls() {
        List<String> urls = new ArrayList<>();
        for (Media m : presenter.medias) urls.add(m.getUrl());
        return urls;
    }

    @Test
    public void gridShowsTheImagesAndSelectAllChecksThemAll() {
        assertEquals(4, grid().getAdapter().getItemCount());
        assertEquals(300, presenter.medias.get(0).getWidth());
        assertEquals(100, presenter.medias.get(1).getHeight());
        // Measures and lays out the grid at 320 by 4000 pixels so all four cells are bound and
        // their labels can be read.
        grid().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid().layout(0, 0, 320, 4000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            labels.add(((TextView) grid().getChildAt(i).findViewById(R.id.descView)).getText().toString());
        }
        // Each label is the loaded image's width, an x, and its height, so the four labels match
        // the IMAGES sizes.
        assertTrue(labels.toString(), labels.containsAll(java.util.Arrays.asList("300x300", "400x100", "900x900", "250x600")));

        // Turning the phone keeps the screen and its grid.
        RuntimeEnvironment.setQualifiers("+land");
        // After the configuration change, the grid found through the activity must still hold four
        // items.
        controller.configurationChange();
        assertEquals(4, grid().getAdapter().getItemCount());

        click(R.id.selectAllBtn);
        // Lays out again so the cells rebind and show their checkboxes after select all.
        grid().layout(0, 0, 320, 4000);
        // Checks the Media objects built in setUp, which shows select all marked these same
        // objects as checked.
        for (Media m : medias) assertTrue(m.isChecked());
        for (int i = 0; i < grid().getChildCount(); i++) {
            assertEquals(View.VISIBLE, grid().getChildAt(i).findViewById(R.id.checkbox).getVisibility());
        }
    }

    /** Drags one thumb of the range bar (the one nearest the start point) from one stop to another. */
    private void drag(float fromStop, float toStop) {
        View bar = activity.findViewById(R.id.rangeSeekBar);
        // Every touch runs along the bar's vertical middle.
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at t, t + 50 and t + 100 ms form a single drag gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stopX(bar, fromStop), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, stopX(bar, toStop), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, stopX(bar, toStop), y, 0));
        ShadowLooper.idleMainLooper();
    }

    private float stopX(View bar, float stop) {
        // r is a 10 dp inset at each end, converted to pixels, and stops 0 to 100 map linearly
        // onto the width between the insets. For example, at density 1 a 320 px bar puts stop 25
        // at 10 + 300 × 25 / 100 = 85.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        return r + (bar.getWidth() - 2 * r) * stop / 100f;
    }

    @Test
    public void sizeFilterKeepsImagesInRangeAndEqualBoundsKeepSquares() {
        // Opens the filter. The bar must be shown and laid out, since stopX needs its width.
        click(R.id.filterBtn);
        ShadowLooper.idleMainLooper();
        View bar = activity.findViewById(R.id.rangeSeekBar);
        assertTrue(bar.isShown());
        assertTrue(bar.getWidth() > 0);

        drag(0, 25);   // 200 .. no upper bound
        // With a lower bound of 200 and no upper bound, only the 400x100 image is dropped, because
        // its 100 side is below 200.
        assertEquals(3, presenter.medias.size());
        assertFalse(shownUrls().contains(medias.get(1).getUrl()));

        drag(100, 50); // 200 .. 800
        // An upper bound of 800 drops the 900x900 image. 300x300 and 250x600 have both sides
        // between 200 and 800 and keep their order.
        assertEquals(java.util.Arrays.asList(medias.get(0).getUrl(), medias.get(3).getUrl()), shownUrls());

        drag(50, 25);  // 200 .. 200: square images of at least 200
        // With equal bounds, only square images with a side of at least 200 stay. That is why
        // 900x900 comes back although 900 is above 200, while 250x600 goes.
        assertEquals(java.util.Arrays.asList(medias.get(0).getUrl(), medias.get(2).getUrl()), shownUrls());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    /** Saves the checked images with the first offered tag; returns that tag's view. */
    private TextView saveWithFirstTag() {
        click(R.id.downloadBtn);
        View tagsBox = activity.findViewById(R.id.selectTagBox);
        assertEquals(View.VISIBLE, tagsBox.getVisibility());
        ViewGroup tags = tagsBox.findViewById(R.id.contentView);
        TextView tag = (TextView) tags.getChildAt(0);
        // Clicks the tag only when it is unselected, so a retry that finds it still selected does
        // not click it again.
        if (!tag.isSelected()) tag.performClick();
        tagsBox.findViewById(R.id.tagSaveBtn).performClick();
        return tag;
    }

    @Test
    public void savingTwoCheckedImagesWithATagStoresFilesRowsAndLinks() throws Exception {
        // Clicking a cell checks it; positions 0 and 2 are the 300 and 900 squares.
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();
        TextView tag = saveWithFirstTag();

        // Waits up to 30000 ms for both saved images to leave the list.
        TestServer.idleMainUntil(() -> presenter.medias.size() == 2, 30000);
        // The two unchecked images stay, in their original order.
        assertEquals(java.util.Arrays.asList(medias.get(1).getUrl(), medias.get(3).getUrl()), shownUrls());
        assertEquals(activity.getString(R.string.all_downloaded), ShadowToast.getTextOfLatestToast());

        java.util.Map<String, Object> where = new java.util.HashMap<>();
        where.put("name", tag.getText().toString());
        where.put("type", 1);
        Tag stored = DatabaseManager.getInstance().getDao(Tag.class).queryForFieldValues(where).get(0);
        // Each row's path is relative to the fugu_photo subdirectory and must name a non-empty
        // file there.
        String dir = FileManager.getInstance(activity).getSubDirectory("fugu_photo");
        for (Media checked : new Media[]{medias.get(0), medias.get(2)}) {
            Media row = DatabaseManager.getInstance().getDao(Media.class).queryForId(checked.getUrl());
            assertNotNull(row);
            assertEquals(1, row.getType());
            assertEquals(1, row.getDownloaded());
            assertTrue(new File(dir, row.getPath()).length() > 0);
            // The link id is the stored tag's id, an underscore and the media URL, the same form
            // CaptureTest checks for videos.
            MediaTag link = DatabaseManager.getInstance().getDao(MediaTag.class).queryForId(stored.getId() + "_" + checked.getUrl());
            assertNotNull(link);
        }
    }

    @Test
    public void anImageThatCannotBeWrittenStaysListedAndIsSavedOnRetry() throws Exception {
        // Replaces the photo directory with an empty plain file of the same name, so the screen
        // cannot write an image under it.
        File photos = new File(FileManager.getInstance(activity).getSubDirectory("fugu_photo"));
        File[] old = photos.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        assertTrue(photos.delete() && photos.createNewFile());
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        saveWithFirstTag();
        // The test takes a null progressDialog as the end of the save run.
        TestServer.idleMainUntil(() -> presenter.progressDialog == null, 30000);
        assertEquals(activity.getString(R.string.save_failure), ShadowToast.getTextOfLatestToast());
        // The failed image stays listed and gets no Media row.
        assertEquals(4, presenter.medias.size());
        assertEquals(null, DatabaseManager.getInstance().getDao(Media.class).queryForId(medias.get(0).getUrl()));

        // With the blocking file gone, the retry must store the image and drop it from the list,
        // leaving three.
        assertTrue(photos.delete());
        saveWithFirstTag();
        TestServer.idleMainUntil(() -> presenter.medias.size() == 3, 30000);
        assertEquals(1, DatabaseManager.getInstance().getDao(Media.class).queryForId(medias.get(0).getUrl()).getDownloaded());
    }

    @Test
    public void downloadWithNothingCheckedToastsError() {
        click(R.id.downloadBtn);
        assertEquals(activity.getString(R.string.error_un_select), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.selectTagBox).getVisibility());
    }
}
