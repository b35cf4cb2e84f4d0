/*
 * Finds the media linked to any of the given tag ids and emits them ordered by created_at, newest
 * first. MediaTag rows matching tagIds are reduced to URLs by presenter.getUniqueUrls. Those URLs
 * then select the Media rows in a second query.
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

class ImageByTagOnSubscribe implements Observable.OnSubscribe<List<Media>> {

  final MinePresenter presenter;

  final List<Integer> tagIds;

  ImageByTagOnSubscribe(MinePresenter presenter, List<Integer> tagIds) {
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

      // An empty URL list skips the second query. Like a SQLException, it leads to an empty list
      // plus onCompleted, so onError is never signalled.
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
