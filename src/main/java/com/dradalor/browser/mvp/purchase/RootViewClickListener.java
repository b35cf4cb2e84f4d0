/*
 * Handles clicks on the root view the same way as the close view. Both call rootViewClick and
 * finish the activity, so a tap on the root dismisses the screen.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RootViewClickListener extends DebouncingOnClickListener {
  final PurchaseFragment_ViewBinding binding;
  final PurchaseFragment fragment;

  RootViewClickListener(PurchaseFragment_ViewBinding binding, PurchaseFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.rootViewClick();
  }
}
