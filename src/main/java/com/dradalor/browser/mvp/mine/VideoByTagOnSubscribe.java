/*
 * Finds the media tagged with any of the given tag ids and emits them newest first. It reads the
 * MediaTag rows whose tid is in tagIds and takes the URLs that presenter.getUniqueUrls returns for
 * them. It then loads the Media rows with those URLs, ordered by created_at descending.
 */
package com.dradalor.browser.mvp.mine;

import app.database.DatabaseManager;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class VideoByTagOnSubscribe implements Observable.OnSubscribe<List<Media>> {

  final MinePresenter presenter;

  final List<Integer> tagIds;

  VideoByTagOnSubscribe(MinePresenter presenter, List<Integer> tagIds) {
    this.presenter = presenter;
    this.tagIds = tagIds;
  }

  @Override public void call(Subscriber<? super List<Media>> subscriber) {
    try {
      List<MediaTag> mediaTags = DatabaseManager.getInstance()
          .getDao(MediaTag.class)
          .queryBuilder()
          .where()
          .in("tid", this.tagIds)
          .query();

      List<String> urls = this.presenter.getUniqueUrls(mediaTags);

      // When there are no URLs, or a SQLException occurs, the code falls through to an empty list.
      // Subscribers therefore always get one onNext followed by onCompleted, and never onError.
      if (!urls.isEmpty()) {

        List<Media> mediaList = DatabaseManager.getInstance()
            .getDao(Media.class)
            .queryBuilder()
            .orderBy("created_at", false)
            .where()
            .in("url", urls)
            .query();

        subscriber.onNext(mediaList);
        subscriber.onCompleted();
        return;


      }

    } catch (SQLException e) {
      e.printStackTrace();
    }

    subscriber.onNext(new ArrayList<Media>());
    subscriber.onCompleted();
  }
}
