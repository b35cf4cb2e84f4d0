/*
 * Starts the API server stand-in (stubs/server/ApiServer) once per JVM on a free loopback port,
 * serving a copy of stubs/server/data that tests may change, and points the app at it through the
 * system property api.base.url. The state lives in system properties, so Robolectric sandboxes
 * (one class loader each) share the one server.
 */
package testsupport;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import server.ApiServer;

public final class TestServer {

    private static final String BASE = "testsupport.server.base";
    private static final String DATA = "testsupport.server.data";
    private static final String WORK = "testsupport.server.work";

    private TestServer() {
    }

    /** Starts the stand-in if this JVM has none yet, sets api.base.url and returns the base URL. */
    public static synchronized String start() {
        String base = System.getProperty(BASE);
        if (base == null) {
            try {
                File root = Files.createTempDirectory("api-server").toFile();
                File data = new File(root, "data");
                File work = new File(root, "work");
                copyTree(new File("stubs/server/data").toPath(), data.toPath());
                ApiServer server = ApiServer.start(0, data, work);
                base = "http://127.0.0.1:" + server.port() + "/";
                System.setProperty(DATA, data.getPath());
                System.setProperty(WORK, work.getPath());
                System.setProperty(BASE, base);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the API stand-in", e);
            }
        }
        System.setProperty("api.base.url", base);
        return base;
    }

    /** The data dir the server reads (a copy; tests may rewrite its files). */
    public static File dataDir() {
        start();
        return new File(System.getProperty(DATA));
    }

    /** Where the server stores uploaded files, one folder per user id. */
    public static File uploadsDir() {
        start();
        return new File(System.getProperty(WORK), "uploads");
    }

    /** The file the server appends reported events to. */
    public static File eventsFile() {
        start();
        return new File(System.getProperty(WORK), "events.log");
    }

    /** Rewrites a data file of the served copy, e.g. writeData("version.json", "{...}"). */
    public static void writeData(String name, String content) {
        try {
            Files.write(new File(dataDir(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the original data files back. */
    public static void resetData() {
        try {
            copyTree(new File("stubs/server/data").toPath(), dataDir().toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the (paused) main looper until the condition holds, e.g. until a server reply was
     * delivered; fails after timeoutMs.
     */
    public static void idleMainUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within " + timeoutMs + " ms");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
