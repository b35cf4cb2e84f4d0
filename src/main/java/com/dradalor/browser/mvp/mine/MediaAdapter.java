/*
 * Adapts the presenter's mediaList to a recycler list, showing one empty-state row when the list
 * is empty and one video row per item otherwise. The list is held by reference, so changes made by
 * its owner appear on the next refresh. Rows receive the MediaView callbacks for play, open,
 * delete and share.
 */
package com.dradalor.browser.mvp.mine;

import android.view.ViewGroup;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.empty.EmptyViewHolder;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter<MediaAdapter.MediaView> {

    private static final int TYPE_EMPTY = -1;

    private static final int TYPE_VIDEO = 1;

    List<Media> mediaList;

    public MediaAdapter(MediaView view, List<Media> list) {
        super(view);
        mediaList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports count 1 with type TYPE_EMPTY, so the placeholder fills that single
        // row: 0 items give 1 row, 3 items give 3 rows.
        if (mediaList.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        if (mediaList.isEmpty()) {
            return 1;
        }
        return mediaList.size();
    }

    @Override
    protected <T> T getModel(int type, int position) {
        // The placeholder row gets a null model; other rows get their item through an unchecked
        // cast to the caller's type.
        if (mediaList.isEmpty()) {
            return null;
        }
        return (T) mediaList.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than the two constants gets a null holder.
        if (type == TYPE_VIDEO) {
            return new VideoViewHolder(parent, presenter);
        } else if (type == TYPE_EMPTY) {
            return new EmptyViewHolder(parent);
        }
        return null;
    }

    /**
     * Callbacks that the rows invoke; MinePresenter implements them.
     */
    public interface MediaView extends Presenter {

        void playVideo(int index);

        void openMedia(Media media);

        void confirmDelete(Media media);

        void confirmShare(Media media);
    }
}
