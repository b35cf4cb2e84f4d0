/*
 * Drives the media extraction screen. It keeps the candidate media shown by a MediaAdapter,
 * toggles their selection, filters them by pixel size and starts MediaSaveTask to store the
 * checked ones with the chosen tags. start must run first, because it creates the adapter and
 * loads the site's media from the activity intent; the filter and save methods return early while
 * site is null. The list, site, dialog and firstRunDone flag are package-private because
 * MediaSaveTask reads and updates them when a save finishes.
 */
package com.dradalor.browser.mvp.extract;

import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.Site;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.widget.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Extract presenter
 * Here handles all operations: like selectAll，deselect，download etc.
 */
public class ExtractPresenter implements ExtractContract.ExtractPresenter, MediaAdapter.ItemClickListener {

    /**
     * Set in the constructor, which then registers this presenter with the view through accept.
     */
    ExtractContract.ExtractView view;
    MediaAdapter adapter;
    /**
     * The list the adapter shows. filterRange rebuilds it in place and never replaces it, so the
     * adapter created in start keeps seeing the current contents.
     */
    List<Media> medias = new ArrayList<>();
    /**
     * Non-null only while a save is running. It is cleared by MediaSaveTask.onPostExecute or by
     * stop.
     */
    ProgressDialog progressDialog;
    Site site;
    boolean firstRunDone = false;

    public ExtractPresenter(ExtractContract.ExtractView view) {
        this.view = view;
        view.accept(this);
    }

    /**
     * Joins with commas and no trailing separator, for example ["cat", "dog"] gives "cat,dog".
     * Null or empty input gives "".
     */
    private String joinTags(List<String> tags) {
        StringBuilder tagTemp = new StringBuilder();
        if (tags == null || tags.size() <= 0)
            return tagTemp.toString();
        for (int i = 0; i < tags.size(); i++) {
            if (i < tags.size() - 1) {
                tagTemp.append(tags.get(i) + ",");
            } else {
                tagTemp.append(tags.get(i));
            }
        }
        return tagTemp.toString();
    }

    /**
     * For select all or deselect
     */
    @Override
    public void selectAll(boolean isSelect) {
        if (medias.isEmpty()) {
            return;
        }

        // Only media currently shown are changed. Those hidden by filterRange keep their flag,
        // which filterRange already cleared.
        for (Media temp : medias) {
            temp.setChecked(isSelect);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * For download
     */
    @Override
    public void download() {

        // Collects the checked media and shows a warning when there are none. Beyond that it only
        // shows the loading indicator.
        if (site == null) return;

        List<Media> selectMedias = new ArrayList<>();

        for (Media temp : medias) {
            if (!temp.isChecked()) continue;
            selectMedias.add(temp);
        }

        if (selectMedias.isEmpty()) {
            Toast.makeText(view.getActivity(), R.string.error_un_select, Toast.LENGTH_SHORT).show();
            return;
        }

        view.showLoading();
    }

    @Override
    public void start() {
        if (adapter == null) {
            adapter = new MediaAdapter(this, medias);
            view.setAdapter(adapter);
        }

        //get intent
        site = (Site) view.getActivity().getIntent().getSerializableExtra("site");
        medias.clear();
        medias.addAll(site.getMedias());
        adapter.notifyDataSetChanged();

        String[] tags = view.getActivity().getResources().getStringArray(R.array.image_tags);

        //set tag
        view.setTags(tags);
    }

    @Override
    public void onItemClick(int pos, Media media) {
        // A click toggles selection and reports the position to the adapter.
        media.setChecked(!media.isChecked());
        adapter.notifyItemChanged(pos);
    }

    /**
     * Filter images based on their size.
     */
    @Override
    public void filterRange(int startValue, int endValue) {
        if (site == null) return;

        List<Media> sourceMedias = site.getMedias();
        // The bounds can come in either order: filterRange(800, 200) uses min 200 and max 800.
        int min = Math.min(startValue, endValue);
        int max = Math.max(startValue, endValue);

        medias.clear();

        for (Media media : sourceMedias) {
            // Every source media is unchecked, including those filtered out, so any filter change
            // clears the whole selection.
            media.setChecked(false);
            if (matchesSize(min, max, media)) {
                medias.add(media);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void stop() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Compares the width and height recorded by CoverImageTarget; media not yet loaded use
     * whatever size they already hold. With min 200 and max 800, a 300x900 image fails because 900
     * > 800, while 300x800 passes since both bounds are inclusive. With equal bounds of 500, a
     * 600x600 image passes and a 600x700 image fails.
     */
    private boolean matchesSize(int startValue, int endValue, Media media) {
        if (startValue == endValue) {
            // Equal range filter is for selected images which are square.  This filters
            // based on the image width and height, so those dimensions are used
            return media.getWidth() >= startValue && media.getHeight() >= startValue && media.getWidth() == media.getHeight();
        }
        if (endValue == 9999) {
            // If the end range is set to 9999, that means the upper bound value is unlimited.
            // These require compliance with a width and height criteria.
            return media.getWidth() >= startValue && media.getHeight() >= startValue;
        }

        return media.getWidth() >= startValue && media.getWidth() <= endValue
                && media.getHeight() >= startValue && media.getHeight() <= endValue;
    }

    /**
     * Assigns the chosen tags to the user-selected images, then saves the images on the
     * user's device and in the local database.
     */
    @Override
    public void filterTags(List<String> tags) {
        if (site == null) return;

        // Saving needs at least one tag; otherwise only a hint toast is shown.
        if (tags == null || tags.isEmpty()) {
            Toast.makeText(view.getActivity(), R.string.tips_select_tag, Toast.LENGTH_SHORT).show();
            return;
        }

        List<Tag> tagList = new ArrayList<>();
        String tagTemp = joinTags(tags);

        //check tag
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                Tag t = new Tag();
                t.setName(tag);
                // Every tag is built with type 1. Because MediaSaveTask matches on name and type,
                // an existing row with the same name but a different type is not reused.
                t.setType(1);
                tagList.add(t);
            }
        }

        List<Media> selectMedias = new ArrayList<>();
        for (Media temp : medias) {
            if (!temp.isChecked()) continue;
            selectMedias.add(temp);
        }

        if (selectMedias.isEmpty()) {
            Toast.makeText(view.getActivity(), R.string.error_un_select, Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is stored before the task starts, because the task dismisses it through this
        // field.
        progressDialog = new ProgressDialog.ProgressDialogBuilder(view.getActivity(), R.style.UpdateDialogStyle)
            .setMessage(R.string.downloading_image).create();
        progressDialog.show();
        // The task iterates tagList and selectMedias in the background. The shown list itself is
        // only changed in onPostExecute on the main thread.
        new MediaSaveTask(this, tagList, selectMedias, tagTemp).execute();
    }

    /**
     * Gets and resolves the cached path of the image.
     * @param imgUrl the remote image url
     * @return the cached file path
     */
    String resolveCachedPath(String imgUrl) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA);

        Future<File> future =
            com.bumptech.glide.Glide.with(view.getActivity())
                .downloadOnly().apply(options)
                .load(imgUrl)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Future.get blocks until loading finishes, so this must not run on the main thread;
        // MediaSaveTask calls it from doInBackground. Any exception, including interruption, makes
        // the method return null.
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
