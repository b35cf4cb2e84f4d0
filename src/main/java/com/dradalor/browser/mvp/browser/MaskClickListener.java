/*
 * Click handler for the mask view. BrowserFragment_ViewBinding attaches it, and each accepted
 * click calls maskClick on the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaskClickListener extends DebouncingOnClickListener {
  final BrowserFragment_ViewBinding binding;
  final BrowserFragment fragment;

  MaskClickListener(BrowserFragment_ViewBinding binding, BrowserFragment staticTarget) {
    this.binding = binding;
    fragment = staticTarget;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    fragment.maskClick();
  }
}
