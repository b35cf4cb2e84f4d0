/*
 * Presenter of the home screen. start shows the loading view and fetches the first page of hot
 * videos from the API; the answer becomes a VideoAdapter for the endless carousel, scrolled to a
 * middle position that is a multiple of the list size so the first video is centred and the user
 * can swipe both ways. A failed fetch shows the network view, whose tap calls retry. Tapping a card
 * opens the browser at the video's site_url.
 */
package com.dradalor.browser.mvp.home;

import android.content.Intent;

import com.dradalor.browser.mvp.bean.ListData;
import com.dradalor.browser.mvp.bean.Media;

import net.api.ApiClient;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter, VideoAdapter.OnItemClickListener {

    /**
     * Videos asked for in one fetch.
     */
    static final int PAGE_SIZE = 20;

    final HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        view.accept(this);
    }

    @Override
    public void start() {
        view.hideNetworkError();
        view.showLoading();
        ApiClient.getInstance().fetchVideoPage(1, PAGE_SIZE, new VideoPageCallback(this));
    }

    @Override
    public void retry() {
        start();
    }

    /**
     * Called by VideoPageCallback with the fetched page.
     */
    void showVideos(ListData<Media> result) {
        view.hideLoading();
        if (result == null || result.getCode() != 1 || result.getData() == null) {
            view.showNetworkError();
            return;
        }
        List<Media> medias = result.getData();
        view.setAdapter(new VideoAdapter(this, medias));
        // The adapter reports Integer.MAX_VALUE items for more than one video, so start near the
        // middle, at a multiple of the size, where position % size is 0.
        if (medias.size() > 1) {
            int middle = Integer.MAX_VALUE / 2;
            view.scrollTo(middle - middle % medias.size());
        }
    }

    /**
     * Called by VideoPageCallback when the fetch failed.
     */
    void showError(Throwable error) {
        view.hideLoading();
        view.showNetworkError();
    }

    @Override
    public void onItemClick(int position, Media media) {
        Intent intent = new Intent();
        intent.putExtra("url", media.getSite_url());
        view.launchBrowser(intent);
    }
}
