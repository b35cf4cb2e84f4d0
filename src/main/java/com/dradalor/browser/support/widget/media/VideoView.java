/*
 * Plays one media URL on a SurfaceView held inside this FrameLayout, and sizes that surface so the
 * video keeps its aspect ratio inside the parent. The MediaPlayer is built in the constructor but
 * only gets its display in surfaceChanged. setVideoPath prepares the player synchronously;
 * onPrepared and onVideoSizeChanged then start playback and call adjustLayout. targetState holds
 * the last command given (play, pause, stop or reset) and is what isPaused reads. A handler loop
 * in ProgressUpdater calls the VideoListener until destroy clears polling.
 */
package com.dradalor.browser.support.widget.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoView extends FrameLayout
        implements VideoPlayer, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback,
        ViewTreeObserver.OnGlobalLayoutListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    /**
     * STATE_STARTED and STATE_PLAYING are both 1, so a comparison against either matches both.
     */
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private int currentState = STATE_IDLE;//当前状态
    /**
     * Starts as STOPPED, so isPaused is false before any command. Only play, pause, stop and
     * reset change it; player callbacks never do.
     */
    private int targetState = STATE_STOPPED;//切换的状态
    VideoListener videoListener;
    /**
     * ProgressUpdater reads this on every tick. Setting it false ends the loop after the tick that
     * is already queued.
     */
    boolean polling = true;
    private boolean completed = false;

    /**
     * Starts as landscape, so the first laid-out global layout in portrait counts as a change and
     * calls adjustLayout.
     */
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    Handler handler = new Handler();
    Runnable progressRunnable = new ProgressUpdater(this);

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    /**
     * The surface comes first so its callbacks are registered. The player starts with no display,
     * and the first progress tick comes after 1000 ms.
     */
    private void setUp() {
        createSurfaceView();
        mediaPlayer = createMediaPlayer();
        hide();
        handler.postDelayed(progressRunnable, 1000);
    }

    private void createSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(layoutParams);
        surfaceView.setBackgroundColor(Color.BLACK);
        addView(surfaceView);
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering here lets surfaceChanged attach the player to the surface once it is usable.
        surfaceView.getHolder().addCallback(this);
    }

    private MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setVolume(0.5f, 0.6f);
        return mediaPlayer;
    }

    @Override
    public void setVideoPath(String path) {
        // If destroy released the player, a new one is built and bound to the existing surface
        // holder.
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        // setDataSource needs an idle player, so callers reset() before switching sources. Any
        // exception from it or from the blocking prepare() is reported as ERROR_SOURCE, and
        // nothing starts.
        try {
            mediaPlayer.setDataSource(path);
            if (null != videoListener) {
                videoListener.onPreparing();
            }
            mediaPlayer.prepare();
        } catch (Exception ex) {
            if (null != videoListener) {
                videoListener.onError(VideoListener.ERROR_SOURCE);
            }
        }
    }


    /**
     * Returns 0 instead of throwing when the player is in a state where the position cannot be
     * read.
     */
    private int getCurrentPositionByCatchException() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }

    }

    private int getDurationByCatchException() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        Log.e("#####", "4444");
        adjustLayout();
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
        requestLayout();
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            // Returns the player to idle and marks it stopped, so isPaused becomes false.
            mediaPlayer.reset();
            targetState = STATE_STOPPED;
        } else {
            Log.e("player", "VideoView reset() MediaPlayer null");
        }
    }

    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            // The field is nulled after release so other methods see null and skip. setVideoPath
            // or surfaceChanged will build a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        polling = false;
    }

    @Override
    public void play() {
        if (mediaPlayer != null) {
            targetState = STATE_PLAYING;
            mediaPlayer.start();
        } else {
            Log.e("player", "VideoView play() MediaPlayer null");
        }
    }

    @Override
    public void pause() {
        // Pauses only while actually playing; otherwise targetState is left as it was.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            targetState = STATE_PAUSED;
            mediaPlayer.pause();
        }else {
            Log.e("player", "VidoeView pause() MediaPlayer null");
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            targetState = STATE_STOPPED;
            mediaPlayer.stop();
        } else {
            Log.e("player", "VideoView stop() MediaPlayer null");
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer==null){
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        // Reflects the last command, not the player's real state.
        return targetState == STATE_PAUSED;
    }

    @Override
    public int getCurrentTime() {
        // Milliseconds become whole seconds by truncation; for example, 65900 ms gives 65.
        return mediaPlayer != null ? getCurrentPositionByCatchException() / 1000 : 0;
    }

    @Override
    public int getTotalTime() {
        return mediaPlayer != null ? getDurationByCatchException() / 1000 : 0;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void adjustLayout() {
        if (mediaPlayer == null) return;
        // lastWidth is the current laid-out width, read before the new params take effect.
        int lastWidth = getWidth();
        LayoutParams playerParams = (LayoutParams) getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int newHeight;
        // Both orientations fill the parent and use the parent's current height as the available
        // height.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            newHeight = ((View) getParent()).getHeight();
        } else {
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            newHeight = ((View) getParent()).getHeight();
        }
        setLayoutParams(playerParams);
        int width = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();
        // A zero dimension (nothing prepared yet, or audio only) leaves the surface params
        // unchanged.
        if (width > 0 && height > 0) {
            LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
            // Compares aspect ratios by cross-multiplying. For a 1920x1080 video in a 1080x1920
            // box, 3686400 > 1166400, so the video is wider: the surface becomes 1080 wide and
            // 1080*1080/1920 = 607 tall, centered.
            if (width * newHeight > lastWidth * height) {
                lp.height = lastWidth * height / width;
                lp.width = lastWidth;
            } else if (width * newHeight < lastWidth * height) {
                lp.width = newHeight * width / height;
                lp.height = newHeight;
            } else {
                lp.height = newHeight;
                lp.width = lastWidth;
            }
            lp.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(lp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Clears the opaque black background so the video frames show.
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();
        // With no video size (for example, audio only), playback starts directly. This bypasses
        // play, so targetState stays as it was, and the layout and listener are skipped.
        if (width == 0 || height == 0) {
            mediaPlayer.start();
        } else {
            play();
            Log.e("#####", "111");
            adjustLayout();
            if (null != videoListener) {
                videoListener.onVideoSize(width, height);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("####", "play Finish");
        this.completed = true;
        if (videoListener != null) {
            videoListener.onComplete();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("video11", "ERROR:" + what);
        // After reset the player is idle. Returning false makes MediaPlayer then call
        // onCompletion, which reaches the listener's onComplete.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The display is attached here because the surface is only usable after it is created.
        // This runs on every size or format change, and it rebuilds a player that destroy
        // released.
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
        }
        mediaPlayer.setDisplay(surfaceView.getHolder());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Only positive sizes are handled. Playback starts unless it was paused, and the layout
        // is redone, even if onPrepared already did so.
        if (width > 0 && height > 0) {
            if (!isPaused()) {
                play();
            }
            Log.e("#####", "2222");
            adjustLayout();
            if (null != videoListener) {
                videoListener.onVideoSize(width, height);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the view tree stops calling this view once it
        // leaves the window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // A width of 0 means the view is not laid out yet. Returning early avoids sizing to zero
        // and avoids recording the orientation too soon.
        if (getWidth() == 0) {
            return;
        }
        // The new orientation is stored after adjusting, so each rotation triggers exactly one
        // relayout.
        if (orientation != getContext().getResources().getConfiguration().orientation) {
            Log.e("#####", "333");
            adjustLayout();
            orientation = getContext().getResources().getConfiguration().orientation;
        }
    }

    public interface VideoListener {
        void onProgress(int progress);

        /**
         * 播放完成
         */
        void onComplete();

        void onVideoSize(int width, int height);

        /**
         * Of these codes, this view only ever reports ERROR_SOURCE.
         */
        int ERROR_SOURCE = 0x1000;
        int ERROR_PREPARE = 0x1001;
        int ERROR_PLAYBACK = 0x1002;
        int ERROR_TIMEOUT = 0x1003;
        int ERROR_UNSUPPORTED = -1000;

        void onPreparing();

        void onError(int errorFlag);
    }

}
