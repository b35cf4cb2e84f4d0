package testsupport;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.database.DatabaseManager;

/**
 * DatabaseManager is a process singleton, but Robolectric makes a new application (and data
 * folder) for every test: point it at this test's application, so each test starts empty.
 */
public final class FreshDatabase {

    private FreshDatabase() {
    }

    public static void reset() throws Exception {
        DatabaseManager manager = DatabaseManager.getInstance();
        set(manager, "context", RuntimeEnvironment.getApplication());
        set(manager, "helper", null);
        Field cache = DatabaseManager.class.getDeclaredField("daoCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(manager)).clear();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = DatabaseManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
