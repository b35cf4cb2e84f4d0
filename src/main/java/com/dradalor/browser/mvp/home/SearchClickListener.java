/*
 * Passes the clicked view to HomeFragment.searchBtnClick for clicks on searchBtn, as wired in
 * HomeFragment_ViewBinding. As a DebouncingOnClickListener, it ignores rapid repeated clicks.
 */
package com.dradalor.browser.mvp.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
  final HomeFragment_ViewBinding binding;
  final HomeFragment fragment;

  SearchClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.searchBtnClick(p0);
  }
}
