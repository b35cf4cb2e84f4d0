/*
 * Wires ExtractFragment's annotated fields and click methods to the inflated layout. The
 * constructor finds each required view, stores it on the fragment and attaches one debouncing
 * listener class per @OnClick method. Views that carry click handlers are also kept in private
 * fields so unbind can detach their listeners. unbind reverses both steps and may run only once.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.TagsBox;

public class ExtractFragment_ViewBinding implements Unbinder {
  private ExtractFragment target;

  /**
   * Kept only so unbind can remove the click listeners. backBtn, downloadBtn and mineBtn have no
   * field on the fragment, so these handles are the only references to them.
   */
  private View viewFilter;

  private View viewBack;

  private View viewMask;

  private View viewSelectAll;

  private View viewMine;

  private View viewDownload;

  @UiThread
  public ExtractFragment_ViewBinding(final ExtractFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up, stored in the fragment field and the private
    // handle, then given its listener.
    View view;
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.contentListView, "field 'contentListView'", RecyclerView.class);
    // A missing view throws, and the given description names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.selectAllBtn, "field 'selectAllBtn' and method 'selectAllClick'");
    target.selectAllBtn = view;
    viewSelectAll = view;
    view.setOnClickListener(new SelectAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filterBtn, "field 'filterBtn' and method 'filterClick'");
    target.filterBtn = view;
    viewFilter = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    target.fliterWin = Utils.findRequiredView(source, R.id.fliterWin, "field 'fliterWin'");
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.selectTagsBox = Utils.findRequiredViewAsType(source, R.id.selectTagBox, "field 'selectTagsBox'", TagsBox.class);
    view = Utils.findRequiredView(source, R.id.maskView, "field 'maskView' and method 'maskClick'");
    target.maskView = view;
    viewMask = view;
    view.setOnClickListener(new MaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    viewBack = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.downloadBtn, "method 'downloadClick'");
    viewDownload = view;
    view.setOnClickListener(new DownloadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mineBtn, "method 'mineBtnClick'");
    viewMine = view;
    view.setOnClickListener(new MineClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractFragment target = this.target;
    // The first unbind nulls target, so a second call is rejected before any field is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentListView = null;
    target.selectAllBtn = null;
    target.filterBtn = null;
    target.fliterWin = null;
    target.rangeSeekBar = null;
    target.selectTagsBox = null;
    target.maskView = null;

    // Each listener holds this binding and the fragment, so detaching them lets the views drop
    // those references.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
