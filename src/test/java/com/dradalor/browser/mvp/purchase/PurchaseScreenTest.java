/*
 * Robolectric tests for the purchase screen, reached from the main screen's unlock button.
 * BrowserApplication.isAdFree is static, so setUp resets it to false; a test can also set
 * BrowserApplication.iabHelper to PaidStore, whose purchase flow reports success at once. Without
 * PaidStore, continuing with a plan ends in the failure toast. Every click idles the main looper
 * so that toasts, selection and finish() can be observed right away, and tearDown idles once more
 * so nothing stays queued after the test.
 */
package com.dradalor.browser.mvp.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.BrowserApplication;
import com.dradalor.browser.mvp.main.MainActivity;
import com.dradalor.browser.support.iab.IabHelper;
import com.dradalor.browser.support.iab.IabResult;
import com.dradalor.browser.support.iab.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PurchaseScreenTest {

    /** A store that has been paid: exists only here, among the tests. */
    static class PaidStore extends IabHelper {
        @Override
        public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                                       OnIabPurchaseFinishedListener listener, String extraData) {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "ok"),
                        new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":0}"));
            } catch (JSONException e) {
                // Purchase parses its JSON and may throw JSONException; the test turns that into
                // an unchecked failure.
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
        BrowserApplication.isAdFree = false;
    }

    @After
    public void tearDown() {
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openPurchase() {
        Activity a = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Width is exactly 1080 and height at most 1920; layout then uses the measured height, so
     * every row gets a child view.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void unlockOpensPurchaseScreenListingTheThreeSkus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unlock button starts PurchaseActivity, which is then built from that same intent.
        click(main.findViewById(R.id.unlockBtn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());

        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
        idle();
        RecyclerView rv = list(purchase);
        assertEquals(3, rv.getChildCount());
        // Rows 0 and 2 give the titles of the shortest and longest plans.
        assertEquals("No limit, 1 week : $0.99", ((TextView) rv.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
        assertEquals("No limit, 1 year : $14.99", ((TextView) rv.getChildAt(2).findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void continueWithoutSelectionAsksForAPlanAndCloseViewCloses() {
        Activity a = openPurchase();
        // Continuing with nothing selected shows the select-plan toast and keeps the screen open.
        click(a.findViewById(R.id.continueBtn));
        assertEquals(a.getString(R.string.tips_select_sku), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.closeView));
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectionIsSingleAndTheUnpaidStoreFails() {
        Activity a = openPurchase();
        // Selecting row 1 after row 0 clears row 0, since only one plan can be selected at a time.
        click(list(a).getChildAt(0));
        click(list(a).getChildAt(1));
        RecyclerView rv = list(a);
        assertFalse(rv.getChildAt(0).isSelected());
        assertTrue(rv.getChildAt(1).isSelected());

        click(a.findViewById(R.id.continueBtn));
        assertEquals(a.getString(R.string.tips_subs_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(BrowserApplication.isAdFree);
        assertFalse(a.isFinishing());
    }

    @Test
    public void paidStoreGivesSuccessAndAdFree() {
        Activity a = openPurchase();
        // PaidStore is installed after the activity is open, so the continue button's purchase
        // runs through it.
        BrowserApplication.iabHelper = new PaidStore();
        click(list(a).getChildAt(2));
        click(a.findViewById(R.id.continueBtn));
        assertEquals(a.getString(R.string.tips_subs_success), ShadowToast.getTextOfLatestToast());
        assertTrue(BrowserApplication.isAdFree);
        assertTrue(a.isFinishing());
    }
}
