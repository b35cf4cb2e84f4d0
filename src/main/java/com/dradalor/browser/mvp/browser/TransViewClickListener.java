/*
 * Click handler for the trans view. BrowserFragment_ViewBinding attaches it, and every accepted
 * click calls onTransViewClick on the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransViewClickListener extends DebouncingOnClickListener {
  final BrowserFragment_ViewBinding binding;
  final BrowserFragment fragment;

  TransViewClickListener(BrowserFragment_ViewBinding binding, BrowserFragment staticTarget) {
    this.binding = binding;
    fragment = staticTarget;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    fragment.onTransViewClick();
  }
}
