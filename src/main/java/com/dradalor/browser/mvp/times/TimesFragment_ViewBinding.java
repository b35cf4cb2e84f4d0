package com.dradalor.browser.mvp.times;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalor.browser.R;

public class TimesFragment_ViewBinding implements Unbinder {
  private TimesFragment target;

  private View viewAdBtn;

  private View shareBtn;

  @UiThread
  public TimesFragment_ViewBinding(final TimesFragment target, View source) {
    this.target = target;

    View view;
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    // viewAdBtn is both a field and a click target. It is looked up once as a plain View, cast to
    // TextView for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.viewAdBtn, "field 'viewAdBtn' and method 'viewAdClick'");
    target.viewAdBtn = Utils.castView(view, R.id.viewAdBtn, "field 'viewAdBtn'", TextView.class);
    viewAdBtn = view;
    view.setOnClickListener(new ViewAdClickListener(this, target));
    target.copyrightView = Utils.findRequiredViewAsType(source, R.id.copyrightView, "field 'copyrightView'", TextView.class);
    // shareBtn has no field on the fragment; only this binding holds it, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'shareClick'");
    shareBtn = view;
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesFragment target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countView = null;
    target.viewAdBtn = null;
    target.copyrightView = null;

    viewAdBtn.setOnClickListener(null);
    viewAdBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
  }
}
