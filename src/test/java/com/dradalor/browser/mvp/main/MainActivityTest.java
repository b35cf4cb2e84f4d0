package com.dradalor.browser.mvp.main;

import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.FreshState;
import testsupport.TestServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        FreshState.reset();
        TestServer.start();
        TestServer.writeData("version.json", "{\"versionCode\":17,\"forcedUpdateCode\":16,\"versionName\":\"4.3\","
                + "\"packageName\":\"com.dradalor.browser\",\"log\":\"forced\",\"file\":\"browser-update.apk\"}");
    }

    @After
    public void tearDown() {
        TestServer.resetData();
    }

    @Test
    public void backOnTheForcedUpdateDialogClosesTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleMainUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
