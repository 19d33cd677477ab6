package com.pelvevio.ralrevio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.pelvevio.ralrevio.database.AppDatabase;

import app.util.FontDetector;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import places.PlacesServer;

/** Puts the host in the state a fresh app process on a device would have. */
public final class TestSupport {
    private static PlacesServer server;
    private static int port;

    private TestSupport() {
    }

    /**
     * Robolectric makes a new Application per test but keeps library and app statics: lifecycle's
     * cached AndroidViewModelFactory and the database instance would point at the last test's
     * Application. Retrofit hands callbacks to the main thread only on Android ("Dalvik"); OkHttp
     * reads the same property, so its platform is settled first, as the JVM's.
     */
    public static void freshProcess() throws Exception {
        reset(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        reset(AppDatabase.class, "instance");
        FontDetector.unicodeSupported = null;
        Class.forName("okhttp3.internal.platform.Platform");
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class initialization reads the property, and it runs once per JVM, so later calls
            // leave both platforms as first chosen.
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Starts the places server stand-in on 127.0.0.1 (a free port at first, the same one after a stop,
     * since ApiClient reads its address once) and points ApiClient at it.
     */
    public static PlacesServer startServer() throws Exception {
        if (server == null) {
            // Port 0 on the first start binds a free port; the data path is relative to the
            // working directory.
            server = PlacesServer.start(Paths.get("stubs/places/places.tsv"), port);
            port = server.port();
            System.setProperty("places.api.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Throws NullPointerException unless a server is running; a later startServer rebinds the
     * remembered port.
     */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms give at least ten seconds of sleep before giving up; a condition
        // already true returns without idling the looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    private static void reset(Class<?> owner, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
