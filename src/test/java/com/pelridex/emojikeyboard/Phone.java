package com.pelridex.emojikeyboard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridex.emojikeyboard.host.ThemeHost;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the theme host stand-in, started once, and a wait for work that the app
 * does on background threads (AsyncTask, Glide) and hands back to the main thread.
 */
public final class Phone {

    private static ThemeHost host;

    private Phone() {
    }

    /**
     * Starts the theme host on loopback once and points the app at it.
     */
    public static void serveThemes() throws Exception {
        if (host == null) {
            host = ThemeHost.start();
        }
        CategoryUtility.CategoryWebHost = host.url();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }
}
