package dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system half of the DNS lookup. */
@RunWith(RobolectricTestRunner.class)
public class SystemResolverTest {

    @Test
    public void systemLookupOfLocalhost() throws Exception {
        List<DnsInfo> records = new SystemResolver().lookup("localhost");
        assertFalse(records.isEmpty());
        boolean loopback = false;
        for (DnsInfo r : records) {
            assertEquals(Long.valueOf(120), r.getTtl());
            assertNull(r.getIsp());
            loopback |= r.getIp().equals("127.0.0.1") || r.getIp().equals("0:0:0:0:0:0:0:1");
        }
        assertTrue(loopback);
    }
}
