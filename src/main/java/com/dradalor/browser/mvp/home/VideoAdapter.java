/*
 * Feeds Media to VideoViewHolder rows for the home list, presenting more than one item as an
 * endless loop and a single item as a plain one-row list.
 */
package com.dradalor.browser.mvp.home;

import android.view.ViewGroup;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

/**
 * Adapter for the home video list.
 */
public class VideoAdapter extends BaseRecyclerAdapter<VideoAdapter.OnItemClickListener> {
    List<Media> medias;

    public VideoAdapter(OnItemClickListener presenter, List<Media> medias) {
        super(presenter);
        this.medias = medias;
    }

    @Override
    protected <T> T getModel(int vType, int position) {
        // Wraps the position: with 3 media, position 7 gives index 7 % 3 = 1. With one media the
        // position is used directly, which works because the count is then 1.
        if (medias.size() > 1) {
            return (T) medias.get(position % medias.size());
        } else {
            return (T) medias.get(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int vType) {
        return new VideoViewHolder(parent, presenter);
    }

    @Override
    public int getItemCount() {
        // max size for infinite scroll
        if (medias.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return medias.size();
        }
    }


    public interface OnItemClickListener extends Presenter {

        void onItemClick(int position, Media media);

    }
}
