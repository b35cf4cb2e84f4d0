/*
 * Singleton that keeps the settings from init and hands out ORMLite DAOs for one database at a
 * time. init must run before selectDatabase or getDao, which otherwise throw. Switching databases
 * replaces the helper and empties the DAO cache, so a cached DAO never outlives its database.
 */
package app.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;

import java.util.HashMap;

public class DatabaseManager {
    public static final String DEFAULT_DB_NAME = "default.db";
    /**
     * Starts as "fugu.db", not DEFAULT_DB_NAME, so calling getDao before any selectDatabase opens
     * that file.
     */
    private String dbName = "fugu.db";

    private Context context;
    private DatabaseHelper helper;
    private Class<?>[] entityClasses;
    private int version;
    private HashMap<String, Dao> daoCache;

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    private DatabaseManager() {
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("Need init first!");
        }
    }

    private boolean initialized = false;

    public void init(Context context, int version, Class<?>[] entityClasses) {
        // Later calls are ignored, so the context, version and entity classes from the first call
        // stay in force.
        if (initialized) {
            return;
        }
        this.context = context;
        this.entityClasses = entityClasses;
        this.version = version;
        // A version of 0 becomes 1, because SQLiteOpenHelper rejects schema versions below 1.
        if (this.version == 0) {
            this.version = 1;
        }
        daoCache = new HashMap<>();
        initialized = true;
    }

    public void selectDatabase(String dbName) {
        checkInitialized();

        if (TextUtils.isEmpty(dbName)) {
            throw new NullPointerException("dbName can not null");
        }

        // Selecting the current name keeps the open helper and its cached DAOs.
        if (!TextUtils.isEmpty(this.dbName)
                && this.dbName.equals(dbName)) {
            return;
        }

        if (helper != null && helper.isOpen())
            helper.close();

        helper = new DatabaseHelper(context, dbName, version, entityClasses);
        this.dbName = dbName;

        daoCache.clear();
    }

    public <T> Dao<T, Object> getDao(Class<T> cls) {
        checkInitialized();
        if (helper == null) {
            helper = new DatabaseHelper(context, dbName, version, entityClasses);
        }
        // DAOs are cached by class name, so each entity class is looked up from the helper only
        // once per selected database.
        if (!daoCache.containsKey(cls.getName())) {
            Dao<T, Object> dao = helper.getTypedDao(cls);
            daoCache.put(cls.getName(), dao);
            return dao;
        }

        return daoCache.get(cls.getName());
    }
}
