package com.dradalor.browser.support.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    @Test
    public void addsOncePerUrlFindsDeletesAndClears() {
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.deleteAllDownloads().await();
        DownloadInfo a = new DownloadInfo("http://h/a.zip", "a.zip", "/dl");

        assertTrue(db.addDownload(a).toBlocking().value());
        assertFalse(db.addDownload(new DownloadInfo("http://h/a.zip", "other", "/x")).toBlocking().value());
        assertEquals(a, db.findDownloadForUrl("http://h/a.zip").toBlocking().value());
        assertNull(db.findDownloadForUrl("http://h/none").toBlocking().value());
        assertTrue(db.isDownload("http://h/a.zip").toBlocking().value());

        db.addDownloadsList(Arrays.asList(new DownloadInfo("http://h/b", "b", "/dl"),
                new DownloadInfo("http://h/c", "c", "/dl"))).await();
        assertEquals(3, db.getAllDownloads().toBlocking().value().size());

        assertTrue(db.deleteDownload("http://h/a.zip").toBlocking().value());
        assertFalse(db.deleteDownload("http://h/a.zip").toBlocking().value());
        assertFalse(db.isDownload("http://h/a.zip").toBlocking().value());

        db.deleteAllDownloads().await();
        assertTrue(db.getAllDownloads().toBlocking().value().isEmpty());
    }
}
