/*
 * Binds one Media item into a video row: the title, the domain parsed from its site URL, the
 * creation date, and a thumbnail loaded through Glide. Downloaded items show videoIconView and
 * send thumbnail taps to the listener's playVideo with the row position. Other items show their
 * download progress and send taps to openMedia. The share and delete views get fresh per-item
 * listeners on every bind, so a recycled row never keeps its previous item.
 */
package com.dradalor.browser.mvp.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.browser.support.utils.UrlUtils;
import com.dradalor.browser.support.widget.CircleProgressView;
import com.dradalor.library.base.mvp.BaseViewHolder;

import app.base.common.core.util.PreferenceUtils;

import java.io.File;
import java.net.URISyntaxException;

public class VideoViewHolder extends BaseViewHolder<Media> {
    @BindView(R.id.thumbView) ImageView thumbView;
    @BindView(R.id.thumbGroup) View thumbGroup;
    @BindView(R.id.titleView) TextView titleView;
    @BindView(R.id.domainView) TextView domainView;
    @BindView(R.id.dateView) TextView dateView;
    @BindView(R.id.videoIconView) View videoIconView;
    @BindView(R.id.progressView) CircleProgressView progressView;
    @BindView(R.id.shareView) TextView shareView;
    @BindView(R.id.deleteView) TextView deleteView;

    com.bumptech.glide.request.RequestOptions thumbOptions;

    MediaAdapter.MediaView listener;

    public VideoViewHolder(ViewGroup parent, MediaAdapter.MediaView listener) {
        super(parent, R.layout.item_mine_video);
        this.listener = listener;

        // The thumbnail area is 16:9 of the parent's width at construction. For example, a 1080 px
        // parent gives 1080 * 9 / 16 = 607 px after integer division, while a parent not yet laid
        // out has width 0 and gives height 0.
        int widthSize = parent.getWidth();
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                widthSize * 9 / 16);
        thumbGroup.setLayoutParams(params);

        // The options are built once per holder and reused on every bind.
        thumbOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.default_thumb);
    }

    @Override
    public void bindData(Media data, int viewType, int position) {
        // The share view shows only when a non-empty "token" preference is stored.
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getString(getContext(), "token", ""))) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }

        titleView.setText(data.getTitle());

        String domain = "";
        // An unparseable site URL leaves the domain empty instead of failing the bind.
        try {
            domain = UrlUtils.extractDomain(data.getSite_url());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        domainView.setText(domain);
        dateView.setText(data.getCreated_at());

        shareView.setOnClickListener(new MediaShareClickListener(this, data));
        deleteView.setOnClickListener(new MediaDeleteClickListener(this, data));

        // Only downloaded == 1 counts as downloaded; any other value takes the progress branch.
        if (data.getDownloaded() == 1) {
            videoIconView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            thumbView.setOnClickListener(new PositionClickListener(this, position));
        } else {
            videoIconView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(data.getProgress());
            thumbView.setOnClickListener(new MediaClickListener(this, data));
        }

        String thumb = data.getThumb();
        // A non-empty name that does not start with "http" is treated as a file under the
        // fugu_video subdirectory and turned into a file URI. For example, "a.jpg" becomes the URI
        // of that directory's a.jpg. Empty values and http values are passed to the loader
        // unchanged.
        if (!TextUtils.isEmpty(thumb) && !thumb.startsWith("http")) {
            thumb = FileManager
                    .getInstance(getContext())
                    .getSubDirectory("fugu_video") + "/" + thumb;
            thumb = Uri.fromFile(new File(thumb)).toString();
        }
        com.bumptech.glide.Glide
                .with(getContext())
                .applyDefaultRequestOptions(thumbOptions)
                .load(thumb)
                .into(thumbView);
    }
}
