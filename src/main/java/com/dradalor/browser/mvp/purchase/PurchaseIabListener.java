/*
 * Receives the outcome of a purchase flow started by the presenter and reports it through the
 * presenter's view. A failure shows a toast. A success with one of the three subscription SKUs
 * marks the app ad-free, shows a success toast and closes the activity.
 */
package com.dradalor.browser.mvp.purchase;

import android.util.Log;
import android.widget.Toast;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.BrowserApplication;
import com.dradalor.browser.support.iab.IabHelper;
import com.dradalor.browser.support.iab.IabResult;
import com.dradalor.browser.support.iab.Purchase;

class PurchaseIabListener implements IabHelper.OnIabPurchaseFinishedListener {

    final PurchasePresenterImpl presenter;

    PurchaseIabListener(PurchasePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // Nothing is reported once the shared helper has been cleared.
        if (BrowserApplication.iabHelper == null) return;
        if (result.isFailure()) {
            Toast.makeText(presenter.view.getActivity(), R.string.tips_subs_failure, Toast.LENGTH_LONG).show();
        } else {
            // The match ignores case, so NO_LIMIT_WEEKLY also counts. Any other SKU only gets
            // logged.
            if (info.getSku().equalsIgnoreCase("no_limit_weekly")
                    || info.getSku().equalsIgnoreCase("no_limit_3_month")
                    || info.getSku().equalsIgnoreCase("no_limit_yearly")) {
                BrowserApplication.isAdFree = true;
                Toast.makeText(presenter.view.getActivity(), R.string.tips_subs_success, Toast.LENGTH_LONG).show();
                presenter.view.getActivity().finish();
            }
            Log.e("@@!!", result.toString());
        }
    }
}
