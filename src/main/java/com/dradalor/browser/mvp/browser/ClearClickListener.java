/*
 * Click handler for the clear view. BrowserFragment_ViewBinding attaches it, and each accepted
 * click calls clearClick on the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearClickListener extends DebouncingOnClickListener {
  final BrowserFragment_ViewBinding binding;
  final BrowserFragment fragment;

  ClearClickListener(BrowserFragment_ViewBinding binding, BrowserFragment staticTarget) {
    this.binding = binding;
    fragment = staticTarget;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    fragment.clearClick();
  }
}
