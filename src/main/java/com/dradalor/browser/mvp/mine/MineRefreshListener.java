/*
 * Swipe-to-refresh handler that reloads all content by calling the fragment presenter's onRefresh on
 * each pull.
 */
package com.dradalor.browser.mvp.mine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final MineFragment fragment;

  MineRefreshListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    this.fragment.presenter.onRefresh();
  }
}
