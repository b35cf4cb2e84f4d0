/*
 * Calls HomeFragment.networkViewClick, which asks the presenter to retry, for clicks on
 * networkView. As a DebouncingOnClickListener, it ignores rapid repeated clicks.
 */
package com.dradalor.browser.mvp.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NetworkClickListener extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;
  final HomeFragment fragment;

  NetworkClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.networkViewClick();
  }
}
