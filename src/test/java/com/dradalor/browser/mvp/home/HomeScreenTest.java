/*
 * Tests the main screen's carousel and entry points against the local server. The carousel fills
 * from the server, survives a rotation, and opens the browser for its middle card. With the API
 * pointed at a closed port, the network view shows until the server is back and the view is
 * clicked. Search and logo open the browser without a url, while help opens its page, hides the
 * guide and stores show_guide as false. click checks that the started intent targets the browser
 * screen and returns it.
 */
package com.dradalor.browser.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.browser.BrowserActivity;
import com.dradalor.browser.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Locale;

import app.base.common.core.util.PreferenceUtils;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreenTest {
    private Activity activity;

    @After
    public void tearDown() {
        // Starting the server after each test leaves it running for the next, including after the
        // closed-port test.
        TestServer.start();
        Glide.tearDown();
    }

    private RecyclerView carousel() {
        return activity.findViewById(R.id.contentListView);
    }

    private boolean carouselFilled() {
        return carousel().getAdapter() != null && carousel().getChildCount() > 0;
    }

    /** The card now shown in the middle of the carousel. */
    private View middleCard() {
        RecyclerView list = carousel();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A card counts as the middle one when its left and right edges enclose the list's
            // horizontal center. For example, in a 480 px list a card from 200 to 320 encloses
            // 240.
            if (child.getLeft() <= list.getWidth() / 2 && child.getRight() >= list.getWidth() / 2) return child;
        }
        throw new AssertionError("no card in the middle");
    }

    private Intent click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void carouselFillsFromTheServerAndCardOpensItsPage() {
        String base = TestServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestServer.idleMainUntil(this::carouselFilled, 20000);
        // Turning the phone keeps the screen and its carousel.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue(carouselFilled());

        // The adapter reports Integer.MAX_VALUE items, and positions map back to a video by taking
        // them modulo the media count.
        assertEquals(Integer.MAX_VALUE, carousel().getAdapter().getItemCount());
        View card = middleCard();
        // The middle card's position modulo the number of medias is 0, so the carousel opens
        // centered on the first video.
        assertEquals(0, carousel().getChildAdapterPosition(card) % ((VideoAdapter) carousel().getAdapter()).medias.size());
        assertEquals("Hot video 1", ((TextView) card.findViewById(R.id.titleView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBar).getVisibility());

        assertEquals(base + "files/hot.html?v=1", click(card).getStringExtra("url"));
    }

    @Test
    public void serverDownShowsNetworkViewAndRetryFillsCarousel() throws Exception {
        int deadPort;
        // Binding port 0 gets a free port from the system, and closing the socket leaves nothing
        // listening there, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // The api.base.url system property points the app's API at the closed port.
        System.setProperty("api.base.url", "http://127.0.0.1:" + deadPort + "/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View network = activity.findViewById(R.id.networkView);
        TestServer.idleMainUntil(() -> network.getVisibility() == View.VISIBLE, 20000);
        assertNull(carousel().getAdapter());

        // Starting the server again gives the retry a working API.
        TestServer.start();
        network.performClick();
        TestServer.idleMainUntil(this::carouselFilled, 20000);
        assertEquals(View.GONE, network.getVisibility());
    }

    @Test
    public void searchOpensBrowserWithoutUrlAndHelpOpensHelpPageOnce() {
        TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View guide = activity.findViewById(R.id.guideView);
        assertEquals(View.VISIBLE, guide.getVisibility());

        assertFalse(click(activity.findViewById(R.id.searchBtn)).hasExtra("url"));
        assertFalse(click(activity.findViewById(R.id.logoView)).hasExtra("url"));

        Intent help = click(activity.findViewById(R.id.helpView));
        // The help URL carries the device language as its lang parameter.
        assertEquals("http://www.nimbo.example/help?lang=" + Locale.getDefault().getLanguage(), help.getStringExtra("url"));
        assertEquals(View.GONE, guide.getVisibility());
        // Reading with default true means this check only passes if false was actually stored.
        assertFalse(PreferenceUtils.getInstance().getBooleanValue(activity, "show_guide", true));
    }
}
