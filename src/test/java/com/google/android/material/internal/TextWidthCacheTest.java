package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ma.d_2;

/** The material g_2 text-width cache. */
@RunWith(RobolectricTestRunner.class)
public class TextWidthCacheTest {

    private int refreshes;

    @Test
    public void widthIsCachedUntilMarkedDirty() {
        g_2 cache = new g_2(new g_2.b_2() {
            @Override
            public void a() {
                refreshes++;
            }

            @Override
            public boolean onStateChange(int[] state) {
                return false;
            }

            @Override
            public int[] getState() {
                return new int[0];
            }
        });
        d_2 appearance = new d_2();
        appearance.textSize = 20f;
        cache.h(appearance, RuntimeEnvironment.getApplication());
        assertEquals(1, refreshes);
        assertEquals(20f, cache.e().getTextSize(), 0f);

        float shortWidth = cache.f("ab");
        assertEquals(shortWidth, cache.f("a much longer text"), 0f);
        cache.i(true);
        assertNotEquals(shortWidth, cache.f("a much longer text"), 0f);
        cache.i(true);
        assertEquals(0f, cache.f(null), 0f);
    }
}
