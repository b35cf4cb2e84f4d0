/*
 * Merges one page of media results into SitePresenter's list, then refreshes its adapter and view.
 */
package com.dradalor.browser.mvp.browser;

import android.util.Log;

import com.dradalor.browser.mvp.bean.ListData;
import com.dradalor.browser.mvp.bean.Media;

import net.api.ResultCallback;

import java.util.List;

class MediaListCallback implements ResultCallback<ListData<Media>> {

    final SitePresenter presenter;
    final int page;

    MediaListCallback(SitePresenter presenter,int page){
        this.presenter = presenter;
        this.page = page;
    }

    /**
     * Page 1 replaces the list and later pages append to it. Empty, null or non-1 replies change
     * nothing, including presenter.page, so a page only counts as loaded when items arrive.
     */
    @Override
    public void onSuccess(ListData<Media> data) {
        if(data.getCode() == 1){
            List<Media> items = data.getData();
            if(items != null && !items.isEmpty()){

                if(page == 1){
                    presenter.mediaItems.clear();
                }
                presenter.page = page;
                presenter.mediaItems.addAll(items);
                presenter.mediaAdapter.notifyDataSetChanged();
                presenter.view.showHotVideos();
            }
        }
    }

    /**
     * Errors are only logged.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("error",e.toString());
    }

}
