/*
 * Runs MainActivity under Robolectric with the main looper paused and checks the times panel. It
 * covers the count in countView, the reward ad that raises that count, a panel whose view is
 * rebuilt after a fragment detach and attach, and the share link, which depends on the default
 * locale. Each test starts the local API server and resets the app's singletons first. The
 * JVM-wide default locale is put back after every test.
 */
package com.dradalor.browser.mvp.times;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.ad.RewardAdActivity;
import com.dradalor.browser.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import ads.reward.RewardAd;
import testsupport.FreshState;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TimesPanelTest {
    /**
     * Captured when the test instance is built, so tearDown can restore the JVM-wide default after
     * shareSendsTheStoreLinkForTheLanguage replaces it with Locale.CHINA; later tests in the same
     * JVM would otherwise run in that locale.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        TestServer.start();
        // Gives this test's new application its own empty database and storage, so data written by
        // an earlier test does not reach this one.
        FreshState.reset();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the looper paused, work posted during setup runs only when the looper is idled; the
        // count is read only after this.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void watchingTheRewardAdRaisesTheCount() {
        MainActivity main = openMain();
        TextView count = main.findViewById(R.id.countView);
        assertEquals("3", count.getText().toString());

        // The click only records the intended start; the ad activity is then built by hand from
        // that intent.
        main.findViewById(R.id.viewAdBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardAdActivity.class.getName(), next.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(RewardAdActivity.class, next).setup().get();
        // RewardAd posts the reward DURATION_MS after show(), so the paused clock is moved forward
        // by exactly that amount to run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardAd.DURATION_MS));
        // Runs whatever the reward callback posted in turn, such as the count update and the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ad.isFinishing());
        // The count starts at 3, and RewardAd.REWARD_TIMES is 5, so 3 + 5 gives 8; the toast shows
        // the same +5.
        assertEquals("8", count.getText().toString());
        assertEquals("+5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRebuiltPanelStillFollowsTheCount() {
        MainActivity main = openMain();
        androidx.fragment.app.Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.timesContainer);
        // Detaching destroys the panel fragment's view and attaching builds a new one, so the
        // check below reads the rebuilt countView, not the first one.
        main.getSupportFragmentManager().beginTransaction().detach(panel).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) main.findViewById(R.id.countView)).getText().toString());
        main.getSupportFragmentManager().beginTransaction().detach(panel).commitNow();
    }

    @Test
    public void shareSendsTheStoreLinkForTheLanguage() {
        MainActivity main = openMain();
        main.findViewById(R.id.shareBtn).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dradalor.browser", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The click after this change gives the second link, so the locale is read when share is
        // clicked rather than when the activity was built.
        Locale.setDefault(Locale.CHINA);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.shareBtn).performClick();
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.dradalor.browser", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
