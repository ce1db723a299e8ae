package valledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ValleDex (the part that is built): init takes the first right app info, once. */
@RunWith(RobolectricTestRunner.class)
public class ValleDexTest {

    @Test
    public void initTakesTheFirstRightAppInfoOnce() {
        try {
            ValleDex.getAppInfo();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("bd sdk was not initall!"));
        }
        try {
            ValleDex.init(new AppInfo("", "https://redirect"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("please set right app info (appKey,redirect", e.getMessage());
        }
        AppInfo first = new AppInfo("key1", "https://redirect");
        ValleDex.init(first);
        ValleDex.init(new AppInfo("key2", "https://other"));
        assertSame(first, ValleDex.getAppInfo());
    }
}
