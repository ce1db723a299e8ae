package app.sdklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.util.CrashReporter;
import app.core.util.PrefsStore;
import app.core.util.PriceUtils;
import app.core.util.TaskGroup;

/** The multi-ADN log records, crash capture and partner-adapter utilities. */
@RunWith(RobolectricTestRunner.class)
public class MultiAdnSupportTest {

    @Test
    public void logFilledAndCrashStored() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("mAppId", "a1");
        Map<String, String> extra = new HashMap<>();
        extra.put("userId", "u1");
        Map<String, String> valueExtra = new HashMap<>();
        valueExtra.put("sdkecode", "7");
        SdkLog log = new SdkLog(ErrorCodes.FAILED, "req1", data, extra, valueExtra);
        log.fill();
        Map all = log.getAllData();
        assertEquals("1", all.get("isMore"));
        assertEquals("req1", all.get("crequestid"));
        assertEquals("a1", all.get("mAppId"));
        assertEquals(all.get("itime"), all.get("ctime"));
        JSONObject value = new JSONObject((String) all.get("value"));
        assertEquals("10001", value.getString("sdkecode"));
        assertEquals(ErrorCodes.FAILED.name(), value.getString("stage"));
        assertEquals("u1", new JSONObject((String) all.get("ext")).getString("userId"));

        Context context = RuntimeEnvironment.getApplication();
        PrefsStore.getInstance().init(context);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CrashReporter.getInstance().install();
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            // The handler found at install is not this test's concern: the crash stops here.
            CrashReporter.getInstance().defaultHandler = (t, e) -> { };
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(PrefsStore.getInstance().getString("yt.ad.multi.sdk.crash").contains("boom"));
    }

    @Test
    public void discountAndTaskGroup() throws Exception {
        assertEquals(9.88f, PriceUtils.calculateDiscountedPrice("12.345", "20"), 0.0001f);

        AtomicInteger finished = new AtomicInteger();
        AtomicInteger timedOut = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        List<TaskGroup.Task> tasks = new ArrayList<>();
        tasks.add(onDone -> onDone.run());
        tasks.add(onDone -> onDone.run());
        new TaskGroup(tasks, () -> { finished.incrementAndGet(); done.countDown(); }, 200,
                () -> { timedOut.incrementAndGet(); done.countDown(); }).start();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(400);
        assertEquals(1, finished.get());
        assertEquals(0, timedOut.get());
    }

    @Test
    public void taskGroupTimesOutOnAStuckTask() throws Exception {
        CountDownLatch timedOut = new CountDownLatch(1);
        List<TaskGroup.Task> tasks = new ArrayList<>();
        tasks.add(onDone -> { });
        new TaskGroup(tasks, () -> { throw new AssertionError("finished"); }, 50, timedOut::countDown).start();
        assertTrue(timedOut.await(5, TimeUnit.SECONDS));
    }
}
