/*
 * Binds HomeFragment's views and click handlers from the inflated layout and clears them again in
 * unbind. guideView and helpView call helpViewClick, searchBtn and logoView call searchBtnClick,
 * and networkView calls networkViewClick. References to the clickable views are kept here, because
 * HomeFragment has no fields for searchBtn, logoView or helpView, and unbind needs them to detach
 * the listeners.
 */
package com.dradalor.browser.mvp.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View guideViewRef;
  private View networkViewRef;
  private View searchBtnRef;
  private View logoViewRef;
  private View helpViewRef;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once when the id is missing from source, and the quoted description
    // names the field or method in the error.
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.contentListView, "field 'contentListView'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    view = Utils.findRequiredView(source, R.id.guideView, "field 'guideView' and method 'helpViewClick'");
    target.guideView = view;
    guideViewRef = view;
    view.setOnClickListener(new HelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.networkView, "field 'networkView' and method 'networkViewClick'");
    target.networkView = view;
    networkViewRef = view;
    view.setOnClickListener(new NetworkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'searchBtnClick'");
    searchBtnRef = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.logoView, "method 'searchBtnClick'");
    logoViewRef = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.helpView, "method 'helpViewClick'");
    helpViewRef = view;
    view.setOnClickListener(new HelpClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentListView = null;
    target.loadingBar = null;
    target.guideView = null;
    target.networkView = null;

    // Detaching the listeners drops the references that the views hold to these listener objects
    // and, through them, to the fragment.
    guideViewRef.setOnClickListener(null);
    guideViewRef = null;
    networkViewRef.setOnClickListener(null);
    networkViewRef = null;
    searchBtnRef.setOnClickListener(null);
    searchBtnRef = null;
    logoViewRef.setOnClickListener(null);
    logoViewRef = null;
    helpViewRef.setOnClickListener(null);
    helpViewRef = null;
  }
}
