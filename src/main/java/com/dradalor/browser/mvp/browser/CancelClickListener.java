/*
 * Click handler for the cancel button. BrowserFragment_ViewBinding attaches it, and each accepted
 * click calls cancelClick on the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final BrowserFragment_ViewBinding binding;
  final BrowserFragment fragment;

  CancelClickListener(BrowserFragment_ViewBinding binding, BrowserFragment staticTarget) {
    this.binding = binding;
    fragment = staticTarget;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    fragment.cancelClick();
  }
}
