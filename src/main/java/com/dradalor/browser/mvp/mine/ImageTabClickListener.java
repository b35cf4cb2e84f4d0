/*
 * Debounced click handler that forwards a tap to the fragment's imageTabClick.
 * DebouncingOnClickListener drops further clicks until it re-enables, so a quick double tap runs
 * once.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageTabClickListener extends DebouncingOnClickListener {

  final MineFragment_ViewBinding viewBinding;
  final MineFragment fragment;

  ImageTabClickListener(MineFragment_ViewBinding viewBinding, MineFragment fragment) {
    this.viewBinding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.imageTabClick();
  }
}
