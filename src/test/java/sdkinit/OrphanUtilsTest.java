package sdkinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import i18n.AppLanguage;
import locale.LanguageUtil;
import random.platform.PlatformRandom;

/** The orphan utilities (device id, language, random). */
@RunWith(RobolectricTestRunner.class)
public class OrphanUtilsTest {

    @Test
    public void orphanUtilities() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            AdSdkHelper.getOuid(context);
            fail();
        } catch (RuntimeException e) {
            assertEquals("SDK Need Init First!", e.getMessage());
        }
        AdSdkHelper.init(context);
        assertTrue(AdSdkHelper.isInitialized());
        assertNotNull(AdSdkHelper.getOuid(context));

        LanguageUtil.setLanguage(AppLanguage.VN);
        assertEquals("vi", LanguageUtil.getLanguage2(context));
        LanguageUtil.setLanguage(null);

        assertSame(ThreadLocalRandom.current(), new PlatformRandom().getRandom());
    }

    @Test
    public void languageFallsBackToDefaultLocale() {
        assertEquals(java.util.Locale.getDefault().getLanguage(),
                LanguageUtil.getLanguage2(RuntimeEnvironment.getApplication()));
    }
}
