package testsupport;

import androidx.core.content.FileProvider;

import com.dradalor.browser.support.utils.FileManager;
import com.dradalor.browser.support.utils.ProxyUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.database.DatabaseManager;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The app keeps process singletons, but Robolectric makes a new application (and data folder)
 * for every test in one JVM. Points them at this test's application, so each test starts from an
 * empty database, its own storage root and FileProvider roots, no proxy settings read yet, and
 * enabled Butter Knife clicks.
 */
public final class FreshState {

    private FreshState() {
    }

    public static void reset() {
        DatabaseManager manager = DatabaseManager.getInstance();
        ReflectionHelpers.setField(manager, "context", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(manager, "helper", null);
        ((Map<?, ?>) ReflectionHelpers.getField(manager, "daoCache")).clear();
        ReflectionHelpers.setStaticField(FileManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(ProxyUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
