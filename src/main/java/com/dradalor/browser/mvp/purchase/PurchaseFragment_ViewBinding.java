/*
 * Binds PurchaseFragment's list field and attaches click listeners to three views. The root and
 * close views both call rootViewClick, and the continue button calls continueBtnClick. The three
 * views are kept in fields so unbind can detach their listeners and drop the references.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  private View rootView;

  private View closeView;

  private View continueBtn;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, so the layout must define all four views.
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'contentListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rootView, "method 'rootViewClick'");
    rootView = view;
    view.setOnClickListener(new RootViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.closeView, "method 'rootViewClick'");
    closeView = view;
    view.setOnClickListener(new CloseViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'continueBtnClick'");
    continueBtn = view;
    view.setOnClickListener(new ContinueClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    // Target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentListView = null;

    rootView.setOnClickListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    continueBtn.setOnClickListener(null);
    continueBtn = null;
  }
}
