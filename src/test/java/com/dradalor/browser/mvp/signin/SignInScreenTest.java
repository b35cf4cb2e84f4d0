/*
 * Robolectric tests for the sign-in screen, with TestServer started and shared state reset before
 * each test. signIn fills the phone and password fields, clicks the button and idles the main
 * looper. Local checks answer at once without a request, while a request answers asynchronously,
 * so those tests wait with idleMainUntil. pref reads preferences with a null default, so a key
 * that was never written can be told apart from one that holds an empty string.
 */
package com.dradalor.browser.mvp.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.base.common.core.util.PreferenceUtils;
import testsupport.FreshState;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInScreenTest {

    @Before
    public void setUp() {
        TestServer.start();
        FreshState.reset();
    }

    private static Activity open() {
        Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void signIn(Activity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.nameInputView)).setText(phone);
        ((EditText) a.findViewById(R.id.passwordInputView)).setText(password);
        a.findViewById(R.id.signInBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pref(Activity a, String key) {
        return PreferenceUtils.getInstance().getString(a, key, null);
    }

    @Test
    public void signInButtonOnMainScreenOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.signInBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badFieldsAreRefusedWithoutARequest() {
        Activity a = open();
        // The checks run in order: empty field, malformed phone, then short password; none shows
        // the progress layout or writes a token.
        signIn(a, "", "secret1");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        signIn(a, "1380000000", "secret1");
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        signIn(a, "13800000001", "12345");
        assertEquals("密码有误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.progressLayout).getVisibility());
        assertEquals(null, pref(a, "token"));
    }

    @Test
    public void goodCredentialsStoreTokenAndUid() {
        final Activity a = open();
        // Spaces around the phone are accepted; on success the activity finishes after storing uid
        // "1001" and a 32-character token.
        signIn(a, " 13800000001 ", "secret1");
        TestServer.idleMainUntil(a::isFinishing, 10000);
        assertEquals("1001", pref(a, "uid"));
        assertEquals(32, pref(a, "token").length());
    }

    @Test
    public void wrongCredentialsToastTheServersMessage() {
        final Activity a = open();
        // A wrong password leads to a toast with the server's message, and the token is written as
        // an empty string rather than left unset.
        signIn(a, "13800000001", "secret22");
        TestServer.idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.progressLayout).getVisibility());
        assertEquals("", pref(a, "token"));
        assertFalse(a.isFinishing());
    }
}
