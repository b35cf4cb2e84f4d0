/*
 * Swipe-to-refresh handler that reloads the video list by calling the fragment presenter's onRefresh on
 * each pull.
 */
package com.dradalor.browser.mvp.mine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final MineFragment fragment;

  VideoRefreshListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    this.fragment.presenter.onRefresh();
  }
}
