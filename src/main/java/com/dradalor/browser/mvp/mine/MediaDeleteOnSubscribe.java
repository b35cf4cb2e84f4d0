/*
 * For each Media, deletes its file under the photo subdirectory, then its MediaTag pairs, then any
 * Tag left with no pairs, and finally its Media row. It emits no values and completes once all
 * items are processed.
 */
package com.dradalor.browser.mvp.mine;

import app.database.DatabaseManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.utils.FileManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class MediaDeleteOnSubscribe implements Observable.OnSubscribe<Integer> {

  final MinePresenter presenter;
  final List<Media> medias;

  MediaDeleteOnSubscribe(MinePresenter presenter, List<Media> medias) {
    this.presenter = presenter;
    this.medias = medias;
  }

  @Override
  public void call(Subscriber<? super Integer> subscriber) {

    String baseDirFolder = FileManager.getInstance(this.presenter.view.getActivity()).getSubDirectory("fugu_photo");
    List<Media> failed = new ArrayList<>();

    for (Media imageInfo : this.medias) {
      File file = new File(baseDirFolder, imageInfo.getPath());
      file.delete();

      try {

        // The pairs are read before they are deleted so their tag ids are still known for the
        // orphan check below.
        List<MediaTag> tagList = DatabaseManager.getInstance()
            .getDao(MediaTag.class)
            .queryBuilder()
            .where()
            .eq("url", imageInfo.getUrl())
            .query();

        //delete image_tag pair
        DeleteBuilder<MediaTag, Object> imageDeleteBuilder = DatabaseManager.getInstance().getDao(
            MediaTag.class).deleteBuilder();
        imageDeleteBuilder.where().eq("url", imageInfo.getUrl());
        imageDeleteBuilder.delete();

        //delete tag
        for (MediaTag mediaTag : tagList) {
          List<MediaTag> tagRefList = DatabaseManager.getInstance()
              .getDao(MediaTag.class)
              .queryBuilder()
              .where()
              .eq("tid", mediaTag.getTid())
              .query();

          // This check runs after the pair delete. Example: tag 5 used only by this media now
          // returns an empty list, so tag 5 is deleted.
          if (tagRefList == null || tagRefList.isEmpty()) {

            DatabaseManager.getInstance().getDao(Tag.class).deleteById(mediaTag.getTid());
          }

        }

        //delete image
        DatabaseManager.getInstance().getDao(Media.class).delete(imageInfo);

      } catch (SQLException e) {
        // A database failure skips the rest of this media's cleanup, but the loop moves on to the
        // next item; the file is already removed, and the item stays listed with its row.
        e.printStackTrace();
        failed.add(imageInfo);
      }

    }

    // Errors are never passed on, so subscribers always see completion; the shared list then
    // holds only the items whose rows are gone.
    medias.removeAll(failed);
    subscriber.onCompleted();
  }
}
