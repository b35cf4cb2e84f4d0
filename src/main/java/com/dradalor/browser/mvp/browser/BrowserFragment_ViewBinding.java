/*
 * Connects a BrowserFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields. It also attaches a click listener to every clickable view,
 * and unbind undoes all of that. Each listener is a small class in this package that holds the
 * fragment and forwards the click to one fragment method. Construct it once after the layout is
 * inflated and call unbind once afterwards, because a second unbind throws.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anthonycr.progress.AnimatedProgressBar;
import com.dradalor.browser.R;
import com.dradalor.browser.support.widget.TagsBox;

public class BrowserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private BrowserFragment target;

  /**
   * Each Ref field keeps a view that received a click listener, so unbind can detach that listener
   * without relying on the fragment's fields. Five of these views never get a fragment field at
   * all.
   */
  private View transViewRef;
  private View actionViewRef;
  private View clearViewRef;
  private View cancelBtnRef;
  private View maskViewRef;
  private View arrowBtnRef;
  private View getImageBtnRef;
  private View getVideoBtnRef;
  private View backwardBtnRef;
  private View forwardBtnRef;
  private View mineViewRef;
  private View backBtnRef;
  private View homeViewRef;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes Utils throw, and
   * the quoted text names the field or method in that error. If a lookup fails partway, the
   * fragment keeps the fields assigned up to that point.
   */
  @androidx.annotation.UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same view can be cast into a fragment field and also
    // kept in its Ref field.
    View view;
    target.browserContainer = Utils.findRequiredViewAsType(source, R.id.browserContainer, "field 'browserContainer'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
    // Clickable views follow one pattern. The view is found, cast into the fragment field and kept
    // in its Ref field. Then a listener is attached that calls back into the fragment.
    view = Utils.findRequiredView(source, R.id.transView, "field 'transView' and method 'onTransViewClick'");
    target.transView = Utils.castView(view, R.id.transView, "field 'transView'", ImageView.class);
    transViewRef = view;
    view.setOnClickListener(new TransViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.actionView, "field 'actionView' and method 'onActionViewClick'");
    target.actionView = Utils.castView(view, R.id.actionView, "field 'actionView'", ImageView.class);
    actionViewRef = view;
    view.setOnClickListener(new ActionViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clearView, "field 'clearView' and method 'clearClick'");
    target.clearView = Utils.castView(view, R.id.clearView, "field 'clearView'", ImageView.class);
    clearViewRef = view;
    view.setOnClickListener(new ClearClickListener(this, target));
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", AnimatedProgressBar.class);
    target.linkView = Utils.findRequiredViewAsType(source, R.id.linkView, "field 'linkView'", EditText.class);
    target.selectTagsBox = Utils.findRequiredViewAsType(source, R.id.selectTagBox, "field 'selectTagsBox'", TagsBox.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    cancelBtnRef = view;
    view.setOnClickListener(new CancelClickListener(this, target));
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
    target.searchBar = Utils.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
    // The mask is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.maskView, "field 'maskView' and method 'maskClick'");
    target.maskView = view;
    maskViewRef = view;
    view.setOnClickListener(new MaskClickListener(this, target));
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", RecyclerView.class);
    target.hotVideoListView = Utils.findRequiredViewAsType(source, R.id.hotVideoListView, "field 'hotVideoListView'", RecyclerView.class);
    target.hotVideoBox = Utils.findRequiredViewAsType(source, R.id.hotVideoBox, "field 'hotVideoBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arrowBtn, "field 'arrowBtn' and method 'arrowBtnClick'");
    target.arrowBtn = Utils.castView(view, R.id.arrowBtn, "field 'arrowBtn'", ImageView.class);
    arrowBtnRef = view;
    view.setOnClickListener(new ArrowBtnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.getImageBtn, "field 'getImageBtn' and method 'onGetImageClick'");
    target.getImageBtn = view;
    getImageBtnRef = view;
    view.setOnClickListener(new GetImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.getVideoBtn, "field 'getVideoBtn' and method 'onGetVideoClick'");
    target.getVideoBtn = view;
    getVideoBtnRef = view;
    view.setOnClickListener(new GetVideoClickListener(this, target));
    // From here on, the views only trigger fragment methods. They are kept solely in Ref fields
    // and are never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.backwardBtn, "method 'onBackwardBtnClick'");
    backwardBtnRef = view;
    view.setOnClickListener(new BackwardBtnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.forwardBtn, "method 'onForwardBtnClick'");
    forwardBtnRef = view;
    view.setOnClickListener(new ForwardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mineView, "method 'mineViewClick'");
    mineViewRef = view;
    view.setOnClickListener(new MineClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClick'");
    backBtnRef = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.homeView, "method 'homeBtnClick'");
    homeViewRef = view;
    view.setOnClickListener(new HomeBtnClickListener(this, target));
  }

  /**
   * Releases the bindings. It must be called once, and this object is unusable afterwards.
   */
  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call throws instead of clearing everything twice.
    this.target = null;

    // Nulls every fragment view field so the fragment holds no views after unbinding. Views
    // without a field are handled only through the Ref fields below.
    target.browserContainer = null;
    target.bottomBar = null;
    target.transView = null;
    target.actionView = null;
    target.clearView = null;
    target.progressView = null;
    target.linkView = null;
    target.selectTagsBox = null;
    target.cancelBtn = null;
    target.topbar = null;
    target.searchBar = null;
    target.maskView = null;
    target.historyListView = null;
    target.hotVideoListView = null;
    target.hotVideoBox = null;
    target.arrowBtn = null;
    target.getImageBtn = null;
    target.getVideoBtn = null;

    // Removing each listener drops the view's path back to the fragment, and then the Ref field
    // itself is cleared.
    transViewRef.setOnClickListener(null);
    transViewRef = null;
    actionViewRef.setOnClickListener(null);
    actionViewRef = null;
    clearViewRef.setOnClickListener(null);
    clearViewRef = null;
    cancelBtnRef.setOnClickListener(null);
    cancelBtnRef = null;
    maskViewRef.setOnClickListener(null);
    maskViewRef = null;
    arrowBtnRef.setOnClickListener(null);
    arrowBtnRef = null;
    getImageBtnRef.setOnClickListener(null);
    getImageBtnRef = null;
    getVideoBtnRef.setOnClickListener(null);
    getVideoBtnRef = null;
    backwardBtnRef.setOnClickListener(null);
    backwardBtnRef = null;
    forwardBtnRef.setOnClickListener(null);
    forwardBtnRef = null;
    mineViewRef.setOnClickListener(null);
    mineViewRef = null;
    backBtnRef.setOnClickListener(null);
    backBtnRef = null;
    homeViewRef.setOnClickListener(null);
    homeViewRef = null;
  }
}
