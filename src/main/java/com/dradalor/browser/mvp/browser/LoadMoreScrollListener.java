/*
 * Asks the presenter for more items when the list stops scrolling with its last completely visible
 * item the last one, but only if the last scroll step moved forward.
 */
package com.dradalor.browser.mvp.browser;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final BrowserFragment fragment;
    /**
     * Updated on every scroll step, so it reflects only the most recent step's direction.
     */
    boolean scrolledForward = false;

    LoadMoreScrollListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requires a LinearLayoutManager and only the idle state counts, so a fling fires at most
        // one load when it stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && scrolledForward) {
            fragment.presenter.onLoadMore();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses dx, the horizontal change; a step with dx of 0 or less resets the flag.
        if (dx > 0) {
            scrolledForward = true;
        } else {
            scrolledForward = false;
        }
    }
}
