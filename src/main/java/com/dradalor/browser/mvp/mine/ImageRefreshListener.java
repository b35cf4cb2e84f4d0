/*
 * Swipe-to-refresh handler that reloads the image grid by calling the fragment presenter's
 * onLoadMore on each pull.
 */
package com.dradalor.browser.mvp.mine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final MineFragment fragment;

  ImageRefreshListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    this.fragment.presenter.onLoadMore();
  }
}
