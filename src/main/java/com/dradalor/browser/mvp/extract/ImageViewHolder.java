/*
 * Grid cell for one Media item. It takes half the list width, scales the cover to the media's
 * aspect ratio, shows a dimensions label and a check mark, and loads the image with Glide into a
 * CoverImageTarget. If the media has a local path, the stored file is loaded instead of the remote
 * thumbnail. Item clicks go through ItemClickListener together with the bound position and media.
 */
package com.dradalor.browser.mvp.extract;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.library.base.mvp.BaseViewHolder;

import java.io.File;

public class ImageViewHolder extends BaseViewHolder<Media>{

    @BindView(R.id.coverView)
    ImageView coverView;

    @BindView(R.id.descView)
    TextView descView;

    @BindView(R.id.checkbox)
    ImageView checkbox;

    /**
     * Receives item clicks; MediaAdapter passes in its presenter cast to this type.
     */
    MediaAdapter.ItemClickListener listener;

    /**
     * Cover width in pixels, fixed when the holder is built: half the parent width minus two grid
     * spacings. For example, a 1080 px parent with 8 px spacing gives 540 − 16 = 524 px.
     */
    int imageWidth;

    public ImageViewHolder(ViewGroup parent, MediaAdapter.ItemClickListener listener) {
        super(parent, R.layout.item_extract_image);
        this.listener = listener;

        imageWidth = parent.getWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.result_grid_space) * 2;

        // The item takes half the parent width, matching the two columns of ExtractFragment's
        // layout manager.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / 2, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    @Override
    public void bindData(Media media, int viewType, int position) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

        if (media.isChecked()) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        String filePath;


        // With an unknown width or height, the cover keeps the column width, wraps its height, and
        // the label reads 0x0.
        if (media.getWidth() <= 0 || media.getHeight() <= 0) {
            coverView.setLayoutParams(new ConstraintLayout.LayoutParams(imageWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            descView.setText(String.format("%1$dx%2$d", 0, 0));
        } else {
            // Keep the cover's aspect ratio at the column width
            int imageHeight = imageWidth * media.getHeight() / media.getWidth();
            coverView.setLayoutParams(new ConstraintLayout.LayoutParams(imageWidth, imageHeight));
            descView.setText(String.format("%1$dx%2$d", media.getWidth(), media.getHeight()));
        }

        String thumb = media.getThumb();

        // A downloaded file is shown from local storage instead of the remote thumbnail
        if (!TextUtils.isEmpty(media.getPath())) {
            // The path is resolved under FileManager's fugu_photo subdirectory and turned into a
            // file URI string for loading.
            filePath = FileManager.getInstance(getContext()).getSubDirectory("fugu_photo") + "/" + media.getPath();
            thumb = Uri.fromFile(new File(filePath)).toString();
        }

        com.bumptech.glide.Glide.with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .asBitmap()
                .load(thumb)
                .into(new CoverImageTarget(this, media));

        // A fresh listener is set on every bind, so a recycled view reports the position and media
        // of its latest bind.
        itemView.setOnClickListener(new ItemClickListener(this, position, media));

    }

    /**
     * Uses whole units by integer division. 500,000 bytes gives 488K, and 5,000,000 bytes gives
     * 4882 KB, which exceeds 1024 and becomes 4M. Exactly 1024 KB stays 1024K because the test is
     * strict. Zero or negative input gives 0K.
     */
    private String formatSize(long bytes) {
        if (bytes <= 0) return "0K";
        String size;
        long kb = bytes / 1024;

        if (kb > 1024) {
            long mb = kb / 1024;
            size = mb + "M";
        } else {
            size = kb + "K";
        }

        return size;
    }

}
