/*
 * Defines bookmark storage for saving, listing, searching and deleting. Every operation returns a
 * Completable or Single from RxJava rather than a direct result.
 */
package app.bookmark;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Completable;
import rx.Single;

import java.util.List;

public interface BookmarkRepository {

    /**
     * Save bookmark.
     *
     * @param url  the url of bookmark to save.
     * @param name the name of bookmark to save.
     */
    @NonNull
    Completable save(@NonNull String url, @Nullable String name);

    /**
     * Retrieves a list of all bookmarks.
     */
    @NonNull
    Single<List<Bookmark>> getAll();

    /**
     * Search bookmarks matching the provided query string.
     */
    @NonNull
    Single<List<Bookmark>> search(@NonNull String query);

    /**
     * Removes all bookmarks.
     */
    @NonNull
    Completable clearAll();

    /**
     * Removes the bookmark with the specified url.
     */
    @NonNull
    Completable delete(@NonNull String url);

}
