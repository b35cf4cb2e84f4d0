/*
 * Hosts an in-app web browser whose top bar switches between an edit mode, where the URL field,
 * history list and keyboard are shown, and a browse mode, where the page, the stop/reload action
 * and the translate toggle are shown. onViewCreated builds the WebView in code, attaches its
 * helper clients and a JavaScript bridge, then picks the starting mode from the launching intent's
 * "url" extra. Page events come in through the WebPageView methods, which update the progress bar,
 * the stored addresses and the translate toggle, while history, titles and site URLs go to the
 * presenter supplied through accept. The capture buttons inject a script that sends the page's
 * full HTML back through the bridge for video or image extraction. onDestroyView tears the WebView
 * down and sets it to null, so later callers that check for null stop early.
 */
package com.dradalor.browser.mvp.browser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.progress.AnimatedProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.MediaCacheList;
import com.dradalor.browser.mvp.bean.MediaSize;
import com.dradalor.browser.mvp.extract.ExtractActivity;
import com.dradalor.browser.mvp.mine.MineActivity;
import com.dradalor.browser.support.utils.ProxyUtils;
import com.dradalor.browser.support.widget.BrowserView;
import com.dradalor.browser.support.widget.NormalDialog;
import com.dradalor.browser.support.widget.TagsBox;
import com.dradalor.library.base.mvp.BaseFragment;
import common.lib.core.ui.utils.DimensionUtil;
import common.lib.core.ui.utils.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BrowserFragment extends BaseFragment implements MediaListContract.MediaListView, WebPageView {
    @BindView(R.id.linkView)
    EditText linkView;
    @BindView(R.id.browserContainer)
    FrameLayout browserContainer;
    @BindView(R.id.bottomBar)
    View bottomBar;
    @BindView(R.id.clearView)
    ImageView clearView;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.transView)
    ImageView transView;
    @BindView(R.id.arrowBtn)
    ImageView arrowBtn;
    @BindView(R.id.hotVideoBox)
    LinearLayout hotVideoBox;
    @BindView(R.id.searchBar)
    View searchBar;
    @BindView(R.id.getVideoBtn)
    View getVideoBtn;
    @BindView(R.id.getImageBtn)
    View getImageBtn;
    @BindView(R.id.selectTagBox)
    TagsBox selectTagsBox;
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.progressView)
    AnimatedProgressBar progressView;
    @BindView(R.id.actionView)
    ImageView actionView;
    @BindView(R.id.topbar)
    LinearLayout topbar;
    @BindView(R.id.historyListView)
    RecyclerView historyListView;
    @BindView(R.id.hotVideoListView)
    RecyclerView hotVideoListView;
    // 浏览器切换
    public static final int MODE_EDIT = 0;
    /**
     * setMode treats any value other than MODE_EDIT as browse mode; MODE_BROWSE itself is only
     * compared for equality in setLoadedUrl.
     */
    public static final int MODE_BROWSE = 1;
    InputMethodManager inputMethodManager;
    /**
     * Natural width of the cancel button, measured once in measureTopbar; setMode animates the
     * button to this width when entering edit mode.
     */
    int cancelBtnWidth;
    /**
     * Starts at -1, which matches neither mode, so the same-mode check never skips the first
     * setMode call from onViewCreated.
     */
    int mode = -1;
    private static final int SDK_VERSION = android.os.Build.VERSION.SDK_INT;

    // js桥接
    final class JsBridge {
        /**
         * Lets the runnables that are handed this bridge reach the enclosing fragment.
         */
        final BrowserFragment fragment = BrowserFragment.this;

        /**
         * The injected capture script calls this with the page's full outer HTML. Bridge methods
         * run off the UI thread, so the work is posted to the WebView's thread before it touches
         * any views.
         */
        @JavascriptInterface
        public void loadSource(String html) {
            webView.post(new VideoSourceRunnable(this, html));
        }

        /**
         * Same hand-off as loadSource, used by the image-capture script.
         */
        @JavascriptInterface
        public void loadImageSource(String html) {
            webView.post(new ImageSourceRunnable(this, html));
        }
    }

    // 加载限制
    private int loadLimit = 5;
    /**
     * Address of the last loaded page that is not a translation page; the translate toggle builds
     * its target from this value and also returns to it.
     */
    String currentUrl = "";

    private static final String DNT_HEADER = "DNT";
    public static final String REQUESTED_WITH_HEADER = "X-Requested-With";
    public static final String WAP_PROFILE_HEADER = "X-Wap-Profile";
    /**
     * Created in onViewCreated and set to null in onDestroyView; methods that may run after
     * teardown check it for null first.
     */
    BrowserView webView;
    BrowserWebViewClient webViewClient;
    MediaListContract.MediaListPresenter presenter;
    @Nullable
    private static String userAgent;
    /**
     * Media sizes reported through addMediaSize collect here until clearMediaCache empties the
     * list.
     */
    MediaCacheList mediaCache = new MediaCacheList();
    /**
     * getRequestHeaders returns this map itself, so entries one caller adds are seen by every
     * later reader.
     */
    @NonNull
    private final Map<String, String> requestHeaders = new HashMap<>();
    NormalDialog dialog;
    FirebaseAnalytics analytics;
    boolean enabled = true;

    // 设置底部栏隐藏
    private void hideBottomBar() {
        // Translating by the bar's bottom coordinate within its parent pushes it below its own
        // bottom edge; showBottomBar animates the translation back to 0.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(bottomBar
                , "TranslationY", bottomBar.getBottom());
        hideAnim.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(hideAnim);
        animatorSet.addListener(new BottomBarHideListener(this));
        animatorSet.start();
    }

    private void hideHistory() {
        // The early return keeps a second call from replaying the hide animation.
        if (historyListView.getVisibility() != View.VISIBLE) {
            // 已经隐藏
            return;
        }
        Animation hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_hide);
        historyListView.startAnimation(hideAnim);
        historyListView.setVisibility(View.GONE);
    }

    private void hideHotVideos() {
        if (hotVideoBox.getVisibility() != View.VISIBLE) {
            // 已经隐藏
            return;
        }
        // The arrow's selected state mirrors whether the box is shown, and arrowBtnClick reads it
        // to decide which way to toggle.
        arrowBtn.setSelected(false);
        Animation hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_slide_out);
        hotVideoBox.startAnimation(hideAnim);
        // INVISIBLE keeps the box's layout space; the margin update is posted so that it runs
        // after this pass.
        hotVideoBox.setVisibility(View.INVISIBLE);
        hotVideoBox.post(new BottomMarginUpdater(this));
    }

    /**
     * stops the page while it is loading, otherwise reloads it
     */
    private void onActionClick() {
        // Returns early once onDestroyView has cleared webView or the fragment is detached.
        if (webView == null || getActivity() == null) {
            return;
        }
        // Progress below 100 means a load is in flight, so the action stops it; updateActionIcon
        // shows the stop icon for the same range.
        if (webView.getProgress() < 100) {
            webView.stopLoading();
        } else {
            // Nothing is reloaded when the proxy check fails.
            if (!ProxyUtils.getInstance(getActivity()).checkProxyAvailable(getActivity())) {
                return;
            }
            // Reloading about:blank would only show the blank page again, so the last non-blank
            // address recorded by setCurrentUrl is loaded instead.
            if ("about:blank".equalsIgnoreCase(webView.getUrl()) && !TextUtils.isEmpty(lastUrl)) {
                webView.loadUrl(lastUrl);
            } else {
                webView.reload();
            }
        }
    }

    private void setupWebView() {
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webViewClient = new BrowserWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        userAgent = webView.getSettings().getUserAgentString();
        applySettings(getActivity());
    }

    private void setupLinkView() {
        linkView.setOnEditorActionListener(new UrlEditorActionListener(this));
        linkView.setOnFocusChangeListener(new UrlFocusListener(this));
        linkView.addTextChangedListener(new ClearButtonWatcher(this));
    }

    private void measureTopbar() {
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topbar.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , DimensionUtil.dpToPx(getActivity(), 44F));
        }
        // The bar is 50 dp wider than the screen so that setMode can push the extra part past the
        // left edge with a -50 dp margin. For example, a 1080 px screen at density 3 gives 1080 +
        // 150 = 1230 px.
        params.width = screenWidth + DimensionUtil.dpToPx(getActivity(), 50F);
        topbar.setLayoutParams(params);
        // An UNSPECIFIED spec with size 0 lets the button report its natural width, which edit
        // mode later animates to.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        cancelBtn.measure(measureSpec, measureSpec);
        cancelBtnWidth = cancelBtn.getMeasuredWidth();
    }

    /**
     * show the bottom bar with an animation
     */
    private void showBottomBar() {
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(bottomBar, "TranslationY", 0);
        showAnim.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(showAnim);
        animatorSet.addListener(new BottomBarShowListener(this));
        animatorSet.start();
    }

    private void showHistory() {
        if (historyListView.getVisibility() == View.VISIBLE) {
            // already shown
            return;
        }
        historyListView.setVisibility(View.VISIBLE);
        Animation showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.filter_show);
        historyListView.startAnimation(showAnim);
    }

    private void updateActionIcon(boolean loading) {
        // Shows the stop icon while loading and the refresh icon once progress reaches 100.
        int resource = loading ? R.mipmap.browser_stop : R.mipmap.browser_refresh;
        actionView.setImageResource(resource);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(linkView.getWindowToken(), 0);
    }

    public void goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void showKeyboard() {
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which hideKeyboard
        // does when browse mode starts.
        inputMethodManager.showSoftInput(linkView, InputMethodManager.SHOW_FORCED);
    }

    @OnClick({R.id.arrowBtn})
    public void arrowBtnClick() {
        if (arrowBtn.isSelected()) {
            hideHotVideos();
        } else {
            showHotVideos();
        }
    }

    /**
     * init the WebSettings of the WebView
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public synchronized void applySettings(@NonNull Context context) {
        // The null check lets this call do nothing after onDestroyView.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript must stay enabled for the injected capture scripts and the localObj bridge to
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages are always fetched from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Media may start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
    }

    @OnClick({R.id.backBtn})
    public void backBtnClick() {
        getActivity().finish();
    }

    @Override
    public void setLoadedUrl(String url) {
        // Translation-page addresses are not stored, so currentUrl keeps the original page while
        // its translation is shown.
        if (!url.startsWith("http://www.translatetheweb.com")
                && !url.startsWith("https://www.translatetheweb.com")) {
            currentUrl = url;
        }
        // In browse mode the toggle is selected exactly when the loaded page is the translation
        // page.
        if (mode == MODE_BROWSE) {
            transView.setVisibility(View.VISIBLE);
            boolean selected = url.startsWith("http://www.translatetheweb.com")
                    || url.startsWith("https://www.translatetheweb.com");
            transView.setSelected(selected);
        } else {
            transView.setVisibility(View.INVISIBLE);
        }

        // Re-enables the toggle, which onViewCreated and onTransViewClick disable, once a load
        // reports its URL.
        transView.setEnabled(true);
    }

    @OnClick({R.id.cancelBtn})
    public void cancelClick() {
        // Cancel always returns to browse mode, with animation.
        setMode(MODE_BROWSE, true);
    }

    @OnClick({R.id.clearView})
    public void clearClick() {
        linkView.setText("");
    }

    @Override
    public void setPageTitle(String title) {
        presenter.setPageTitle(title);
    }

    private String lastUrl = "";

    @Override
    public void setCurrentUrl(String url) {
        // about:blank is never stored, so lastUrl keeps the last real address for onActionClick.
        if (!"about:blank".equalsIgnoreCase(url)) {
            lastUrl = url;
        }
    }

    @Override
    public void showTagsBox() {
        selectTagsBox.slideIn();
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    @OnClick({R.id.homeBtn})
    public void homeBtnClick() {
        // The device language code, such as en, is appended as the lang query parameter.
        loadUrl("http://www.homepage.example?lang=" + Locale.getDefault().getLanguage());
    }

    @Override
    public void hideTagsBox() {
        selectTagsBox.slideOut();
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void showCaptureButtons() {
        getVideoBtn.setVisibility(View.VISIBLE);
        getImageBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.maskView})
    public void maskClick() {
        selectTagsBox.slideOut();
        maskView.setVisibility(View.GONE);
    }

    @OnClick({R.id.mineView})
    public void mineViewClick() {
        Intent intent = new Intent();
        // Tab index 1 is passed to MineActivity through launchMine.
        intent.putExtra("tab", 1);
        launchMine(intent);
    }

    @OnClick(R.id.actionView)
    public void onActionViewClick() {
        onActionClick();
    }

    @OnClick(R.id.backwardBtn)
    public void onBackwardBtnClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @OnClick(R.id.forwardBtn)
    public void onForwardBtnClick() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @OnClick(R.id.getImageBtn)
    public void onGetImageClick() {
        analytics.logEvent("browser_image_btn_count", null);
        // Runs a script in the page that passes the html element's outer HTML to the bridge
        // registered as localObj, which posts it for image extraction.
        webView.loadUrl("javascript:window.localObj.loadImageSource(document" +
                ".getElementsByTagName('html')[0].outerHTML);");
    }

    @OnClick(R.id.getVideoBtn)
    public void onGetVideoClick() {
        analytics.logEvent("browser_video_btn_count", null);
        // Same script as the image button, except that it calls loadSource for video extraction.
        webView.loadUrl("javascript:window.localObj.loadSource(document" +
                ".getElementsByTagName('html')[0].outerHTML);");
    }

    @OnClick(R.id.transView)
    public void onTransViewClick() {
        // Taps are ignored while a page is still loading.
        if (webView.getProgress() < 100) {
            return;
        }
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // When the page is not a translation, currentUrl is URL-encoded into the a parameter; for
        // example, a/b?x=1 becomes a%2Fb%3Fx%3D1. When the translation page is already shown, the
        // original address is loaded instead.
        if (!url.startsWith("http://www.translatetheweb.com")
                && !url.startsWith("https://www.translatetheweb.com")) {
            try {
                url = String.format("http://www.translatetheweb.com/?a=%s",
                        URLEncoder.encode(currentUrl, "utf8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, url keeps the address that is shown now, so that page is
                // loaded again.
                e.printStackTrace();
            }
        } else {
            url = currentUrl;
        }
        // The toggle stays disabled until setLoadedUrl re-enables it after the next load.
        transView.setEnabled(false);
        loadUrl(url);
    }

    @Override
    public void showHotVideos() {
        if (hotVideoBox.getVisibility() == View.VISIBLE) {
            return;
        }
        arrowBtn.setSelected(true);
        hotVideoBox.setVisibility(View.VISIBLE);
        Animation showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_slide_in);
        hotVideoBox.startAnimation(showAnim);
        // Posted so the updater runs after the newly visible box has been laid out.
        hotVideoBox.post(new HotVideoLayoutUpdater(this));
    }

    @Override
    public void onDestroyView() {
        Log.e("@@##", "onDestroy1");
        // The WebView is detached from its container before it is destroyed.
        if (browserContainer != null) {
            browserContainer.removeAllViews();
        }
        // Teardown order: stop the load, drop history and cache, swap in a blank page, then pause
        // and destroy. Setting the field to null makes later null checks skip their work.
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        Log.e("@@##", "onDestroy2");
        // The focused URL bar leaves the screen after the views are unbound.
        linkView.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void clearMediaCache() {
        mediaCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void openVideoTab() {
        Intent intent = new Intent();
        intent.putExtra("tab", 1);
        launchMine(intent);
        hideTagsBox();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        historyListView.setLayoutManager(manager);
        // A second manager is created because one layout manager can serve only one RecyclerView.
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotVideoListView.setLayoutManager(manager);
        hotVideoListView.setHasFixedSize(true);
        hotVideoListView.addOnScrollListener(new LoadMoreScrollListener(this));
        inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        bottomBar.setEnabled(false);
        // The WebView is built in code and placed in browserContainer, which onDestroyView empties
        // again.
        webView = new BrowserView(getActivity());
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT));
        browserContainer.addView(webView);
        // Registered under localObj, the name the capture scripts call.
        webView.addJavascriptInterface(new JsBridge(), "localObj");
        // Stays disabled until setLoadedUrl reports the first page.
        transView.setEnabled(false);
        // Must run before setMode, which reads cancelBtnWidth when entering edit mode.
        measureTopbar();
        // setupWebView reads and configures the WebView, so it has to follow the WebView's
        // creation.
        setupWebView();
        setupLinkView();
        Intent intent = getActivity().getIntent();
        // A missing or empty url extra opens edit mode with focus and the keyboard; otherwise the
        // page loads at once and browse mode is set without animation.
        String url = intent.getStringExtra("url");
        loadLimit = 5;
        if (TextUtils.isEmpty(url)) {
            linkView.requestFocus();
            setMode(MODE_EDIT, true);
        } else {
            linkView.clearFocus();
            hideKeyboard();
            webView.loadUrl(url);
            setMode(MODE_BROWSE, false);
        }
        selectTagsBox.setOnSaveClickListener(new TagsChangeListener(this));
        // The capture buttons stay hidden until showCaptureButtons is called.
        getImageBtn.setVisibility(View.INVISIBLE);
        getVideoBtn.setVisibility(View.INVISIBLE);
        // The presenter may not have been supplied through accept yet, in which case start is
        // skipped.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void launchMine(Intent intent) {
        intent.setClass(getActivity(), MineActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void setProgress(int progress) {
        // Progress reports that arrive after the fragment is detached are dropped.
        if (getActivity() == null) {
            return;
        }
        updateActionIcon(progress < 100);
        progressView.setProgress(progress);
    }

    @Override
    public void setHotVideoAdapter(RecyclerView.Adapter adapter) {
        hotVideoListView.setAdapter(adapter);
    }

    @Override
    public void launchExtract(Intent intent) {
        intent.setClass(getActivity(), ExtractActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void setHistoryAdapter(RecyclerView.Adapter adapter) {
        historyListView.setAdapter(adapter);
    }

    @Override
    public void loadUrl(String url) {
        // Any load in progress is stopped before the new address is requested.
        webView.stopLoading();
        webView.loadUrl(url);
    }

    @Override
    public void setFavicon(Bitmap icon) {

    }

    @Override
    public void accept(MediaListContract.MediaListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUploadCallback(ValueCallback<Uri> callback) {

    }

    @Override
    public void setFileChooserCallback(ValueCallback<Uri[]> callback) {

    }

    @Override
    public void setFullscreen(boolean isFullscreen) {

    }

    @Override
    public void setBackEnabled(boolean enabled) {

    }

    @Override
    public void showUrl(String url, boolean replace) {
        // Nothing happens for an empty URL, a detached fragment or a missing presenter; otherwise
        // both the field and the presenter receive the URL.
        if (TextUtils.isEmpty(url) || getActivity() == null || presenter == null) {
            return;
        }
        linkView.setText(url);
        presenter.setSiteUrl(url);
    }

    @Override
    public void addMediaSize(MediaSize urlSize) {
        mediaCache.add(urlSize);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMode(int newMode, boolean animate) {
        // 同一个模式就不变了
        if (mode == newMode) {
            return;
        }
        // 判断进入浏览模式还是编辑模式
        int startMargin;
        int endMargin;
        int startWidth;
        int endWidth;
        // Edit mode slides the top bar left by 50 dp and grows the cancel button from its current
        // width to its measured natural width. Browse mode reverses the margin and animates the
        // button to 50 dp.
        if (newMode == MODE_EDIT) {
            // 进入编辑模式
            presenter.loadHistory();
            startWidth = cancelBtn.getWidth();
            endWidth = cancelBtnWidth;
            startMargin = 0;
            endMargin = -DimensionUtil.dpToPx(getActivity(), 50F);
            // 显示历史记录
            showHistory();
            showKeyboard();
            // The clear button appears only when the field already holds text.
            if (linkView.getText().length() > 0) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.GONE);
            }
            actionView.setVisibility(View.INVISIBLE);
            transView.setVisibility(View.INVISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            startWidth = cancelBtn.getWidth();
            endWidth = DimensionUtil.dpToPx(getActivity(), 50F);
            startMargin = -DimensionUtil.dpToPx(getActivity(), 50F);
            endMargin = 0;
            // 隐藏历史记录
            hideHistory();
            hideKeyboard();
            clearView.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
            // The translate toggle is shown only once a page address has been recorded.
            if (TextUtils.isEmpty(currentUrl)) {
                transView.setVisibility(View.INVISIBLE);
            } else {
                transView.setVisibility(View.VISIBLE);
            }
            linkView.clearFocus();
            cancelBtn.setVisibility(View.INVISIBLE);
        }
        if (animate) {
            // Both animators run together over 500 ms: one animates the margin values and one the
            // width values, each handing them to its listener.
            ValueAnimator animator = ValueAnimator.ofInt(startMargin, endMargin).setDuration(500);
            animator.addUpdateListener(new TopbarAnimatorListener(this));
            animator.start();
            animator = ValueAnimator.ofInt(startWidth, endWidth).setDuration(500);
            animator.addUpdateListener(new CancelButtonAnimatorListener(this));
            animator.start();
        } else {
            // Without animation only the final left margin is applied, and the cancel button keeps
            // its current width.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topbar.getLayoutParams();
            params.leftMargin = endMargin;
            topbar.requestLayout();
        }
        // Stored last, so the same-mode check compares against the previous mode until the
        // transition is set up.
        mode = newMode;
    }

    @Override
    public void setTags(String[] tags) {
        selectTagsBox.setTags(tags);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2000 re-runs the video capture script on the current page, and 2001 re-runs
        // the image capture script.
        if (requestCode == 2000) {
            webView.loadUrl("javascript:window.localObj.loadSource(document" +
                    ".getElementsByTagName('html')[0].outerHTML);");
        } else if (requestCode == 2001) {
            webView.loadUrl("javascript:window.localObj.loadImageSource(document" +
                    ".getElementsByTagName('html')[0].outerHTML);");
        }
    }
}
