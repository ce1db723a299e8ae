package sms.verify;

import static org.junit.Assert.assertEquals;

import com.mob.mobverify.MobVerify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A token is asked of MobVerify (the first commit hands it to no one). */
@RunWith(RobolectricTestRunner.class)
public class TokenHelperTest {

    @Test
    public void fetchTokenAsksMobVerify() {
        MobVerify.takeRequests();
        TokenHelper.fetchToken(new TokenCallback<VerifyResult2>() {});
        assertEquals(1, MobVerify.takeRequests().size());
    }
}
