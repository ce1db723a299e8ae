package app.sdklog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stages an SdkLog record reports. The event codes are chosen here; the log server reads them
 * together with the stage name.
 */
public enum ErrorCodes {
    INIT_START(100),
    INIT_SUCCESS(101),
    INIT_FAIL(102),
    CONFIG_LOADED(103),
    CRASH_LOG(104),
    LOAD_START(200),
    LOAD_SUCCESS(201),
    LOAD_FAIL(202),
    LOAD_TIMEOUT(203),
    AD_LOADED(204),
    BID_WIN(300),
    BID_LOSS(301),
    AD_SHOW(400),
    AD_SHOW_SUCCESS(401),
    AD_SHOW_FAILURE(402),
    AD_CLICK(403),
    AD_CLOSE(404),
    AD_SKIP(405),
    FAILED(500),
    EXCEPTION(501),
    THREAD_CRASH(502);

    private final int code;

    ErrorCodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The "value" object of a log record: the stage's event code and name. Null for a null stage.
     */
    public static JSONObject toJson(ErrorCodes stage) {
        if (stage == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("event", stage.code);
            json.put("stage", stage.name());
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
