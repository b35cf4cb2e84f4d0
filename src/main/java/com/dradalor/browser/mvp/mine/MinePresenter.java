/*
 * Presents the user's saved media in two lists: items for selected type 0 tags go into mediaList
 * and are shown through MediaAdapter, and items for selected type 1 tags go into extractedMedia
 * and are shown through the extract MediaAdapter. start builds both adapters once, then loads
 * both tag types from the database, marks every tag selected and refreshes each list from the ids
 * of its selected tags. Toggling a tag flips its selection and reruns the query for that list.
 * Edit mode turns item clicks into check toggles, which deleteSelected gathers, confirms in a
 * dialog and deletes in the background. Download callbacks update progress in mediaList by URL,
 * and a finished download reruns start.
 */
package com.dradalor.browser.mvp.mine;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.mvp.media.MediaItem;
import com.dradalor.browser.mvp.media.VideoPlayActivity;
import com.dradalor.browser.support.download.DownloadService;
import com.dradalor.browser.support.utils.DialogUtils;
import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.browser.support.widget.NormalDialog;
import com.dradalor.browser.support.widget.ProgressDialog;

import app.database.DatabaseManager;
import net.upload.MediaUploader;
import app.permission.PermissionManager;
import app.base.common.core.util.PreferenceUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MinePresenter implements MineContract.Presenter,
        MediaAdapter.MediaView,
        com.dradalor.browser.mvp.extract.MediaAdapter.ItemClickListener {

    /**
     * Every UI call goes through this view, and its getActivity supplies the context for strings,
     * dialogs, services and intents, so each method here needs the view attached to an activity.
     */
    MineContract.MineView view;

    /**
     * Created in start and bound to mediaList; methods that call adapter.refresh need start to
     * have run first.
     */
    MediaAdapter adapter;

    /**
     * Shared by reference with adapter, so it is changed in place (clear, remove) and never
     * replaced.
     */
    List<Media> mediaList = new ArrayList<>();

    /**
     * Shared by reference with extractor; the checked flags on its items drive deleteSelected and
     * selectAll.
     */
    List<Media> extractedMedia = new ArrayList<>();

    /**
     * Tags stored with type 1; the ids of the selected ones filter extractedMedia.
     */
    List<Tag> imageTags = new ArrayList<>();

    /**
     * Tags stored with type 0; the ids of the selected ones filter mediaList.
     */
    List<Tag> videoTags = new ArrayList<>();

    com.dradalor.browser.mvp.extract.MediaAdapter extractor;

    /**
     * Both dialogs are kept so destroy can dismiss whichever is still open.
     */
    NormalDialog deleteDialog;

    ProgressDialog progressDialog;

    /**
     * When true, a click on an extracted item toggles its check instead of opening it.
     */
    boolean editMode = false;

    /**
     * Registers itself as the view's presenter at once; no adapter exists until start runs.
     */
    public MinePresenter(MineContract.MineView view) {
        this.view = view;
        this.view.accept(this);
    }

    @Override
    public void start() {
        // The null checks let start run again, as onDownloadComplete does: the adapters are built
        // and handed to the view only the first time, while both tag queries run on every call.
        if (adapter == null) {
            adapter = new MediaAdapter(this, mediaList);
            view.setAdapter(adapter);
        }
        if (extractor == null) {
            extractor = new com.dradalor.browser.mvp.extract.MediaAdapter(this, extractedMedia);
            view.setExtractorAdapter(extractor);
        }
        loadImageTags();
        loadVideoTags();
    }

    private void loadImageTags() {
        try {
            // queryForFieldValues with type = 1 returns only the tags for the extracted list;
            // every loaded tag starts selected, so a reload turns back on any tag the user had
            // turned off.
            Dao<Tag, ?> tagDao = DatabaseManager.getInstance().getDao(Tag.class);
            Map<String, Object> queryArgs = new HashMap<>();
            queryArgs.put("type", 1);
            List<Tag> tempTags = tagDao.queryForFieldValues(queryArgs);
            if (tempTags != null) {
                // The list is cleared only after the query succeeds, so a SQLException leaves the
                // previous tags and list unchanged.
                imageTags.clear();
                for (Tag tag : tempTags) {
                    tag.setSelected(true);
                    imageTags.add(tag);
                }
                // This list uses showImageTags and the video list below uses showVideoTags; each list is
                // refreshed right after its tags are loaded.
                view.showImageTags(imageTags);
                refreshExtractList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void loadVideoTags() {
        try {
            Dao<Tag, ?> tagDao = DatabaseManager.getInstance().getDao(Tag.class);
            Map<String, Object> queryArgs = new HashMap<>();
            queryArgs.put("type", 0);
            List<Tag> tempTags = tagDao.queryForFieldValues(queryArgs);
            if (tempTags != null) {
                videoTags.clear();
                for (Tag tag : tempTags) {
                    tag.setSelected(true);
                    videoTags.add(tag);
                }
                view.showVideoTags(videoTags);
                refreshMediaList();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no tag selected the list is emptied, the load-more indicator stops and the background
     * query is skipped.
     */
    private void refreshExtractList() {
        List<Integer> tagIds = getSelectedTagIds(imageTags);
        if (tagIds.isEmpty()) {
            extractedMedia.clear();
            view.setLoadingMore(false);
            extractor.refresh();
            return;
        }

        // Otherwise the selected ids go to ImageByTagOnSubscribe, and ImageListSubscriber receives
        // the result; both are given this presenter.
        Observable.create(new ImageByTagOnSubscribe(this, tagIds))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageListSubscriber(this));
    }

    /**
     * Same flow as refreshExtractList, but for the video tags: it stops the refresh indicator on
     * empty and fills mediaList through VideoByTagOnSubscribe and VideoListSubscriber.
     */
    private void refreshMediaList() {
        List<Integer> tagIds = getSelectedTagIds(videoTags);
        if (tagIds.isEmpty()) {
            mediaList.clear();
            view.setRefreshing(false);
            adapter.refresh();
            return;
        }

        Observable.create(new VideoByTagOnSubscribe(this, tagIds))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VideoListSubscriber(this));
    }

    @Override
    public void setEditMode(boolean flag) {
        editMode = flag;
        // Leaving edit mode clears every check, so the next edit session starts with nothing
        // selected.
        if (!editMode) {
            selectAll(false);
        }
    }

    @Override
    public void deleteSelected() {
        // Only checked items of extractedMedia are collected; items in mediaList are never deleted
        // here.
        List<Media> selectedMedia = new ArrayList<>();
        for (Media media : extractedMedia) {
            if (media.isChecked()) {
                selectedMedia.add(media);
            }
        }

        if (selectedMedia.isEmpty()) {
            view.showToast(view.getActivity().getString(R.string.not_selected_image));
            return;
        }

        // Nothing is deleted yet: DeleteConfirmListener gets this presenter and the collected
        // list, and the dialog is kept in deleteDialog so destroy can close it.
        deleteDialog = DialogUtils.showNormalDialog(view.getActivity(),
                view.getActivity().getString(R.string.dialog_delete_image_title),
                view.getActivity().getString(R.string.dialog_delete_image_msg),
                view.getActivity().getString(R.string.delete),
                new DeleteConfirmListener(this, selectedMedia));
    }

    /**
     * Shows a progress dialog, then hands the list to MediaDeleteOnSubscribe, with
     * MediaDeleteSubscriber receiving the outcome; progressDialog is stored so destroy can dismiss
     * it.
     */
    void deleteSelectedMedia(List<Media> selectedMedia) {
        progressDialog = DialogUtils.showProgressDialog(view.getActivity(),
                view.getActivity().getString(R.string.processing));
        Observable.create(new MediaDeleteOnSubscribe(this, selectedMedia))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MediaDeleteSubscriber(this, selectedMedia));
    }

    @Override
    public void selectAll(boolean flag) {
        // Sets the check on every extracted item and redraws the whole extractor;
        // setEditMode(false) calls this with false.
        for (Media media : extractedMedia) {
            media.setChecked(flag);
        }
        extractor.refresh();
    }

    /**
     * Keeps input order: tags [3 selected, 5 not, 7 selected] give [3, 7]. An empty result makes
     * both refresh methods clear their list.
     */
    private List<Integer> getSelectedTagIds(List<Tag> tags) {
        List<Integer> ids = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag.isSelected()) {
                ids.add(tag.getId());
            }
        }
        return ids;
    }

    @Override
    public void openMedia(Media media) {
        // Only type 0 media are sent to DownloadService, with the Media object passed as an extra;
        // every other type is ignored.
        if (media.getType() != 0) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), DownloadService.class);
        intent.putExtra("video", media);
        view.getActivity().startService(intent);
    }

    @Override
    public void shareMedia(Media media) {
        final String parent = "fugu_video";
        // The screenshot is looked up in the fugu_video subdirectory by the media's thumb name,
        // and sharing stops with a toast if that file does not exist.
        final String screenshot = FileManager.getInstance(view.getActivity())
                .getSubDirectory(parent) + "/" + media.getThumb();

        File sourceFile = new File(screenshot);
        if (!sourceFile.exists()) {
            view.showToast(view.getActivity().getString(R.string.no_screenshots));
            return;
        }

        // uid and token default to empty strings, so a missing preference and an empty stored
        // value both lead to the sign-in toast.
        final String uid = PreferenceUtils.getInstance().getString(view.getActivity(),
                "uid", "");
        final String token = PreferenceUtils.getInstance().getString(view.getActivity(),
                "token", "");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            view.showToast(view.getActivity().getString(R.string.no_signin));
            return;
        }

        view.showEmpty();

        // Upload progress goes to UploadProgressListener and the server reply to
        // ShareResponseSubscriber, both holding this presenter.
        MediaUploader uploader = new MediaUploader(new UploadProgressListener(this));
        uploader.upload(media, uid, token, sourceFile, new ShareResponseSubscriber(this));
    }

    @Override
    public void deleteMedia(Media media) {
        try {
            final String parent = "fugu_video";
            final String path = FileManager.getInstance(view.getActivity())
                    .getSubDirectory(parent) + "/" + media.getPath();
            // Order matters: the MediaTag links for this URL are read before they are deleted, so
            // the saved list still tells which tag ids to check for orphans.
            Dao<MediaTag, ?> mediaTagDao = DatabaseManager.getInstance().getDao(MediaTag.class);
            List<MediaTag> allMediaTags = mediaTagDao.queryBuilder().where()
                    .eq("url", media.getUrl()).query();

            DeleteBuilder<MediaTag, ?> builder = mediaTagDao.deleteBuilder();
            builder.where()
                    .eq("url", media.getUrl());
            builder.delete();

            // Remove tags that no longer belong to any media
            for (MediaTag mediaTag : allMediaTags) {
                // Example: if the media was linked to tags 2 and 4 and another media still uses
                // tag 4, only tag 2 is deleted.
                List<MediaTag> mediaTags = mediaTagDao.queryBuilder().where()
                        .eq("tid", mediaTag.getTid())
                        .query();
                if (mediaTags == null || mediaTags.isEmpty()) {
                    DatabaseManager.getInstance().getDao(Tag.class).deleteById(mediaTag.getTid());
                }
            }

            // The Media row is deleted last. Any SQLException in these steps skips the list
            // removal, the file deletion and the redraw.
            DatabaseManager.getInstance().getDao(Media.class).delete(media);

            mediaList.remove(media);
            deleteLocalFile(path);
            adapter.refresh();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file if it exists, removes its MediaStore video row, then asks the media scanner
     * to rescan the file and its parent directory.
     */
    private void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        deleteFromMediaStore(path);
        view.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(path))));
        MediaScannerConnection.scanFile(view.getActivity(), new String[]{file.getParent()}, null, null);
    }

    private void deleteFromMediaStore(String path) {
        try {
            // Any exception is swallowed, so a MediaStore failure never stops the file rescans in
            // deleteLocalFile.
            view.getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns.DATA + " LIKE ?",
                    new String[]{path});
        } catch (Exception ignored) {

        }
    }

    @Override
    public void confirmDelete(Media media) {
        // Only passes the media to the view's showDeleteDialog, which asks before deleting.
        view.showDeleteDialog(media);
    }

    @Override
    public void confirmShare(Media media) {
        // Without write permission it requests it with request code 1 and returns; the share is
        // not resumed here once permission is granted.
        if (!PermissionManager.hasPermission(view.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionManager.requestPermissions(view.getActivity(),
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }
        view.showShareDialog(media);
    }

    @Override
    public void onLoadMore() {
        // Reruns the whole query for the selected type 1 tags; no page or offset is used.
        refreshExtractList();
    }

    @Override
    public void onRefresh() {
        refreshMediaList();
    }

    @Override
    public void onDownloadComplete(String key, String url) {
        // A finished download rebuilds state through start, which reloads both tag lists and
        // reselects every tag.
        start();
    }

    @Override
    public void onDownloadStart(String key, String url) {

    }

    @Override
    public void onDownloadFailed(String key, String url) {

    }

    @Override
    public void onDownloadPaused(String key, String url) {

    }

    @Override
    public void onDownloadProgress(String url, int progress) {
        // Progress is matched by URL in mediaList only, and an unknown URL gives -1 and is
        // ignored. A match is marked downloaded = 0, gets the progress, and the whole adapter is
        // redrawn on each update.
        int pos = indexOfUrl(url);
        if (pos >= 0 && pos < mediaList.size()) {
            Media media = mediaList.get(pos);
            media.setDownloaded(0);
            media.setProgress(progress);
            adapter.refresh();
        }
    }

    List<String> getUniqueUrls(List<MediaTag> tags) {
        // Keeps first-seen order, so links with URLs [a, b, a] give [a, b].
        List<String> urls = new ArrayList<>();
        for (MediaTag tag : tags) {
            if (!urls.contains(tag.getUrl())) {
                urls.add(tag.getUrl());
            }
        }

        return urls;
    }

    private int indexOfUrl(String url) {
        // The first match wins; items whose URL is null are skipped, and a null url never matches.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getUrl() != null
                    && mediaList.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void toggleMediaTag(Tag tag) {
        tag.setSelected(!tag.isSelected());
        refreshMediaList();
    }

    @Override
    public void toggleExtractTag(Tag tag) {
        tag.setSelected(!tag.isSelected());
        refreshExtractList();
    }

    /**
     * Builds root/subDir/file, or root/file when subDir is empty, and turns it into a content URI
     * through FileProvider.
     */
    private Uri getFileUri(Context context, String subDir, String file) {
        String rootPath = FileManager.getInstance(context).getRootDir();
        File parent;
        if (TextUtils.isEmpty(subDir)) {
            parent = new File(rootPath);
        } else {
            parent = new File(rootPath, subDir);
        }
        File input = new File(parent, file);
        return FileProvider.getUriForFile(context, "com.dradalor.browser.files", input);
    }

    @Override
    public void playVideo(int position) {
        // Only type 0 items whose downloaded flag is nonzero go into the playlist, so the tapped
        // position must be mapped into it. Example: mediaList [downloaded video, photo, downloaded
        // video] with position 2 gives two videos and pos 1. If the tapped item is skipped, pos
        // stays the raw position.
        ArrayList<MediaItem> videos = new ArrayList<>();
        int pos = position;
        for (int i = 0; i < mediaList.size(); i++) {
            Media item = mediaList.get(i);
            if (item.getType() != 0 || item.getDownloaded() == 0) {
                continue;
            }
            String root = FileManager.getInstance(view.getActivity()).getRootDir();
            File parent;
            // subDir is fixed, so every path resolves to root/fugu_video/path.
            String subDir = "fugu_video";
            if (TextUtils.isEmpty(subDir)) {
                parent = new File(root);
            } else {
                parent = new File(root, subDir);
            }
            File file = new File(parent, item.getPath());
            MediaItem videoItem = new MediaItem();
            videoItem.setTitle(item.getTitle());
            videoItem.setUrl(file.getAbsolutePath());
            if (i == position) {
                pos = videos.size();
                videoItem.setSelected(true);
            }
            videos.add(videoItem);
        }

        Intent intent = new Intent(view.getActivity(), VideoPlayActivity.class);
        intent.putExtra("position", pos);
        intent.putExtra("items", videos);
        view.launchActivity(intent);
    }

    @Override
    public void onItemClick(int position, Media media) {
        // In edit mode a tap toggles the check and redraws only that row.
        if (editMode) {
            media.setChecked(!media.isChecked());
            extractor.refreshItem(position);
            return;
        }

        // Otherwise the photo in fugu_photo is opened: the built intent is switched to ACTION_VIEW
        // with the content URI as its data, and the receiving app is granted read access.
        final String directory = "fugu_photo";
        final String path = media.getPath();
        Uri uri = FileManager.getInstance(view.getActivity()).getFileUri(view.getActivity(), directory, path);
        Intent shareIntent = androidx.core.app.ShareCompat.IntentBuilder.from(view.getActivity())
                .setType("image/png")
                .setStream(uri)
                .getIntent();
        shareIntent.setData(uri);
        shareIntent.setAction(Intent.ACTION_VIEW);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.getActivity().startActivity(shareIntent);
    }

    @Override
    public void destroy() {
        // Dismisses any dialog still held and clears the reference; background work already
        // started is left to finish.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
