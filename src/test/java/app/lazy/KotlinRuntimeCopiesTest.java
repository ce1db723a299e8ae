package app.lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.util.ErrorUtils;
import audio.options.MediaOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import random.platform.PlatformRandom;

/** The Kotlin-runtime copies hand their work to the runtime. */
public class KotlinRuntimeCopiesTest {

    @Test
    public void runtimeCopiesDelegate() {
        AtomicInteger runs = new AtomicInteger();
        Lazy<?> lazy = LazyFactory.lazyWithMode(LazyMode.NONE, () -> runs.incrementAndGet());
        assertFalse(lazy.isInitialized());
        assertEquals(1, lazy.getValue());
        assertEquals(1, lazy.getValue());
        assertEquals(1, runs.get());

        KeyValuePair pair = Tuples.pairOf("key", 7);
        assertEquals("key", pair.getFirst());
        assertEquals(7, pair.getSecond());

        assertSame(ThreadLocalRandom.current(), new PlatformRandom().getRandom());
        assertEquals(4, new MediaOptions(true, true, true, true, true, null, null, null, null, null).countEnabledFlags());

        List<Throwable> reported = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> reported.add(e));
        IllegalStateException failure = new IllegalStateException("job failed");
        ErrorUtils.reportError(new app.util.Job<Object>() { }, failure);
        thread.setUncaughtExceptionHandler(previous);
        assertTrue(reported.contains(failure));
    }
}
