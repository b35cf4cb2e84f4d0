/*
 * A RecyclerView adapter over a mixed list of objects. It picks a row type from each item's class
 * and builds a different holder for each type. Clicks on media rows go to a MediaClickListener
 * presenter that the inherited base adapter holds.
 */
package com.dradalor.browser.mvp.browser;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter<MediaAdapter.MediaClickListener> {

    /**
     * Holds the caller's list itself, not a copy, so items the owner adds or removes appear here
     * once the adapter is notified.
     */
    List<Object> items;

    // view type
    final int typeMedia = 0;
    final int typeBannerAd = 1;

    /**
     * The listener is passed to the base adapter; the list is kept as given.
     */
    public MediaAdapter(MediaClickListener presenter, List<Object> mediaList) {
        super(presenter);
        this.items = mediaList;
    }

    @Override
    protected Object getModel(int groupPosition, int childPosition) {
        // groupPosition is ignored, so this assumes a flat list indexed by childPosition alone.
        return items.get(childPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is a Media gets typeMedia (0); every other object, of any class, gets
        // typeBannerAd (1).
        return items.get(position) instanceof Media ? typeMedia : typeBannerAd;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 builds a BannerAdViewHolder, which gets no presenter.
        if (viewType == typeBannerAd) {
            return new BannerAdViewHolder(parent);
        }

        // Every other type, including 0 for Media items, builds a HotVideoViewHolder that gets the
        // inherited presenter for click callbacks.
        return new HotVideoViewHolder(parent, presenter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    //=========== click listener ============//
    public interface MediaClickListener extends Presenter {
        void onMediaClick(Media media);
    }
}
