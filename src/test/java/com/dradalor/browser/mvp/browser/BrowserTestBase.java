/*
 * Gives each browser test a running local server, cleared server data and fresh singletons, along
 * with helpers for driving the browser screen. The helpers open the screen with an optional url
 * extra, drain the paused main looper, click, type into the address field, and make the WebView
 * report a finished page. A test must call open before any helper that reads activity, fragment or
 * the WebView, because open is what fills those fields.
 */
package com.dradalor.browser.mvp.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Proxy;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import testsupport.FreshState;
import testsupport.TestServer;

/** Opens the browser screen and reaches into it; shared by the browser tests. */
public abstract class BrowserTestBase {

    Application app;
    String base;
    BrowserActivity activity;
    BrowserFragment fragment;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // base is the server's root URL; tests append paths such as files/clips.html to it.
        base = TestServer.start();
        TestServer.resetData();
        // Singletons outlive a test in the shared sandbox.
        FreshState.reset();
    }

    @After
    public void tearDown() {
        TestServer.resetData();
        // Tears down the Glide singleton so the next test builds a new one.
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ActivityController<BrowserActivity> open(String url) {
        Intent intent = new Intent(app, BrowserActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        // setup takes the activity through create, start and resume. The idle after it runs the
        // work those steps queued on the main looper.
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        idle();
        activity = controller.get();
        fragment = activity.fragment;
        return controller;
    }

    ShadowWebView web() {
        return shadowOf(fragment.webView);
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    /** The shadow WebView reports progress 0; make it report a finished page. */
    void pageFinished() throws Exception {
        // Swaps the WebView's provider for a dynamic proxy that answers getProgress with 100 and
        // passes every other call to the old provider. It reads fragment.webView, so it only works
        // after open.
        Object provider = ReflectionHelpers.getField(fragment.webView, "mProvider");
        Class<?> type = Class.forName("android.webkit.WebViewProvider");
        ReflectionHelpers.setField(fragment.webView, "mProvider", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[]{type}, (proxy, method, args) ->
                        method.getName().equals("getProgress") ? 100 : method.invoke(provider, args)));
    }

    void type(String text) {
        fragment.linkView.requestFocus();
        idle();
        fragment.linkView.setText(text);
        // Sends GO as the editor action, as the keyboard's Go key would, so the field's action
        // listener handles the text just set.
        fragment.linkView.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

}
