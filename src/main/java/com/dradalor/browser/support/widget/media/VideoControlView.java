/*
 * Overlays playback controls on a video: a loading spinner, a bottom bar with play/pause, seek
 * bar, times and full-screen toggle, a right-hand playlist, a center indicator and a close button.
 * A player is attached later through setMediaPlayControl and drives the view through the
 * VideoListener callbacks: onPreparing disables the controls and shows the spinner, onVideoSize
 * enables them, onProgress syncs the seek bar, and onComplete moves to the next playlist entry,
 * wrapping around. Drags on the view, allowed only while playable, become seek, volume or
 * brightness gestures that preview a value in the center bar and apply it on release. The context
 * must be an Activity, because brightness and orientation go through its window.
 */
package com.dradalor.browser.support.widget.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

import static common.lib.core.ui.utils.DimensionUtil.dpToPx;

/**
 * 播放器控制器
 * 要使用必须要先 setMediaPlayControl
 */
public class VideoControlView extends RelativeLayout implements VideoView.VideoListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Set by onComplete; the next play click then rewinds the seek bar to 0 before resuming.
	 */
	private boolean playbackEnded;
	//正在播放下一视频
	private boolean preparing;
	/**
	 * The playlist entry marked selected; onComplete clears its flag before moving to the next
	 * one.
	 */
	MediaItem currentItem;
	int currentIndex;

	private ListView playlistView;
	/**
	 * Backing list shared with PlaylistAdapter; callers change it through setItems and then notify
	 * the adapter.
	 */
	List<MediaItem> playlist = new ArrayList<>();
	PlaylistAdapter adapter;

	/**
	 * Null until setMediaPlayControl and again after release; most callers check for null, but
	 * onComplete assumes it is set.
	 */
	VideoPlayer mediaControl;

	private View progressView;
	private View rightBar;
	private View centerBar;

	private View bottomBar;
	private ImageView playButton;
	private TextView currentTimeText;
	private SeekBar seekBar;
	private TextView totalTimeText;
	private ImageView fullButton;

	private ImageView closeButton;

	private LinearLayout volumeLayout;

	private TextView centerText;
	private ImageView centerImage;
	private TextView seekProgressText;

	private final int STATE_NONE = 0;
	private final int STATE_SEEK = 1;
	private final int STATE_VOLUME = 2;
	private final int STATE_BRIGHTNESS = 3;

	/**
	 * One of the STATE_ constants; it is chosen on the first move beyond pixelsPerStep and kept
	 * until endGesture resets it.
	 */
	private int gestureMode;
	//手势将移动的像素点移动一个单位的像素点
	private final int pixelsPerStep = 30;

	/**
	 * Fraction of the seek bar from the last user drag, or -1 after a touch starts with no drag,
	 * which tells onStopTrackingTouch not to seek.
	 */
	private float seekFraction;
	/**
	 * Seek target in seconds from a horizontal drag, applied in endGesture.
	 */
	private int seekTargetSeconds;

	private int volumeLevel;

	/**
	 * Replaced in the constructor by the music stream's real maximum.
	 */
	private int maxVolume = 13;
	private AudioManager audioManager;
	/**
	 * Gates touch gestures; false until onVideoSize and again during onPreparing.
	 */
	private boolean playable = false;
	boolean controlsHidden = false;

	private float brightness;
	private float maxBrightness = 1.0f;
	private float minBrightness = 0.2f;
	private int touchDownX;
	private int touchDownY;
	private int screenWidth;

	public VideoControlView(Context context) {
		this(context, null);
	}

	public VideoControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setFocusable(true);

		//Screen brightness
		setActivityBrightness(maxBrightness);//将播放器亮度设置为最大

		initProgressView();

		initBottomBar();

		initRightBar();

		initCenterBar();

		initCloseButton();

		// Used to split the width into thirds: vertical drags in the right third change volume and
		// drags in the left third change brightness.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		//VOLUME
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Must run after initBottomBar, since it resizes the bottom bar and hides its time labels.
		applyPortraitBarLayout();
	}

	public void setActivityBrightness(float value) {
		// This cast is why the view needs an Activity context; the value is a window brightness
		// override from 0 to 1.
		Activity activity = (Activity) getContext();
		Window localWindow = activity.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		localLayoutParams.screenBrightness = value;
		localWindow.setAttributes(localLayoutParams);
	}

	private void initCloseButton() {
		closeButton = new ImageView(getContext());
		closeButton.setImageResource(R.drawable.video_play_btn_close);
		closeButton.setClickable(true);
		LayoutParams layoutParams = new LayoutParams(dpToPx(getContext(), 35), dpToPx(getContext(), 35));
		layoutParams.addRule(ALIGN_PARENT_RIGHT, 1);
		layoutParams.addRule(ALIGN_PARENT_TOP, 1);
		layoutParams.topMargin = dpToPx(getContext(), 15);
		layoutParams.rightMargin = dpToPx(getContext(), 15);
		// Added last, so it draws above the bars and the spinner.
		addView(closeButton, layoutParams);
		closeButton.setOnClickListener(new ResetClickListener(this));
		closeButton.setVisibility(GONE);
	}

	private void initProgressView() {
		// Inflated with no parent, so addView gives it the layout params set here.
		progressView = inflate(getContext(), R.layout.video_progress, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		progressView.setLayoutParams(params);
		addView(progressView);
	}

	private void initCenterBar() {
		centerBar = inflate(getContext(), R.layout.video_control_centerbar, null);
		// addView without params gives the child generated default params, and the centering rule
		// is added to those afterwards.
		addView(centerBar);
		LayoutParams layoutParams = (LayoutParams) centerBar.getLayoutParams();
		layoutParams.addRule(CENTER_IN_PARENT, 1);

		volumeLayout = (LinearLayout) centerBar.findViewById(R.id.fragment_video_volume);
		centerImage = (ImageView) centerBar.findViewById(R.id.fragment_video_center_img);
		centerText = (TextView) centerBar.findViewById(R.id.activity_video_center_text);
		seekProgressText = (TextView) centerBar.findViewById(R.id.fragment_video_set_progress_text);
	}

	private void initRightBar() {
		rightBar = inflate(getContext(), R.layout.video_control_right, null);
		addView(rightBar);
		LayoutParams layoutParams = (LayoutParams) rightBar.getLayoutParams();
		layoutParams.addRule(ALIGN_PARENT_RIGHT, 1);
		layoutParams.bottomMargin = dpToPx(getContext(), 80);
		layoutParams.width = dpToPx(getContext(), 200);

		playlistView = (ListView) rightBar.findViewById(R.id.videoListView);
		adapter = new PlaylistAdapter();
		playlistView.setAdapter(adapter);
		// The click listener gets this view so it can act on the playlist and the player.
		playlistView.setOnItemClickListener(new MediaItemClickListener(this));
	}

	private void initBottomBar() {
		//底部工具栏
		bottomBar = inflate(getContext(), R.layout.video_control_bottombar, null);
		addView(bottomBar);
		LayoutParams layoutParams = (LayoutParams) bottomBar.getLayoutParams();
		layoutParams.addRule(ALIGN_PARENT_BOTTOM, 1);

		currentTimeText = (TextView) bottomBar.findViewById(R.id.fragment_video_currentTime);
		totalTimeText = (TextView) bottomBar.findViewById(R.id.fragment_video_totalTime);
		playButton = (ImageView) bottomBar.findViewById(R.id.fragment_video_play_btn);
		// The play button and seek bar stay disabled until onVideoSize reports a ready video.
		playButton.setEnabled(false);
		playButton.setOnClickListener(this);
		fullButton = (ImageView) bottomBar.findViewById(R.id.fragment_video_full_btn);
		fullButton.setOnClickListener(this);
		seekBar = (SeekBar) bottomBar.findViewById(R.id.fragment_video_seekBar);
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * 显示右边或底部的控制栏
	 */
	private void showControls() {
		Animation down = AnimationUtils.loadAnimation(getContext(), R.anim.tool_bar_menu_show);
		bottomBar.startAnimation(down);
		bottomBar.setVisibility(VISIBLE);

		Animation right = AnimationUtils.loadAnimation(getContext(), R.anim.right_bar_menu_show);
		rightBar.startAnimation(right);
		rightBar.setVisibility(VISIBLE);

		// Kept in step with bar visibility; gestures and taps read it to decide whether to hide or
		// show.
		controlsHidden = false;
	}

	/**
	 * 隐藏右边或底部的控制栏
	 */
	private void hideControls() {
		Animation down = AnimationUtils.loadAnimation(getContext(), R.anim.tool_bar_menu_hide);
		bottomBar.startAnimation(down);
		bottomBar.setVisibility(GONE);

		Animation right = AnimationUtils.loadAnimation(getContext(), R.anim.right_bar_menu_hide);
		rightBar.startAnimation(right);
		rightBar.setVisibility(GONE);

		controlsHidden = true;
	}

	/**
	 * 设置控制组件enable属性
	 */
	private void setViewsEnabled(boolean enable) {
		this.playButton.setEnabled(enable);
		this.seekBar.setEnabled(enable);
		this.fullButton.setEnabled(enable);
		// Also gates onTouchEvent, so disabling the buttons also turns off drag gestures.
		this.playable = enable;
	}

	/**
	 * 进度条状态改变
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (!fromUser) {
			return;
		}
		// Guards the division; for example, progress 250 of max 1000 gives 0.25, which for a 400 s
		// video gives 100000 ms, shown as 00:01:40.
		if (seekBar.getMax() > 0) {
			seekFraction = (float) progress / seekBar.getMax();
		}
		int current = timeForFraction(seekFraction) / 1000;
		seekProgressText.setText(formatTime(current) + " / " + getTotalTimeString());
	}

	/**
	 * 准备滑动进度条
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Resets to the -1 sentinel so a touch that never drags does not seek in
		// onStopTrackingTouch.
		seekFraction = -1;
		seekProgressText.setVisibility(VISIBLE);
	}

	/**
	 * 滑动进度条结束
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		float fraction = this.seekFraction;
		if (fraction < 0) {
			seekProgressText.setVisibility(GONE);
			return;
		}
		if (mediaControl != null) {
			// The fraction becomes milliseconds through timeForFraction before the seek.
			mediaControl.seekTo(timeForFraction(fraction));
		}
		seekProgressText.setVisibility(GONE);
	}


	public float getBrightness() {
		Activity activity = (Activity) getContext();
		// Returns the window override; after the constructor this is 1.0 unless a gesture has
		// changed it.
		return activity.getWindow().getAttributes().screenBrightness;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Before a video is ready, touches get only the default handling and no gestures.
		if (!playable) {
			return super.onTouchEvent(event);
		}

		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchDownX = x;
				this.touchDownY = y;
				break;

			case MotionEvent.ACTION_MOVE:
				// Distances are measured from the touch-down point, not from the previous move, so
				// each move event recomputes the whole offset.
				int distanceX = x - touchDownX;
				int distanceY = y - touchDownY;
				handleGestureMove(distanceX, distanceY);
				break;

			case MotionEvent.ACTION_UP:
				endGesture();
				break;
		}
		return super.onTouchEvent(event);
	}

	//处理触屏改变视频状态
	private void handleGestureMove(int distanceX, int distanceY) {
		switch (gestureMode) {
			case STATE_NONE:
				// Horizontal movement is tested first, so a diagonal drag past 30 px on both axes
				// becomes a seek.
				if (Math.abs(distanceX) > pixelsPerStep) {
					gestureMode = STATE_SEEK;
					seekProgressText.setVisibility(VISIBLE);
				} else if (Math.abs(distanceY) > pixelsPerStep) {
					// A vertical drag in the middle third sets no mode, so it does nothing and a
					// release counts as a tap.
					if (touchDownX > screenWidth * 2 / 3) {
						gestureMode = STATE_VOLUME;
						volumeLayout.setVisibility(VISIBLE);
					} else if (touchDownX < screenWidth / 3) {
						gestureMode = STATE_BRIGHTNESS;
						volumeLayout.setVisibility(VISIBLE);
					}
				}
				break;
			case STATE_SEEK: {
				if (!controlsHidden) {
					hideControls();
				}
				// Each 30 px is one second, with integer division truncating toward zero; for
				// example, a 95 px drag right from 50 s gives 3 steps and a target of 53 s,
				// clamped to 0 to total.
				int seekStep = distanceX / pixelsPerStep;
				String totalTimeString = getTotalTimeString();
				int targetSeconds = getCurrentTime() + seekStep;

				if (targetSeconds < 0) {
					targetSeconds = 0;
				} else if (targetSeconds > getTotalTime()) {
					targetSeconds = getTotalTime();
				}
				seekTargetSeconds = targetSeconds;
				seekProgressText.setText(formatTime(targetSeconds) + " / " + totalTimeString);
				break;
			}
			case STATE_VOLUME: {
				if (!controlsHidden) {
					hideControls();
				}
				// The stream volume is read fresh on every move but only set in endGesture, so the
				// base stays the volume at touch-down.
				volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				int volumeSteps = distanceY / pixelsPerStep;
				// Dragging up gives a negative distance and raises the volume; for example, -65 px
				// is -2 steps, so 7 becomes 9.
				volumeLevel -= volumeSteps;

				if (volumeLevel < 0) {
					volumeLevel = 0;
				} else if (volumeLevel > maxVolume) {
					volumeLevel = maxVolume;
				}
				if (volumeLevel > 0) {
					centerImage.setImageResource(R.mipmap.sound);
				} else {
					centerImage.setImageResource(R.mipmap.no_sound);
				}
				// For example, 9 of 15 shows 60 %.
				int percentage = (volumeLevel * 100) / maxVolume;
				centerText.setText(percentage + " %");
				break;
			}
			case STATE_BRIGHTNESS: {
				if (!controlsHidden) {
					hideControls();
				}
				// Like volume, the window brightness is applied only on release, so this stays the
				// value at touch-down.
				brightness = getBrightness();
				// Whole 30 px steps each change brightness by 10/255; a 95 px downward drag is 3
				// steps, about 0.118 darker, and upward drags brighten.
				float newBright = brightness - (distanceY / pixelsPerStep * 10f / 255f);
				if (newBright < minBrightness) {
					newBright = minBrightness;
				} else if (newBright > maxBrightness) {
					newBright = maxBrightness;
				}
				brightness = newBright;

				centerImage.setImageResource(R.mipmap.brigthness);
				// Maps the clamped range 0.2 to 1.0 onto 0 to 100; for example, 0.6 shows 50 %.
				int currentPercentage = (int) ((newBright - minBrightness) * 100 / (maxBrightness - minBrightness));
				centerText.setText(currentPercentage + " %");
				break;
			}
		}
	}

	/**
	 * 结束触屏对视频状态的影响
	 */
	private void endGesture() {
		switch (gestureMode) {
			case STATE_NONE:
				if (!controlsHidden) {
					// A tap hides visible bars only when it lands above the bottom bar, so taps on
					// the bar itself do not hide it; any tap shows hidden bars.
					if (touchDownY < bottomBar.getTop()) {
						hideControls();
					}
				} else {
					showControls();
				}
				break;
			case STATE_SEEK:
				if (mediaControl != null) {
					// The gesture target is in seconds and seekTo receives milliseconds.
					mediaControl.seekTo(seekTargetSeconds * 1000);
				}
				break;
			case STATE_VOLUME:
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
				break;
			case STATE_BRIGHTNESS:
				setActivityBrightness(brightness);
				break;
		}

		// Reset here so the next touch starts a new mode choice, and the center overlays are
		// hidden whatever the mode was.
		gestureMode = STATE_NONE;
		volumeLayout.setVisibility(GONE);
		seekProgressText.setVisibility(GONE);
	}

	@Override
	public void onVideoSize(int width, int height) {
		// Clearing preparing lets onComplete advance the playlist again.
		preparing = false;
		if (getContext() == null) {
			return;
		}
		progressView.setVisibility(GONE);
		playButton.setImageResource(R.mipmap.btn_pause);
		playable = true;
		setViewsEnabled(true);
	}

	@Override
	public void onError(int what) {
		Toast.makeText(getContext(), "视频无效！错误码：" + what, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Toggles play and pause and swaps the icon to show the action the next click will
			// take.
			case R.id.fragment_video_play_btn: {
				if (mediaControl == null) {
					return;
				}
				if (mediaControl.isPlaying()) {
					playButton.setImageResource(R.mipmap.btn_play);
					mediaControl.pause();
				} else {
					if (playbackEnded) {
						//完成重新播放时
						seekBar.setProgress(0);
						playbackEnded = false;
					}
					playButton.setImageResource(R.mipmap.btn_pause);
					mediaControl.play();
				}
				break;
			}
			case R.id.fragment_video_full_btn:
				// Decides from the current configuration, so each click flips between the two
				// orientations.
				if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					switchToLandscape();
				} else {
					switchToPortrait();
				}
				break;
		}
	}

	public void setMediaPlayControl(VideoPlayer mediaControl) {
		this.mediaControl = mediaControl;
	}

	/**
	 * 时间换成进度条的进度
	 */
	public int toMediaProgress(int max) {
		if (mediaControl == null) {
			return 0;
		}
		int duration = mediaControl.getTotalTime() * 1000;
		int currentPosi = mediaControl.getCurrentTime() * 1000;
		// For example, max 1000, 100 s played of 400 s gives 1000 × 100000 / 400000 = 250; a zero
		// duration gives 0.
		return duration == 0 ? 0 : max * currentPosi / duration;
	}

	public void setItems(int index, List<MediaItem> mediaItems) {
		// A null or empty list is ignored; index must be valid for the list, and the item at index
		// becomes the selected current item.
		if (mediaItems == null || mediaItems.isEmpty()) {
			return;
		}
		currentItem = mediaItems.get(index);
		currentItem.setSelected(true);
		this.currentIndex = index;
		this.playlist.clear();
		this.playlist.addAll(mediaItems);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 转换为进度条时间戳
	 */
	public int timeForFraction(float fraction) {
		if (mediaControl == null) {
			return 0;
		}
		// Total time is multiplied by 1000 here, so the result is in milliseconds.
		return (int) (mediaControl.getTotalTime() * 1000 * fraction);
	}

	@Override
	public void onProgress(int progress) {
		//滑动进度条改变视频播放进度
		if (seekBar.isPressed()) {
			return;
		}
		//设置进度条当前进度
		seekBar.setProgress(toMediaProgress(seekBar.getMax()));
		currentTimeText.setText(getCurrentTimeString());
		totalTimeText.setText(getTotalTimeString());
	}

	/**
	 * 转换成“时：分：秒”时间格式
	 */
	public String formatTime(int time) {
		// For example, 3725 s gives 1 h, 2 min and 5 s, shown as 01:02:05; each part gets a
		// leading zero when it is below 10.
		if (time == 0) {
			return "00:00:00";
		}
		int hours = time / 3600;
		int minute = (time % 3600) / 60;
		int second = time % 60;

		StringBuilder sb = new StringBuilder();
		sb.append(hours > 9 ? "" : "0").append(hours).append(":")
				.append(minute > 9 ? "" : "0").append(minute).append(":")
				.append(second > 9 ? "" : "0").append(second);

		return sb.toString();
	}

	@Override
	public void onPreparing() {
		// Marks a load in progress, so onComplete ignores completions until onVideoSize clears the
		// flag.
		preparing = true;
		Log.e("video11", "onPrepareStart");
		progressView.setVisibility(VISIBLE);
		playable = false;
		setViewsEnabled(false);
	}

	@Override
	public void onComplete() {
		//滑动进度条改变视频播放进度
		if (seekBar.isPressed()) {
			return;
		}
		// Completion events that come while the next video is preparing are ignored, so the
		// playlist does not skip ahead twice; with no playlist there is no next video to load.
		if (preparing || playlist.isEmpty()) {
			return;
		}
		mediaControl.reset();
		playbackEnded = true;
		playButton.setImageResource(R.mipmap.btn_play);
		seekBar.setProgress(seekBar.getMax());
		// Wraps to the start; for example, finishing index 2 of a 3-item list goes to index 0.
		int newIndex = currentIndex + 1;
		if (newIndex >= playlist.size()) {
			newIndex = 0;
		}
		currentIndex = newIndex;
		Log.e("video11", "onPlayCompletion:" + currentIndex);
		if (null != currentItem) {
			currentItem.setSelected(false);
		}
		currentItem = playlist.get(newIndex);
		currentItem.setSelected(true);
		adapter.notifyDataSetChanged();
		playlistView.setSelection(currentIndex);
		// The player is reset above before the new path is loaded; loading then fires onPreparing.
		mediaControl.setVideoPath(currentItem.getUrl());
	}

	/**
	 * 当前播放到的视频时间戳
	 */
	private int getCurrentTime() {
		if (mediaControl == null) {
			return 0;
		}
		return mediaControl.getCurrentTime();
	}

	/**
	 * 当前播放到的视频时间戳字符串
	 */
	private String getCurrentTimeString() {
		return formatTime(mediaControl != null ? mediaControl.getCurrentTime() : 0);
	}

	/**
	 * 视频总时长时间戳字符串
	 */
	private String getTotalTimeString() {
		return formatTime(mediaControl != null ? mediaControl.getTotalTime() : 0);
	}

	/**
	 * 获得视频总时长时间
	 */
	public int getTotalTime() {
		if (mediaControl == null) {
			return 0;
		}
		return mediaControl.getTotalTime();
	}

	/**
	 * 转换成横屏全屏
	 */
	private void switchToLandscape() {
		((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Requests the orientation change and then resizes the bottom bar to 75 dp and shows both
		// time labels.
		applyLandscapeBarLayout();
	}

	/**
	 * 转换成竖屏
	 */
	private void switchToPortrait() {
		((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The portrait layout uses a 60 dp bar and hides the time labels.
		applyPortraitBarLayout();
	}

	/**
	 * 当前为横屏重设控件
	 */
	public void applyLandscapeBarLayout() {
		closeButton.setVisibility(GONE);
		LayoutParams layoutParams = (LayoutParams) bottomBar.getLayoutParams();
		layoutParams.height = dpToPx(getContext(), 75);
		layoutParams.width = LayoutParams.MATCH_PARENT;

		this.currentTimeText.setVisibility(VISIBLE);
		this.totalTimeText.setVisibility(VISIBLE);
		this.fullButton.setImageResource(R.mipmap.video_play_full_cancel);
	}

	/**
	 * 当前为竖屏重设控件
	 */
	public void applyPortraitBarLayout() {
		LayoutParams layoutParams = (LayoutParams) bottomBar.getLayoutParams();
		layoutParams.height = dpToPx(getContext(), 60);
		layoutParams.width = LayoutParams.MATCH_PARENT;

		this.currentTimeText.setVisibility(GONE);
		this.totalTimeText.setVisibility(GONE);
		this.fullButton.setImageResource(R.mipmap.video_play_full);
	}

	public void release() {
		// Destroys the player and drops the reference, so later calls see null and fall back to
		// their zero defaults.
		if (mediaControl != null) {
			mediaControl.destroy();
			mediaControl = null;
		}
	}

	/**
	 * Lists playlist by title; the selected item is drawn in blue and the others in grey.
	 */
	class PlaylistAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return playlist.size();
		}

		@Override
		public MediaItem getItem(int position) {
			return playlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// Views are reused through ItemHolder tags, so each row's text and color are set again
			// on every bind.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
				holder = new ItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.titleView.setText(getItem(position).getTitle());
			if (getItem(position).isSelected()) {
				holder.titleView.setTextColor(0xFF38BCEE);
			} else {
				holder.titleView.setTextColor(0xFF777777);
			}
			return convertView;
		}

		private class ItemHolder {
			TextView titleView;

			ItemHolder(View convertView) {
				titleView = (TextView) convertView.findViewById(android.R.id.text1);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			}
		}
	}
}
