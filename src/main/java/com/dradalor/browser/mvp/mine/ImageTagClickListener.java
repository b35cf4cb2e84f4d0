/*
 * Click handler for one tag view. It passes its tag to the presenter's toggleExtractTag, then flips the
 * clicked view's selected state.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Tag;

class ImageTagClickListener implements View.OnClickListener {

  final MineFragment fragment;
  final Tag tag;

  ImageTagClickListener(MineFragment fragment, Tag tag) {

    this.fragment = fragment;
    this.tag = tag;
  }

  @Override public void onClick(View view) {
    this.fragment.presenter.toggleExtractTag(this.tag);
    view.setSelected(!view.isSelected());

  }
}
