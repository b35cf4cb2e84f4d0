/*
 * Defines the two sides of a view–presenter pair for a media list screen. MediaListView is what
 * the presenter calls to change the screen: messages, page loads, the tags box, capture buttons,
 * list adapters, tags, the screens it opens and the edit or browse mode. MediaListPresenter takes
 * page, item, refresh and paging events from the screen. Both interfaces have package access, so only classes in this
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

        void loadUrl(String url);

        void showTagsBox();

        void openVideoTab();

        void setHistoryAdapter(RecyclerView.Adapter adapter);

        void setHotVideoAdapter(RecyclerView.Adapter adapter);

        void showHotVideos();

        void hideTagsBox();

        void showCaptureButtons();

        void setTags(String[] tags);

        void launchExtract(Intent intent);

        void launchMine(Intent intent);

        void setMode(int mode, boolean animate);

        Activity getActivity();
    }

    /**
     * In this package, ImageSourceRunnable calls captureImages, VideoSourceRunnable calls
     * captureVideos, TagsChangeListener calls saveVideos and LoadMoreScrollListener calls
     * onLoadMore.
     */
    interface MediaListPresenter extends Startable {
        void captureImages(String html, MediaCacheList itemCache);

        void setPageTitle(String title);

        void setSiteUrl(String url);

        /**
         * Takes a whole list in one call; TagsChangeListener passes the saved tag list from its
         * box straight through.
         */
        void saveVideos(List<String> tags);

        void captureVideos(String html);

        void loadHistory();

        /**
         * Called only when the list has come to rest on its last item after a scroll, as
         * LoadMoreScrollListener checks.
         */
        void onLoadMore();
    }
}
