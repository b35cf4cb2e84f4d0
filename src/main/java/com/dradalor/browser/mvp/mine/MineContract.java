/*
 * Pairs the view and presenter roles of the mine screen. The view exposes UI operations such as
 * refresh state, toasts, dialogs and updates to the media and tag lists. The presenter takes the
 * user's actions on media and tags. The view receives its presenter through Consumer<Presenter>.
 */
package com.dradalor.browser.mvp.mine;

import android.app.Activity;
import android.content.Intent;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

import java.util.List;

public class MineContract {

  public interface MineView extends Consumer<Presenter> {

    int TYPE_IMAGE = 0;
    int TYPE_VIDEO = 1;

    Activity getActivity();

    void launchActivity(Intent intent);

    void setRefreshing(boolean refreshing);

    /**
     * Loading-more and refreshing are separate flags; the video list subscriber and the image list
     * subscriber each switch one of them off.
     */
    void setLoadingMore(boolean loadingMore);

    void showToast(String message);

    void showEmpty();

    void setAdapter(BaseRecyclerAdapter adapter);

    void setExtractorAdapter(BaseRecyclerAdapter adapter);

    void showDeleteDialog(Media media);

    void showImageTags(List<Tag> tags);

    void showVideoTags(List<Tag> tags);

    void finishRefresh();

    void showShareDialog(Media media);
  }

  /**
   * Package-private, so only classes in this package can name the presenter type, even though
   * MineView is public.
   */
  interface Presenter extends Startable {

    void onDownloadProgress(String url, int progress);

    void shareMedia(Media media);

    void deleteMedia(Media media);

    void onDownloadStart(String key, String url);

    void onDownloadPaused(String key, String url);

    void onDownloadComplete(String key, String url);

    void onRefresh();

    void setEditMode(boolean editMode);

    void destroy();

    void selectAll(boolean selected);

    void deleteSelected();

    void onLoadMore();

    void toggleMediaTag(Tag tag);

    void toggleExtractTag(Tag tag);

    void onDownloadFailed(String key, String url);
  }

}
