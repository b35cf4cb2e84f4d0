/*
 * Defines the two sides of a view–presenter pair for a media list screen. MediaListView is what
 * the presenter calls to change the screen: messages, loading and empty states, list adapters,
 * permission requests, intents and tab selection. MediaListPresenter takes page, item, refresh and
 * paging events from the screen. Both interfaces have package access, so only classes in this
 * package can implement or reference them.
 */
package com.dradalor.browser.mvp.browser;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dradalor.browser.mvp.bean.MediaCacheList;
import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

import java.util.List;

public class MediaListContract {
    /**
     * Extends Consumer<MediaListPresenter>, so an implementation can be handed the presenter it
     * forwards user events to.
     */
    interface MediaListView extends Consumer<MediaListPresenter> {
        void showMessage(String msg);

        void showTitle(String title);

        void showEmpty();

        void showError();

        void setAdapter(RecyclerView.Adapter adapter);

        void setHeaderAdapter(RecyclerView.Adapter adapter);

        void refreshList();

        void showLoading();

        void hideLoading();

        void requestPermissions(String[] permissions);

        void launchIntent(Intent intent);

        void launchChooser(Intent intent);

        void setSelectedTab(int tab, boolean themed);

        Activity getActivity();
    }

    /**
     * In this package, UrlLoadRunnable calls onPageLoaded, UrlUpdateRunnable calls onUrlCopied,
     * TagsChangeListener calls onItemsDeleted and LoadMoreScrollListener calls onLoadMore.
     */
    interface MediaListPresenter extends Startable {
        void onPageLoaded(String url, MediaCacheList itemCache);

        void onUrlSelected(String url);

        void onItemDeleted(String url);

        /**
         * Takes a whole list in one call; TagsChangeListener passes the saved tag list from its
         * box straight through.
         */
        void onItemsDeleted(List<String> urls);

        void onUrlCopied(String url);

        void onRefresh();

        /**
         * Called only when the list has come to rest on its last item after a scroll, as
         * LoadMoreScrollListener checks.
         */
        void onLoadMore();
    }
}
