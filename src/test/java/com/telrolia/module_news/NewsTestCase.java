package com.telrolia.module_news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrolia.testing.AppTestCase;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import stubs.server.ReplacementServer;

/**
 * News screens talk to the replacement server; their answers arrive on the main looper.
 */
public abstract class NewsTestCase extends AppTestCase {

    @Before
    public void startServer() {
        ReplacementServer.start();
        ReplacementServer.reset();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
