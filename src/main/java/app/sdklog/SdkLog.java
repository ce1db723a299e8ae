/*
 * Records one SDK event and turns it into the flat allData map that LogReporter sends. The event
 * holds an ErrorCodes stage, a request uuid, caller data, extra and valueExtra maps, and the
 * creation time. The constructors store these and replace a null extra with MultiAdnManager's user
 * params; the six-argument form also copies partner ids from an ADNDetailInfo. fill merges global
 * fields from MultiAdnManager, the stage JSON, the uuid, the caller data and the serialized extra
 * into allData. Static helpers build an error map or a ready EXCEPTION log.
 */
package app.sdklog;

import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.adapter2.MultiAdnManager;

public class SdkLog {
    /**
     * When null, fill adds nothing to allData.
     */
    public final ErrorCodes stage;
    public final String uuid;
    public final Map data;
    public final Map extra;
    public final Map valueExtra;
    /**
     * Creation time in epoch milliseconds, written as both itime and ctime.
     */
    public final long itime;
    /**
     * Written by setDuration and fill; a later put with the same key replaces the earlier value.
     */
    public final Map allData = new HashMap();
    public ADNDetailInfo posDetail;
    public String sdkId;
    public String appId;
    /**
     * These stay null with the five-argument constructor or a null detail, and fill then stores
     * them as null values.
     */
    public String posId;

    public SdkLog(ErrorCodes stage, String uuid, Map data, Map extra, Map valueExtra) {
        this.stage = stage;
        this.uuid = uuid;
        this.data = data;
        // A null extra falls back to MultiAdnManager's user params, so fill writes ext unless that
        // call also returns null.
        if (extra == null) {
            extra = MultiAdnManager.getInstance().buildUserParams();
        }
        this.extra = extra;
        this.valueExtra = valueExtra;
        itime = System.currentTimeMillis();
    }

    public SdkLog(ErrorCodes stage, String uuid, Map data, Map extra, Map valueExtra, ADNDetailInfo posDetailInfo) {
        this.stage = stage;
        this.uuid = uuid;
        this.data = data;
        if (extra == null) {
            extra = MultiAdnManager.getInstance().buildUserParams();
        }
        this.extra = extra;
        this.valueExtra = valueExtra;
        if (posDetailInfo != null) {
            this.posDetail = posDetailInfo;
            this.sdkId = posDetailInfo.getPartnerId();
            this.appId = posDetailInfo.getPartnerAppId();
            this.posId = posDetailInfo.getPartnerPosId();
        }
        itime = System.currentTimeMillis();
    }

    public Map getAllData() {
        return allData;
    }

    public void setDuration(long duration) {
        // Stored under dtime, which fill never writes itself; only caller data that carries a
        // dtime key can replace it.
        allData.put("dtime", duration);
    }

    public void fill() {
        // Without a stage nothing is added, though a duration set earlier stays in the map.
        if (stage == null) {
            return;
        }
        allData.put("ltime", MultiAdnManager.getInstance().getStartTime());
        allData.put("lgid", MultiAdnManager.getInstance().getLgId());
        allData.put("appid", MultiAdnManager.getInstance().getAppId());
        allData.put("itime", itime);
        // ctime repeats the creation time, not the time fill runs.
        allData.put("ctime", itime);
        allData.put("isMore", "1");
        allData.put("mSdkId", sdkId);
        allData.put("mAppId", appId);
        allData.put("mSposId", posId);
        if (posDetail != null) {
            // Concatenating with an empty string turns the position type into text.
            allData.put("spostype", posDetail.getPosType() + "");
            allData.put("sposid", posDetail.getMediaPosId());
        }

        // The stage JSON from ErrorCodes is extended here; if toJson returns null, no value key is
        // written.
        JSONObject value = ErrorCodes.toJson(stage);
        if (value != null) {
            // A JSONException from put is swallowed, and the value key is then left out.
            try {
                // Other Error Information.
                if (valueExtra != null) {
                    // errmsg receives the whole valueExtra map in Map.toString form, for example
                    // {sdkecode=500, errmsg=load: timeout}.
                    value.put("errmsg", valueExtra.toString());
                }
                if (stage == ErrorCodes.FAILED) {
                    // This replaces any sdkecode that the stage JSON already carried.
                    value.put("sdkecode", "10001");
                }
                allData.put("value", value.toString());
            } catch (Exception e) {

            }
        }
        if (uuid != null) {
            allData.put("crequestid", uuid);
        }
        if (data != null) {
            // Caller data is merged after the fixed keys, so it can replace any of them, such as
            // appid or crequestid.
            allData.putAll(data);
        }
        if (extra != null) {
            // ext is the extra map as JSON text, written last so it wins over an ext key in data.
            allData.put("ext", new JSONObject(extra).toString());
        }
    }

    @Override
    public String toString() {
        return "SDKLog{" +
                "stage=" + stage +
                ", uuid='" + uuid + '\'' +
                ", data=" + data +
                ", extra=" + extra +
                ", valueExtra=" + valueExtra +
                ", itime=" + itime +
                ", allData=" + allData +
                '}';
    }

    /**
     * With reason message timeout and action load, errmsg becomes "load: timeout"; with no reason
     * it is just the action.
     */
    public static Map buildErrorMap(Exception reason, String errorCode, String action) {
        Map valueExtra = new HashMap();
        valueExtra.put("sdkecode", errorCode);
        if (reason != null) {
            valueExtra.put("errmsg", action + ": " + reason.getMessage());
        } else {
            valueExtra.put("errmsg", action);
        }
        return valueExtra;
    }
    public static SdkLog ofError(Exception reason, String errorCode, String action) {
        Map valueExtra = new HashMap();
        valueExtra.put("sdkecode", errorCode);
        // Unlike buildErrorMap, this needs a non-null reason because getMessage is called on it; a
        // null message yields "load: null".
        valueExtra.put("errmsg", action + ": " + reason.getMessage());
        // No uuid or data is set, and extra falls back to user params in the constructor.
        return new SdkLog(ErrorCodes.EXCEPTION, null, null, null, valueExtra);
    }
}
