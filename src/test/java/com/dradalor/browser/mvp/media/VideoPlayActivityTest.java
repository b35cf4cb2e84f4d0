/*
 * Robolectric tests for the video player screen, with ShadowMediaPlayer in place of real decoding.
 * setUp registers three sources with fixed durations, launch builds an intent holding a MediaItem
 * list and a start index, and each test then checks the shadow player's data source and state. The
 * main looper is paused, so posted work such as preparing, starting and completion only runs when
 * idleFor advances the clock. The number of milliseconds passed to idleFor therefore sets exactly
 * how much playback time elapses.
 */
package com.dradalor.browser.mvp.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.media.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPlayActivityTest {
    /**
     * Each path serves both as the item url and as the key under which the shadow player finds its
     * media info.
     */
    private static final String A = "/sdcard/fugu_video/a.mp4";
    private static final String B = "/sdcard/fugu_video/b.mp4";
    private static final String C = "/sdcard/fugu_video/c.mp4";

    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        // MediaInfo takes a duration and a preparation delay: A lasts 5000 ms, B 8000 ms and C
        // 3000 ms, and each is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(A), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(B), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(C), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The listener runs for every MediaPlayer the code creates, so player refers to the most
        // recent one; tests that move to another item depend on this to see the new source.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            // The shadow reports no frame size of its own; a real video file has one.
            ReflectionHelpers.setField(shadow, "videoWidth", 320);
            ReflectionHelpers.setField(shadow, "videoHeight", 240);
            player = shadow;
        });
    }

    /**
     * setup() drives the activity through create, start and resume; the 100 ms idle then runs the
     * posted prepare and start, so the player is normally STARTED when launch returns.
     */
    private ActivityController<VideoPlayActivity> launch(int position, String... urls) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String url : urls) {
            MediaItem item = new MediaItem();
            item.setUrl(url);
            // The title is the name after the last slash, for example "/sdcard/fugu_video/b.mp4"
            // gives "b.mp4".
            item.setTitle(url.substring(url.lastIndexOf('/') + 1));
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("position", position)
                .putExtra("items", items);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        idleFor(100);
        return controller;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertPlaying(String url) {
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void playsTheChosenItemListsAllAndShowsItsDuration() {
        // Start index 1 picks B out of the three items.
        VideoPlayActivity activity = launch(1, A, B, C).get();

        assertPlaying(B);
        assertEquals(3, ((ListView) activity.findViewById(R.id.videoListView)).getAdapter().getCount());
        // The total-time label is checked after another second of looper time; B's 8000 ms shows
        // as "00:00:08".
        idleFor(1000);
        assertEquals("00:00:08", ((TextView) activity.findViewById(R.id.fragment_video_totalTime)).getText().toString());
    }

    @Test
    public void completionPlaysTheNextItemAndWrapsRound() {
        launch(1, A, B, C);

        // Once B's 8000 ms have run, completion moves on to C; after C's 3000 ms it wraps to index
        // 0, which is A.
        idleFor(8000);
        assertPlaying(C);
        idleFor(3000);
        assertPlaying(A);
    }

    @Test
    public void playButtonAndActivityPauseToggleAndDestroyReleases() {
        ActivityController<VideoPlayActivity> controller = launch(0, A, B);
        ImageView playButton = controller.get().findViewById(R.id.fragment_video_play_btn);

        // Each click toggles between paused and started, and the button's drawable switches to the
        // resource for the other action.
        playButton.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.mipmap.btn_play, shadowOf(playButton.getDrawable()).getCreatedFromResId());
        playButton.performClick();
        assertEquals(State.STARTED, player.getState());
        assertEquals(R.mipmap.btn_pause, shadowOf(playButton.getDrawable()).getCreatedFromResId());

        controller.pause();
        assertEquals(State.PAUSED, player.getState());
        controller.resume();
        assertEquals(State.STARTED, player.getState());

        // Destroying the activity has to release the player, which the shadow reports as END.
        controller.pause().stop().destroy();
        assertEquals(State.END, player.getState());
    }

    @Test
    public void tappingARightBarItemPlaysIt() {
        ListView list = launch(0, A, B, C).get().findViewById(R.id.videoListView);

        // The arguments are view, position and id; position 2 is C.
        list.performItemClick(null, 2, 2);
        idleFor(100);
        assertPlaying(C);
    }

    @Test
    public void aSourceThatFailsShowsTheErrorToast() {
        String bad = "/sdcard/fugu_video/broken.mp4";
        // addException makes setDataSource throw for this source, so the error toast comes from
        // the failed open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("unreadable"));

        launch(0, bad);
        assertEquals("视频无效！错误码：4096", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoPlayedWithNoPlaylistEndsAndPlaysAgain() {
        // launch(0) with no urls gives an empty list; 6000 ms outlasts A's 5000 ms, and with no
        // next item playback stays completed until the play button starts it again.
        VideoPlayActivity activity = launch(0).get();
        activity.playVideo(A);
        idleFor(6000);
        assertEquals(State.PLAYBACK_COMPLETED, player.getState());
        activity.findViewById(R.id.fragment_video_play_btn).performClick();
        assertPlaying(A);
    }

    @Test
    public void aVideoSizeReportWithNoListenerSetKeepsPlaying() {
        VideoView view = launch(0, A).get().videoView;
        // With the listener cleared, a size report of 640x360 must leave playback running.
        view.setVideoListener(null);
        view.onVideoSizeChanged(null, 640, 360);
        assertPlaying(A);
    }
}
