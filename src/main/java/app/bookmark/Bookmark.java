/*
 * Holds a bookmark's url, name, path, optional icon, rank, index and selection flag. Setters turn
 * null into an empty string, so the three string fields are never null through them. equals and
 * hashCode use every field except the icon. compareTo orders by name ignoring case and then by
 * url, so it can return 0 for bookmarks that equals treats as different.
 */
package app.bookmark;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradalor.browser.support.utils.Preconditions;

public class Bookmark implements Comparable<Bookmark> {
    @NonNull
    private String url;
    @NonNull
    private String name;
    @NonNull
    private String path;
    @Nullable
    private Bitmap icon;
    private int rank;
    private int index;
    private boolean selected;

    public Bookmark() {
        this.url = "";
        this.name = "";
        this.path = "";
        this.icon = null;
        this.rank = 0;
        this.index = 0;
        this.selected = false;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRank() {
        return this.rank;
    }

    public int getIndex() {
        return this.index;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (Bookmark.class != obj.getClass()) {
            return false;
        } else {
            Bookmark bookmark = (Bookmark)obj;
            // Fields are checked in the order rank, index, selected, url, name, path, and the
            // first mismatch returns false.
            return this.rank != bookmark.rank ? false : (this.index != bookmark.index ? false : (this.selected != bookmark.selected ? false : (!this.url.equals(bookmark.url) ? false : (!this.name.equals(bookmark.name) ? false : this.path.equals(bookmark.path)))));
        }
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal bookmarks hash alike. Changing a field while
        // the bookmark sits in a hashed collection changes its hash.
        int result = this.url.hashCode();
        result = 31 * result + this.name.hashCode();
        result = 31 * result + this.path.hashCode();
        result = 31 * result + this.rank;
        result = 31 * result + this.index;
        result = 31 * result + (this.selected ? 1 : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return this.name;
    }

    public void setIcon(@Nullable Bitmap bitmap) {
        this.icon = bitmap;
    }

    @NonNull
    public String getPath() {
        return this.path;
    }

    public void setUrl(@Nullable String url) {
        this.url = url == null ? "" : url;
    }

    public void setPath(@Nullable String path) {
        this.path = path == null ? "" : path;
    }

    public void setName(@Nullable String name) {
        this.name = name == null ? "" : name;
    }

    @Nullable
    public Bitmap getIcon() {
        return this.icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull Bookmark other) {
        // "apple" sorts before "Banana" because case is ignored. For "Home" and "home" the names
        // tie, and the urls then decide with a case-sensitive comparison.
        int result = this.name.compareToIgnoreCase(other.name);
        return result == 0 ? this.url.compareTo(other.url) : result;
    }

    /**
     * Unlike the setters, this constructor does not turn null into an empty string. Rank, index
     * and selected keep their defaults of 0 and false.
     */
    public Bookmark(@NonNull String url, @NonNull String name) {
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(name);
        this.url = url;
        this.name = name;
        this.path = "";
        this.icon = null;
    }

    public Bookmark(@NonNull String url, @NonNull String name, int rank) {
        this(url, name);
        this.rank = rank;
    }
}
