/*
 * Checks the app's start path and its database upgrade from version 3 to 4. Every test begins from
 * FreshState.reset. The first reaches the main screen through Launcher.launch and lists the tables
 * from sqlite_master; the other two build DatabaseHelper directly with their own database file
 * names, versions and table classes, and inspect the rows or the stored version.
 */
package com.dradalor.browser;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.database.DatabaseManager;
import testsupport.FreshState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        FreshState.reset();
    }

    @Test
    public void launcherLeadsToMainScreenAndDatabaseHoldsFourTables() throws Exception {
        Activity shown = Launcher.launch();
        assertTrue(shown instanceof MainActivity);

        List<String> tables = new ArrayList<>();
        // Media's DAO only serves to run raw SQL on the shared connection.
        for (String[] row : DatabaseManager.getInstance().getDao(Media.class)
                .queryRaw("select name from sqlite_master where type='table'").getResults()) {
            tables.add(row[0]);
        }
        // containsAll tolerates extra tables; the list itself is the failure message.
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("media", "tag", "media_tag", "history")));
    }

    @Test
    public void upgradeFromVersion3LinksVideosToTheOtherTag() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = new DatabaseHelper(context, "upgrade.db", 3,
                new Class[]{MediaTag.class, Media.class, Tag.class});
        Media video = new Media();
        video.setUrl("http://example.test/a.mp4");
        helper.getTypedDao(Media.class).create(video);
        Media image = new Media();
        image.setUrl("http://example.test/b.png");
        // Type 1 marks the image; only the video, left with its default type, is expected to be
        // linked to a tag.
        image.setType(1);
        helper.getTypedDao(Media.class).create(image);

        // Calls onUpgrade directly rather than reopening at version 4, so exactly that step's work
        // is checked.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 3, 4);

        List<Tag> tags = helper.getTypedDao(Tag.class).queryForAll();
        assertEquals(1, tags.size());
        assertEquals(context.getString(R.string.other), tags.get(0).getName());
        List<MediaTag> links = helper.getTypedDao(MediaTag.class).queryForAll();
        assertEquals(1, links.size());
        assertEquals(tags.get(0).getId() + "_http://example.test/a.mp4", links.get(0).getId());
        assertEquals(context.getString(R.string.other), helper.getTypedDao(Media.class).queryForId(video.getUrl()).getTags());
    }

    @Test
    public void failedUpgradeKeepsVersion3ForTheNextOpen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // First open creates nomedia.db at version 3 with only Tag among its classes, then closes
        // it.
        new DatabaseHelper(context, "nomedia.db", 3, new Class[]{Tag.class}).getWritableDatabase().close();
        try {
            // Any RuntimeException from the upgrade is swallowed; the test checks only the stored
            // version afterwards.
            new DatabaseHelper(context, "nomedia.db", 4, new Class[]{Tag.class}).getWritableDatabase();
        } catch (RuntimeException expected) {
        }
        // Still 3 on disk means the failed upgrade did not record version 4, so the next open runs
        // it again.
        assertEquals(3, SQLiteDatabase.openDatabase(context.getDatabasePath("nomedia.db").getPath(), null, 0).getVersion());
    }
}
