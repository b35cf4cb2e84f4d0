/*
 * Click handler for the home view. BrowserFragment_ViewBinding attaches it, and every accepted
 * click calls homeBtnClick on the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeBtnClickListener extends DebouncingOnClickListener {
  final BrowserFragment_ViewBinding binding;
  final BrowserFragment fragment;

  HomeBtnClickListener(BrowserFragment_ViewBinding binding, BrowserFragment staticTarget) {
    this.binding = binding;
    fragment = staticTarget;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    fragment.homeBtnClick();
  }
}
