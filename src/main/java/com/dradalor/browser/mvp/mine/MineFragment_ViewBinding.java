/*
 * Butter Knife binding for the fragment. It finds every bound view in the given root, assigns each
 * one to the fragment's field, and attaches debounced click listeners that call the fragment's
 * handlers. Views that carry a handler are also kept in this binding's own fields, so unbind can
 * detach their listeners after clearing the fragment's references.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.AdaptiveLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove click listeners. For cancelBtn and deleteBtn these are the only
   * references, because the fragment has no field for them.
   */
  private View imageTabView;

  private View editBtnView;

  private View videoTabView;

  private View allBtnView;

  private View cancelBtnView;

  private View deleteBtnView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root and names the field in its
    // message, so a layout that lacks any of these views fails at bind time.
    target.videoListView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoListView'", RecyclerView.class);
    target.imageListView = Utils.findRequiredViewAsType(source, R.id.imageListView, "field 'imageListView'", RecyclerView.class);
    // For a view with a handler, the view is found once as a plain View, cast for the field, kept
    // here, and given the listener.
    view = Utils.findRequiredView(source, R.id.imageTab, "field 'imageTab' and method 'imageTabClick'");
    target.imageTab = Utils.castView(view, R.id.imageTab, "field 'imageTab'", ImageView.class);
    imageTabView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'editClick'");
    target.editBtn = Utils.castView(view, R.id.editBtn, "field 'editBtn'", TextView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    // editBtnGroup has no handler and is bound as a plain View, so no cast is needed.
    target.editBtnGroup = Utils.findRequiredView(source, R.id.editBtnGroup, "field 'editBtnGroup'");
    view = Utils.findRequiredView(source, R.id.videoTab, "field 'videoTab' and method 'videoTabClick'");
    target.videoTab = Utils.castView(view, R.id.videoTab, "field 'videoTab'", ImageView.class);
    videoTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.allBtn, "field 'allBtn' and method 'selectAllClick'");
    // allBtn is a plain View in the fragment as well, so it is assigned without a cast.
    target.allBtn = view;
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllClick();
      }
    });
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.videoRefreshLayout, "field 'videoRefreshLayout'", SwipeRefreshLayout.class);
    target.imageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.imageRefreshLayout, "field 'imageRefreshLayout'", SwipeRefreshLayout.class);
    target.imageTagsView = Utils.findRequiredViewAsType(source, R.id.imageTagsView, "field 'imageTagsView'", AdaptiveLayout.class);
    target.videoTagsView = Utils.findRequiredViewAsType(source, R.id.videoTagsView, "field 'videoTagsView'", AdaptiveLayout.class);
    // cancelBtn and deleteBtn are looked up only to attach their handlers.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancelClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteClick'");
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its null checks in selectTab and scrollVideoListToTop see
    // the views as gone.
    target.videoListView = null;
    target.imageListView = null;
    target.imageTab = null;
    target.editBtn = null;
    target.editBtnGroup = null;
    target.videoTab = null;
    target.allBtn = null;
    target.progressLayout = null;
    target.videoRefreshLayout = null;
    target.imageRefreshLayout = null;
    target.imageTagsView = null;
    target.videoTagsView = null;

    // The listeners are removed before the references are dropped, so the views stop calling back
    // into the fragment.
    imageTabView.setOnClickListener(null);
    imageTabView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    videoTabView.setOnClickListener(null);
    videoTabView = null;
    allBtnView.setOnClickListener(null);
    allBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
