/*
 * Binds one Media to a home list item: its title, site domain and a thumbnail loaded through Glide
 * with options built once per holder. The item width is fixed at construction from the parent's
 * width. Each bind installs a VideoItemClickListener carrying the current position and media for
 * the adapter's OnItemClickListener.
 */
package com.dradalor.browser.mvp.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.utils.UrlUtils;
import com.dradalor.library.base.mvp.BaseViewHolder;
import common.lib.core.ui.utils.DimensionUtil;
import common.lib.core.ui.utils.ScreenUtil;

import java.net.URISyntaxException;

public class VideoViewHolder extends BaseViewHolder<Media> {

    VideoAdapter.OnItemClickListener listener;
    com.bumptech.glide.request.RequestOptions thumbOptions;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.coverView)
    ImageView coverView;
    @BindView(R.id.descView)
    TextView descView;

    public VideoViewHolder(ViewGroup parent, VideoAdapter.OnItemClickListener listener) {
        super(parent, R.layout.item_home_video);
        this.listener = listener;
        // item width is 85% of the list width, which is the screen's; read from the screen, since
        // the list may not be laid out yet when the first items are made
        int itemWidth = (int) (0.85 * ScreenUtil.getScreenWidth(parent.getContext()));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);

        thumbOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.default_thumb)
                .centerCrop();

        thumbOptions.transform(new com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(DimensionUtil.dpToPx(getContext(), 5))));
    }

    @Override
    public void bindData(final Media media, int vType, final int position) {
        // Recreated on every bind, so a click reports the position from the latest bind.
        itemView.setOnClickListener(new VideoItemClickListener(this, position, media));

        titleView.setText(media.getTitle());

        String siteDomain = media.getSite_url();
        // When domain extraction fails, the raw site_url is displayed instead.
        try {
            siteDomain = UrlUtils.extractDomain(siteDomain);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        descView.setText(siteDomain);
        String thumb = media.getThumb();
        // A relative thumb such as "thumbs/a.jpg" gets the API base prepended. Values starting
        // with "http", which includes "https", and empty or null values are passed to Glide
        // unchanged.
        if (!TextUtils.isEmpty(thumb) && !thumb.startsWith("http")) {
            thumb = "http://api.nimbo.example/" + thumb;
        }
        com.bumptech.glide.Glide.with(getContext()).applyDefaultRequestOptions(thumbOptions).load(thumb).into(coverView);
    }
}
