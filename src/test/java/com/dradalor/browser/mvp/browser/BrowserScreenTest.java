/*
 * Robolectric tests of the browser screen, run with the main looper paused so queued work,
 * ApiClient callbacks included, runs only when a test idles it. Each test opens BrowserActivity
 * through the base class's open, then acts on the fragment's views and its WebView client
 * directly, and checks the last URL the web view loaded, the fragment's mode, the history table or
 * the stored preferences. Tests that need server data poll with TestServer.idleMainUntil for up to
 * 20 seconds, because replies come from OkHttp's threads and are only then posted to the main
 * looper.
 */
package com.dradalor.browser.mvp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.History;
import com.dradalor.browser.mvp.CommonActivity;
import com.dradalor.browser.support.preference.PreferenceManager;
import com.dradalor.browser.support.widget.NormalDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseManager;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowserScreenTest extends BrowserTestBase {

    @Test
    public void typedUrlLoadsInBrowseModeAndTypedWordsSearch() {
        open(null);
        assertEquals(BrowserFragment.MODE_EDIT, fragment.mode);
        assertEquals(View.VISIBLE, fragment.historyListView.getVisibility());

        type("example.com/page");
        assertEquals("http://example.com/page", web().getLastLoadedUrl());
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);
        assertEquals(View.GONE, fragment.historyListView.getVisibility());

        type("salt & pepper c++");
        // Words are form-encoded into the search template: spaces become '+', '&' becomes %26 and
        // '+' becomes %2B.
        assertEquals(activity.getString(R.string.search_engines_url, "salt+%26+pepper+c%2B%2B"), web().getLastLoadedUrl());
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);
    }

    @Test
    public void finishedPageIsListedInHistoryAndCanBeOpenedAndDeleted() throws Exception {
        String page = base + "files/hot.html?v=7";
        ActivityController<BrowserActivity> controller = open(page);
        WebViewClient client = web().getWebViewClient();
        // The test calls the client's callbacks itself instead of loading over the network, so the
        // history row checked below is written by them, keyed by the full URL with its query.
        client.onPageStarted(fragment.webView, page, null);
        client.onPageFinished(fragment.webView, page);
        History row = DatabaseManager.getInstance().getDao(History.class).queryForId(page);
        assertNotNull(row);
        assertNotNull(row.getUpdated_at());
        assertEquals(page, fragment.linkView.getText().toString());

        // Edit mode lists three recommended entries, then the stored page.
        fragment.linkView.requestFocus();
        idle();
        RecyclerView list = fragment.historyListView;
        // Position 3 is the stored page; position 0, a recommended entry, keeps its delete button
        // hidden rather than gone.
        assertEquals(4, list.getAdapter().getItemCount());
        HistoryViewHolder holder = (HistoryViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals(page, holder.urlView.getText().toString());
        assertEquals(View.INVISIBLE, ((HistoryViewHolder) list.findViewHolderForAdapterPosition(0)).deleteBtn.getVisibility());

        // Tapping a history row loads its URL and returns to browse mode.
        holder.itemView.performClick();
        idle();
        assertEquals(page, web().getLastLoadedUrl());
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);

        // Focusing the address bar again re-enters edit mode and rebinds the list, so the holder
        // is fetched afresh before its delete button is clicked.
        fragment.linkView.requestFocus();
        idle();
        holder = (HistoryViewHolder) list.findViewHolderForAdapterPosition(3);
        holder.deleteBtn.performClick();
        idle();
        // Deleting removes both the list row and the History row for that URL.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(DatabaseManager.getInstance().getDao(History.class).queryForId(page));

        // Turning the phone keeps the screen and its page.
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers only changes the configuration; configurationChange delivers it to the
        // activity before the loaded URL is read again through web().
        controller.configurationChange();
        assertEquals(page, web().getLastLoadedUrl());
    }

    @Test
    public void backInEditModeClosesTheScreen() {
        // open(null) starts in edit mode, which puts focus in the address bar.
        ActivityController<BrowserActivity> controller = open(null);
        assertTrue(fragment.linkView.hasFocus());
        // Back in edit mode ends the screen instead of just leaving edit mode; driving the
        // controller to destroy lets isDestroyed confirm it.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    /** Touch mode, as on a phone: Cancel, Go and a strip tap each leave edit mode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotVideoStripFillsFromServerAndLoadsNextPageAtTheEnd() {
        open(null);
        assertTrue(fragment.linkView.isInTouchMode());
        assertTrue(fragment.linkView.hasFocus());
        click(fragment.cancelBtn);
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);
        assertEquals(View.GONE, fragment.historyListView.getVisibility());
        type("example.org/news/today");
        assertEquals("http://example.org/news/today", web().getLastLoadedUrl());
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);
        assertEquals(View.GONE, fragment.historyListView.getVisibility());
        fragment.linkView.requestFocus();
        idle();
        assertEquals(BrowserFragment.MODE_EDIT, fragment.mode);

        SitePresenter presenter = (SitePresenter) fragment.presenter;
        // The first page holds 10 items, matching PageSizeUtil.PAGE_SIZE; the wait runs the main
        // looper until the condition holds or 20 seconds pass.
        TestServer.idleMainUntil(() -> presenter.mediaItems.size() == 10, 20000);
        assertEquals(View.VISIBLE, fragment.hotVideoBox.getVisibility());
        assertEquals(1, presenter.page);

        RecyclerView strip = fragment.hotVideoListView;
        // Reaching the last item asks for the next page; the server's second page adds 2 items,
        // giving 12 in all with page at 2.
        strip.smoothScrollToPosition(9);
        TestServer.idleMainUntil(() -> presenter.mediaItems.size() == 12, 20000);
        assertEquals(2, presenter.page);
        assertEquals(12, strip.getAdapter().getItemCount());

        // Tapping a video loads its page.
        View item = strip.getChildAt(0);
        item.performClick();
        idle();
        // After the scroll the first child need not be position 0, so its adapter position is
        // read; position 5 would expect "hot.html?v=6".
        assertEquals(base + "files/hot.html?v=" + (strip.getChildAdapterPosition(item) + 1), web().getLastLoadedUrl());
        assertEquals(BrowserFragment.MODE_BROWSE, fragment.mode);
        assertEquals(View.GONE, fragment.historyListView.getVisibility());
    }

    @Test
    public void pageDialogsAnswerTheEngine() {
        open(base + "files/hot.html");
        WebViewClient client = web().getWebViewClient();
        List<String> answers = new ArrayList<>();
        // Records how each engine handler was answered, in order, for the single check at the end.
        SslErrorHandler ssl = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // The dialog message is checked only for the URL; the certificate values are arbitrary.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), "https://self.test/");
        client.onReceivedSslError(fragment.webView, ssl, error);
        assertEquals(activity.getString(R.string.ssl_error_message, "https://self.test/"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Positive proceeds and negative cancels; a second error is raised to reach the cancel
        // path.
        answer(AlertDialog.BUTTON_POSITIVE);
        client.onReceivedSslError(fragment.webView, ssl, error);
        answer(AlertDialog.BUTTON_NEGATIVE);

        // The user name and password typed into the auth dialog are passed to proceed unchanged.
        client.onReceivedHttpAuthRequest(fragment.webView, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + ":" + password);
            }
        }, "intranet.test", "realm");
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.authUsername)).setText("bob");
        ((EditText) auth.findViewById(R.id.authPassword)).setText("s3cret");
        answer(AlertDialog.BUTTON_POSITIVE);

        // The handler records which message is sent: what 0 is the don't-resend message and what 1
        // the resend one, so a positive answer must send the second.
        Handler engine = new Handler(Looper.getMainLooper(), message -> answers.add("resend " + message.what));
        client.onFormResubmission(fragment.webView, Message.obtain(engine, 0), Message.obtain(engine, 1));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("proceed", "cancel", "bob:s3cret", "resend 1"), answers);
    }

    /**
     * Clicks a button of the most recent dialog and then runs the main-looper work it queued.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Waits for the hot-video reply, which is asked for just before the version flag. */
    void awaitReplies() throws InterruptedException {
        // The first hot-video item marks the first reply; 30 rounds of a 20 ms sleep plus an idle,
        // about 600 ms, give the following reply time to arrive and be delivered.
        SitePresenter presenter = (SitePresenter) fragment.presenter;
        TestServer.idleMainUntil(() -> !presenter.mediaItems.isEmpty(), 20000);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void captureButtonsFollowTheStoreReviewFlag() throws Exception {
        open(base + "files/hot.html");
        awaitReplies();
        // With the test server's default gversion data the capture buttons stay invisible.
        assertEquals(View.INVISIBLE, fragment.getVideoBtn.getVisibility());
        assertEquals(View.INVISIBLE, fragment.getImageBtn.getVisibility());

        // Replacing the server's data with version 15 and audit 2 makes the next open show both
        // capture buttons.
        TestServer.writeData("gversion.json", "{ \"version\": 15, \"audit\": 2 }");
        open(base + "files/hot.html");
        awaitReplies();
        assertEquals(View.VISIBLE, fragment.getVideoBtn.getVisibility());
        assertEquals(View.VISIBLE, fragment.getImageBtn.getVisibility());
    }

    @Test
    public void clipboardLinkIsOfferedAndOpensTheBrowser() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is embedded in other words; the dialog must show the URL alone and the
        // clipboard is emptied once it is offered.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "look at https://example.com/a?b=1 now"));
        CommonActivity main = Robolectric.buildActivity(CommonActivity.class).setup().get();
        idle();

        NormalDialog dialog = null;
        // Keeps the last NormalDialog among all shown dialogs, since other dialogs may also open
        // at start.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof NormalDialog) {
                dialog = (NormalDialog) shown;
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("https://example.com/a?b=1", ((TextView) dialog.findViewById(R.id.contentView)).getText().toString());
        assertEquals("", clipboard.getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        idle();

        // Confirming starts BrowserActivity with the link in its "url" extra.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/a?b=1", started.getStringExtra("url"));
    }

    @Test
    public void firstRunProxyChoiceIsStoredAndReloadIsRefusedWhileI2pIsDown() throws Exception {
        // Installing a package under this name, with proxy mode 0 and the prompt flag cleared,
        // brings up the first-run proxy prompt on open.
        PackageInfo orbot = new PackageInfo();
        orbot.packageName = "org.torproject.android";
        shadowOf(app.getPackageManager()).installPackage(orbot);
        PreferenceManager preferences = PreferenceManager.getInstance(app);
        preferences.setProxyMode(0);
        preferences.setTorPromptShown(false);

        open(base + "files/hot.html");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer stores proxy mode 1 and marks the prompt as shown.
        assertEquals(1, preferences.getProxyMode());
        assertTrue(preferences.isTorPromptShown());

        // I2P chosen, but its router is not running: reload is refused with a toast.
        preferences.setProxyMode(2);
        open(base + "files/hot.html");
        // The latest dialog is still the earlier prompt, so the second open shows no new prompt
        // now that the flag is set.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        pageFinished();
        // The reload count is sampled after the page finishes, so only reloads caused by the
        // button are compared.
        int reloads = web().getReloadInvocations();
        click(fragment.actionView);
        assertEquals(reloads, web().getReloadInvocations());
        assertEquals(activity.getString(R.string.i2p_not_running), ShadowToast.getTextOfLatestToast());

        // Back in mode 0, the same button reloads exactly once.
        preferences.setProxyMode(0);
        click(fragment.actionView);
        assertEquals(reloads + 1, web().getReloadInvocations());
    }
}
