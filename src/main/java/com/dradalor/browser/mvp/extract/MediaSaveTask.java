/*
 * Copies the selected media out of the image cache into the app's photo directory, then records
 * the media, their tags and the links between them in the database. The task works in two phases.
 * doInBackground resolves each Tag to a database row, then resolves, copies and saves each Media
 * and its tag links. onPostExecute closes the presenter's progress dialog and removes the handled
 * media from the presenter's lists. The task reads and writes ExtractPresenter's package-private
 * fields directly, so the presenter must already have a view, an adapter and a built selection
 * before the task is executed.
 */
package com.dradalor.browser.mvp.extract;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import app.browser.common.utils.date.DateFormatter;
import app.database.DatabaseManager;
import com.j256.ormlite.dao.Dao;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.utils.FileManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles saving the selected media (images) to the app's local storage
 * as well as storing their associated tags in the database.
 */
class MediaSaveTask extends AsyncTask<Void, Void, String> {

    /**
     * Shared with the presenter. The task reads its view, media lists, site and adapter, and on
     * completion writes back progressDialog and firstRunDone.
     */
    final ExtractPresenter presenter;

    /**
     * Unsaved Tag objects built by ExtractPresenter.filterTags. The first loop gives each one the
     * id that the relation loop later reads, so tags must be processed before any media.
     */
    private final List<Tag> tags;
    private final List<Media> medias;
    /**
     * The comma-joined tag names, stored as the tags text on every Media saved by this task.
     */
    private final String tagString;
    /**
     * The media that this run could not save; they stay listed so that a later save retries them.
     */
    private final List<Media> failed = new ArrayList<>();

    MediaSaveTask(
        ExtractPresenter presenter,
        List<Tag> tags,
        List<Media> medias,
        String tagString
    ) {
        this.presenter = presenter;
        this.tags = tags;
        this.medias = medias;
        this.tagString = tagString;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        //save tag
        for (Tag tag : tags) {
            try {
                // Tags are matched on name and type together.
                Dao<Tag, Object> tagDao = DatabaseManager.getInstance().getDao(Tag.class);
                HashMap<String, Object> whereMap = new HashMap<>();
                whereMap.put("name", tag.getName());
                whereMap.put("type", tag.getType());
                List<Tag> existingTags = tagDao.queryForFieldValues(whereMap);
                // A new tag gets both timestamps and is inserted. For an existing tag, this object
                // takes the first matching row's id, so its relations point at that row instead of
                // a duplicate.
                if (existingTags == null || existingTags.isEmpty()) {
                    tag.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    tag.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    tagDao.create(tag);
                } else {
                    tag.setId(existingTags.get(0).getId());
                    tag.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                }
            } catch (SQLException e) {
                // A database failure on one tag is printed and the loop continues, leaving that
                // tag's id as it was (0), so no relation is written for it.
                e.printStackTrace();
            }
        }

        //save image
        for (Media temp : medias) {
            try {
                Dao<Media, Object> mediaDao = DatabaseManager.getInstance().getDao(Media.class);
                // The URL is the primary key. A row already stored with downloaded set to 1 skips
                // this media without any copying.
                Media local = mediaDao.queryForId(temp.getUrl());
                //skip saved image
                if (local != null && local.getDownloaded() == 1) continue;
                // Blocks until the cached file is available, which is why this work runs in
                // doInBackground rather than on the main thread.
                String originPath = presenter.resolveCachedPath(temp.getUrl());
                // The saved name is the cached file's last path segment plus ".png". For example,
                // ".../cache/abc123" becomes "abc123.png". Only this name, not the full path, is
                // stored on the Media.
                final String fileName = originPath.substring(originPath.lastIndexOf("/") + 1, originPath.length()) + ".png";
                final String currentPath = FileManager.getInstance(presenter.view.getActivity()).getSubDirectory("fugu_photo") + "/" + fileName;
                temp.setPath(fileName);
                temp.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                // An existing created_at is kept, so saving the same media again does not reset
                // it.
                if (TextUtils.isEmpty(temp.getCreated_at())) {
                    temp.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                }

                // When the copy fails, nothing more happens for this media: no Media row and no
                // tag relations are written, and it counts as failed.
                boolean isSuccess = FileManager.getInstance(presenter.view.getActivity()).copyFile(originPath, currentPath);
                if (!isSuccess) {
                    failed.add(temp);
                    continue;
                }
                temp.setDownloaded(1);
                temp.setTags(tagString);
                mediaDao.createOrUpdate(temp);

                //save relation
                for (Tag tag : tags) {
                    if (tag.getId() == 0) continue;
                    MediaTag mediaTag = new MediaTag();
                    mediaTag.setTid(tag.getId());
                    mediaTag.setUrl(temp.getUrl());
                    // The id is the tag id, "_" and the URL, for example "7_" plus the URL. Saving
                    // the same pair again therefore overwrites one row instead of adding another.
                    mediaTag.setId(mediaTag.getTid() + "_" + mediaTag.getUrl());
                    mediaTag.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    mediaTag.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    DatabaseManager.getInstance().getDao(MediaTag.class).createOrUpdate(mediaTag);
                }

            } catch (Exception e) {
                // Any exception for one media, including a null cached path, is printed, and only
                // that media is skipped and counts as failed.
                e.printStackTrace();
                failed.add(temp);
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread once the background work is done. The field is cleared so that
        // ExtractPresenter.stop does not dismiss the same dialog again.
        Dialog progressDialog = presenter.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            presenter.progressDialog = null;
        }

        presenter.view.hideLoading();

        // Every media handed to the task that did not fail is removed from both the shown list and
        // the site's source list. A later filterRange, which rebuilds from the site's list,
        // therefore cannot bring them back; the failed ones stay for another try.
        for (Media media : medias) {
            if (failed.contains(media)) continue;
            if (presenter.medias.contains(media)) presenter.medias.remove(media);
            if (presenter.site != null && presenter.site.getMedias() != null && presenter.site.getMedias().contains(media)) {
                presenter.site.getMedias().remove(media);
            }
        }
        presenter.adapter.notifyDataSetChanged();
        // A run with failures says so. Otherwise the first completion calls the view's
        // showAllDownloaded, and every later completion only shows a toast.
        if (!failed.isEmpty()) {
            Toast.makeText(presenter.view.getActivity(), R.string.save_failure, Toast.LENGTH_LONG).show();
        } else if (!presenter.firstRunDone) {
            presenter.firstRunDone = true;
            presenter.view.showAllDownloaded();
        } else {
            Toast.makeText(presenter.view.getActivity(), R.string.all_downloaded, Toast.LENGTH_LONG).show();
        }
    }
}
