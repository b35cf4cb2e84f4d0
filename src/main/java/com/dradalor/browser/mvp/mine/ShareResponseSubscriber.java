/*
 * Handles the server's reply to a share request. The body is parsed as a BaseBean JSON object, and
 * its code decides which toast is shown. finishRefresh is called from onCompleted and onError, not
 * from onNext.
 */
package com.dradalor.browser.mvp.mine;

import android.util.Log;

import com.google.gson.Gson;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.BaseBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

class ShareResponseSubscriber extends Subscriber<ResponseBody> {

  final MinePresenter presenter;

  ShareResponseSubscriber(MinePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onCompleted() {
    this.presenter.view.finishRefresh();
  }

  @Override public void onError(Throwable throwable) {
    Log.e("11", "error:" + throwable.toString());
    this.presenter.view.finishRefresh();
    // A transport error ends the refresh and shows the generic share-failure message.
    this.presenter.view.showToast(this.presenter.view.getActivity().getString(R.string.share_failure));
  }

  @Override public void onNext(ResponseBody body) {
    try {
      String responseString = body.string();

      Gson gson = new Gson();
      BaseBean bean = gson.fromJson(responseString, BaseBean.class);

      // Code 1 means success and code 2 means not signed in. Any other code shows the server's own
      // msg text.
      if (bean.getCode() == 1) {
        this.presenter.view.showToast(this.presenter.view.getActivity().getString(R.string.share_success));

      } else if (bean.getCode() == 2) {
        this.presenter.view.showToast(this.presenter.view.getActivity().getString(R.string.no_signin));

      } else {
        this.presenter.view.showToast(bean.getMsg());
      }

    } catch (IOException e) {
      // A failed body read shows the failure toast; the stream's onCompleted still ends the
      // refresh.
      Log.e("11", "error:" + e.toString());
      this.presenter.view.showToast(this.presenter.view.getActivity().getString(R.string.share_failure));
    }
  }
}
