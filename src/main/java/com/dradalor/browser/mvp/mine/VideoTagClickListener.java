/*
 * Click handler for one tag view. It passes its tag to the presenter's toggleMediaTag, then flips the
 * clicked view's selected state.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Tag;

class VideoTagClickListener implements View.OnClickListener {

  final MineFragment fragment;
  final Tag tag;

  VideoTagClickListener(MineFragment fragment, Tag tag) {

    this.fragment = fragment;
    this.tag = tag;
  }

  @Override public void onClick(View view) {
    this.fragment.presenter.toggleMediaTag(this.tag);
    view.setSelected(!view.isSelected());

  }
}
