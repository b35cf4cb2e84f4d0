/*
 * Calls HomeFragment.helpViewClick for clicks on guideView, as wired in HomeFragment_ViewBinding.
 * As a DebouncingOnClickListener, it ignores rapid repeated clicks.
 */
package com.dradalor.browser.mvp.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;
  final HomeFragment fragment;

  HelpClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.helpViewClick();
  }
}
