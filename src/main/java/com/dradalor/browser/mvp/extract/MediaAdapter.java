/*
 * Adapter for the extract grid. It shows one ImageViewHolder per Media item, or a single
 * EmptyViewHolder when the list is empty. The list is stored by reference and never copied, so
 * every count and lookup reads its owner's current contents. The presenter passed to the base
 * class must implement ItemClickListener, because it is cast to that type for each image holder.
 */
package com.dradalor.browser.mvp.extract;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.empty.EmptyViewHolder;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter{

    /**
     * Presenter side of item clicks; image holders report the clicked position and media to it.
     */
    public interface ItemClickListener extends Presenter{
        void onItemClick(int position, Media media);
    }

    private static final int TYPE_MEDIA = 0;
    /**
     * Negative so it cannot collide with TYPE_MEDIA.
     */
    private static final int TYPE_EMPTY = -1;

    List<Media> medias;

    public MediaAdapter(ItemClickListener listener, List<Media> medias) {
          super(listener);
        this.medias = medias;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        switch (viewType) {
            case TYPE_MEDIA:
                // This cast fails if the presenter given to the constructor is not an
                // ItemClickListener.
                holder = new ImageViewHolder(parent, (ItemClickListener) presenter);
                break;

            case TYPE_EMPTY:
                holder = new EmptyViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    protected Media getModel(int viewType, int position) {
        // The only row of an empty list is the placeholder, so it gets null, which EmptyViewHolder
        // ignores.
        if (medias.isEmpty()) return null;

        return medias.get(position);
    }

    // An empty list still shows a single placeholder item
    @Override
    public int getItemViewType(int position) {
        if (medias.isEmpty()) return TYPE_EMPTY;
        return TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        // One row for an empty list gives the placeholder position 0. Otherwise the count equals
        // the list size, for example 5 media give 5 rows.
        if (medias.isEmpty()) return 1;
        return medias.size();
    }
}
