/*
 * Shows one Media item as a cover image and a title, loads the cover through Glide, and highlights
 * the checked item.
 */
package com.dradalor.browser.mvp.browser;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.library.base.mvp.BaseViewHolder;

import common.lib.core.ui.utils.DimensionUtil;

public class HotVideoViewHolder extends  BaseViewHolder<Media>{

    MediaAdapter.MediaClickListener clickListener;

    @BindView(R.id.coverView)
    ImageView coverView;
    @BindView(R.id.titleView)
    TextView titleView;

    /**
     * Image request settings, built once in the constructor and reused for every load in this
     * holder.
     */
    com.bumptech.glide.request.RequestOptions requestOptions;

    public HotVideoViewHolder(ViewGroup parent,MediaAdapter.MediaClickListener listener){
        super(parent, R.layout.item_hot_video);
        this.clickListener = listener;
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.default_thumb)
                .centerCrop();
        requestOptions.transform(new com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>(//组合的方式进行多个转换
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DimensionUtil.dpToPx(getContext(),2))
        ));
        // The row width is a fraction of the parent's width, read when the holder is created. With
        // a 1080 px parent and 16 dp equal to 48 px, (1080 - 48) / 3.2 = 322.5, which truncates to
        // 322 px.
        double scale;
        scale = (parent.getWidth() - DimensionUtil.dpToPx(getContext(),16))/3.2;
        itemView.setLayoutParams(new RecyclerView.LayoutParams((int)scale, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Resources resources(){
        return getContext().getResources();
    }

    @Override
    public void bindData(Media data, int position, int status) {
        titleView.setText(data.getTitle());

        String thumb = data.getThumb();
        // Relative thumbnail paths get the fixed host prepended. Empty or null paths, and paths
        // that already start with http (which includes https), pass through unchanged.
        if(!TextUtils.isEmpty(thumb) && !thumb.startsWith("http")){
            thumb = "http://api.example/" + thumb;
        }

        com.bumptech.glide.Glide.with(getContext())
                .applyDefaultRequestOptions(requestOptions).load(thumb)
                .into(coverView);
        // Selection is reset on every bind so a recycled row drops the previous item's highlight.
        // Checked items get black title text and all others get white.
        itemView.setSelected(data.isChecked());
        if(data.isChecked()) titleView.setTextColor(Color.BLACK);
        else titleView.setTextColor(Color.WHITE);

        itemView.setOnClickListener(new HotVideoClickListener(this,data));
    }
}
