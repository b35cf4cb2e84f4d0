/*
 * Declares both sides of the purchase screen. The presenter is started, asked to purchase and told
 * when the view goes away. The view receives its presenter through accept and shows the adapter it
 * is given.
 */
package com.dradalor.browser.mvp.purchase;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

public class PurchaseContract {

    interface PurchasePresenter extends Startable {
        void purchase();
        void onDestroy();
    }

    interface PurchaseView extends Consumer<PurchasePresenter> {
        void setAdapter(RecyclerView.Adapter adapter);
        Activity getActivity();
    }
}
