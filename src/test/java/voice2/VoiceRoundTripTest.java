package voice2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import voice2.decoder.DataDecoder;
import voice2.encoder.DataEncoder;

/** What the sound-wave encoder writes, the decoder reads back. */
public class VoiceRoundTripTest {

    private static void roundTrip(String ssid, String pwd) {
        byte[] payload = DataEncoder.encodeSSIDWiFi(ssid, pwd);
        assertEquals(DataDecoder.IT_SSID_WIFI, DataDecoder.decodeInfoType(payload));
        SSIDWiFiInfo info = DataDecoder.decodeSSIDWiFi(DataDecoder.IT_SSID_WIFI, payload);
        assertEquals(ssid, info.ssid);
        assertEquals(pwd, info.pwd);
    }

    @Test
    public void ssidAndPasswordEncodedThenDecodedGiveTheSameValues() {
        roundTrip("Home-WiFi 5G", "s3cret!pass");
        roundTrip("客厅无线网络摄像头用5G", "12345678");
        roundTrip("1234", "");
    }
}
