/*
 * Opens one SQLite database through ORMLite, creating a table for each entity class on first open
 * and migrating older schemas on upgrade. For any old version up to 3, onUpgrade adds missing
 * tables and media columns, makes sure a tag named by the R.string.other resource exists, links
 * existing type 0 media to it, and then drops media rows that have no url. Errors during creation
 * are printed and swallowed, so the database still opens with whatever schema resulted; an error
 * during migration is thrown on, so the open fails, the old version stays and the next open
 * migrates again.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.History;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Tag;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.browser.common.utils.date.DateFormatter;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private Class<?>[] entityClasses;
    private Context context;

    public DatabaseHelper(Context context, String databaseName, int versionNumber, Class<?>[] entityClasses) {
        super(context, databaseName, null, versionNumber);
        this.entityClasses = entityClasses;
        this.context = context;
    }

    // A column exists if selecting it does not throw
    private boolean columnExists(String columnName, String tableName, SQLiteDatabase database) {
        try {
            String query = String.format("select %1$s from %2$s", columnName, tableName);

            Cursor cursor = database.rawQuery(query, null);
            cursor.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The try wraps the whole loop, so an SQLException on one class skips all the classes
            // after it.
            for (Class<?> c : entityClasses) {
                TableUtils.createTable(connectionSource, c);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int fromVersion, int toVersion) {
        // Runs for any fromVersion up to 3, whatever toVersion is, and does nothing for upgrades
        // from 4 onward. Each step checks before it adds, so a partly migrated database only gets
        // what it lacks.
        if (fromVersion <= 3) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, Tag.class);
                TableUtils.createTableIfNotExists(connectionSource, MediaTag.class);
                TableUtils.createTableIfNotExists(connectionSource, History.class);
                if (!columnExists("width", "media", sqLiteDatabase)) {
                    // Existing rows get 0 in the new integer columns, while the tags column gets
                    // no default and so holds null.
                    sqLiteDatabase.execSQL("alter table media add column width integer default 0");
                }
                if (!columnExists("tags", "media", sqLiteDatabase)) {
                    sqLiteDatabase.execSQL("alter table media add column tags text");
                }
                if (!columnExists("height", "media", sqLiteDatabase)) {
                    sqLiteDatabase.execSQL("alter table media add column height integer default 0");
                }
                if (!columnExists("length", "media", sqLiteDatabase)) {
                    sqLiteDatabase.execSQL("alter table media add column length integer default 0");
                }

                // The tag name comes from a localized string, so the lookup below finds only a tag
                // saved under the same text.
                String otherTag = context.getString(R.string.other);
                // Created and updated times share this one timestamp in yyyy-MM-dd HH:mm:ss form.
                String timestamp = DateFormatter.format("yyyy-MM-dd HH:mm:ss");
                HashMap<String, Object> args = new HashMap<>();
                args.put("name", otherTag);
                args.put("type", 0);
                List<Tag> tags = getTypedDao(Tag.class).queryForFieldValues(args);
                // Media are linked only when the tag is created here, so if the tag already
                // exists, no media are relinked.
                if (tags == null || tags.isEmpty()) {
                    Tag tag = new Tag();
                    tag.setName(otherTag);
                    tag.setType(0);
                    tag.setCreated_at(timestamp);
                    tag.setUpdated_at(timestamp);

                    // The link rows below read tag.getId() after create, so they depend on create
                    // having set the id on this object.
                    getTypedDao(Tag.class).create(tag);

                    QueryBuilder<Media, ?> queryBuilder = getTypedDao(Media.class).queryBuilder();
                    Where<Media, ?> where = queryBuilder.where();
                    where.eq("type", 0);
                    List<Media> videos = queryBuilder.query();
                    if (videos != null && !videos.isEmpty()) {
                        for (Media media : videos) {
                            // Every type 0 media gets its tags text overwritten with the tag name
                            // and is saved. It gets a MediaTag link only if its url is non-empty.
                            media.setTags(otherTag);
                            getTypedDao(Media.class).update(media);
                            if (!TextUtils.isEmpty(media.getUrl())) {
                                MediaTag mediaTag = new MediaTag();
                                mediaTag.setTid(tag.getId());
                                mediaTag.setUrl(media.getUrl());
                                // The link id joins the tag id and the url with an underscore: tag
                                // 5 with url "a" gives "5_a", so the same pair always yields the
                                // same id.
                                mediaTag.setId(mediaTag.getTid() + "_" + mediaTag.getUrl());
                                mediaTag.setUpdated_at(timestamp);
                                mediaTag.setCreated_at(timestamp);
                                getTypedDao(MediaTag.class).createIfNotExists(mediaTag);
                            }
                        }
                    }
                }

                // Runs whether or not the tag was just created, and deletes every media row whose
                // url is null.
                DeleteBuilder<Media, ?> deleteBuilder = getTypedDao(Media.class).deleteBuilder();
                Where<Media, ?> where = deleteBuilder.where();
                where.isNull("url");
                deleteBuilder.delete();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Turns ORMLite's checked SQLException into a null return. In onUpgrade, a null DAO leads to a
     * NullPointerException that the outer catch throws on.
     */
    public <T> Dao<T, Object> getTypedDao(Class<T> cls) {
        try {
            return getDao(cls);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
