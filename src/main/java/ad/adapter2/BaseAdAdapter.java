/*
 * Shared base for ad adapters that holds the placement info, scene and price strings of one ad and
 * turns each lifecycle event into an SdkLog sent through the LogReporter singleton. Every push
 * method takes its extras from buildLogExtras, so a price stored by pushLogLoadSuccess appears in
 * every later event of the same instance. pushLogLoadStart stamps loadStartTime, and the fail,
 * timeout and success logs report their duration against that stamp.
 */
package ad.adapter2;

import android.text.TextUtils;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;

import java.util.HashMap;
import java.util.Map;

import app.sdklog.ErrorCodes;
import app.sdklog.LogReporter;
import app.sdklog.SdkLog;
import partner.AdPartner;

public abstract class BaseAdAdapter {


    public SASceneMV2 scene;

    public ADNDetailInfo adnDetailInfo;

    public long loadStartTime;

    /**
     * String forms of the prices. pushLogLoadSuccess sets them only for non-negative values, and
     * they are copied into the extras of each later log.
     */
    public String bidPrice;
    public String price;

    /**
     * Adds only keys whose source is present: spostype when adnDetailInfo is set, userId when
     * scene and its id are non-empty, and price and bidprice when non-empty. With nothing set, the
     * map is empty; a new HashMap is built on each call.
     */
    public final Map<String, String> buildLogExtras() {
        Map<String, String> extras = new HashMap<>();
        if (adnDetailInfo != null) {
            extras.put("spostype", adnDetailInfo.getPosType() + "");
        }
        if (scene != null && !TextUtils.isEmpty(scene.getUserId())) {
            extras.put("userId", scene.getUserId());
        }

        if (!TextUtils.isEmpty(price)) {
            extras.put("price", price);
        }
        if (!TextUtils.isEmpty(bidPrice)) {
            extras.put("bidprice", bidPrice);
        }

        return extras;
    }

    public ADNDetailInfo getAdnInfo() {
        return adnDetailInfo;
    }

    public abstract AdPartner getPartner();

    public void pushLogAdClick(String requestId) {
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_CLICK, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogAdClose(String requestId) {
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_CLOSE, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogAdShow(String requestId) {
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_SHOW, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogAdShowFailure(String requestId, String errorCode, String errorMessage) {
        // The message is wrapped in an Exception and handed with the code and a "ShowError:" tag
        // to SdkLog.buildErrorMap, filling the error slot that the other events leave null.
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_SHOW_FAILURE, requestId, buildLogExtras(), null, SdkLog.buildErrorMap(new Exception(errorMessage), errorCode, "ShowError:"), adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogAdShowSuccess(String requestId) {
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_SHOW_SUCCESS, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogAdSkip(String requestId) {
        SdkLog sdkLog = new SdkLog(ErrorCodes.AD_SKIP, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogLoadFail(String requestId, String errorCode, String errorMessage) {
        // Measured from the stamp set by pushLogLoadStart, so that call must come first for this
        // to be a load time; without it loadStartTime is 0 and the duration is the current epoch
        // milliseconds.
        long duration = System.currentTimeMillis() - loadStartTime;
        SdkLog sdkLog = new SdkLog(ErrorCodes.LOAD_FAIL, requestId, buildLogExtras(), null, SdkLog.buildErrorMap(new Exception(errorMessage), errorCode, "loadError:"), adnDetailInfo);
        sdkLog.setDuration(duration);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogLoadStart(String requestId) {
        loadStartTime = System.currentTimeMillis();
        SdkLog sdkLog = new SdkLog(ErrorCodes.LOAD_START, requestId, buildLogExtras(), null, null, adnDetailInfo);
        LogReporter.getInstance().report(sdkLog);
    }

    /**
     * Negative prices are not stored, so the previous strings stay in later extras. Example:
     * baseEcpm 2.5 and bidEcpm -1 set price to "2.5" and leave bidPrice as it was.
     */
    public void pushLogLoadSuccess(String requestId, float baseEcpm, float bidEcpm) {
        if (baseEcpm >= 0) {
            this.price = String.valueOf(baseEcpm);
        }
        if (bidEcpm >= 0) {
            this.bidPrice = String.valueOf(bidEcpm);
        }
        long duration = System.currentTimeMillis() - loadStartTime;
        // Copied into an Object map so the price key holds the float itself, replacing the string
        // from buildLogExtras, even when baseEcpm is negative.
        Map<String, Object> extras = new HashMap<>(buildLogExtras());

        extras.put("price", baseEcpm);

        SdkLog sdkLog = new SdkLog(ErrorCodes.LOAD_SUCCESS, requestId, extras, null, null, adnDetailInfo);
        sdkLog.setDuration(duration);
        LogReporter.getInstance().report(sdkLog);
    }

    public void pushLogTimeOut(String requestId) {
        long duration = System.currentTimeMillis() - loadStartTime;
        SdkLog sdkLog = new SdkLog(ErrorCodes.LOAD_TIMEOUT, requestId, buildLogExtras(), null, null, adnDetailInfo);
        sdkLog.setDuration(duration);
        LogReporter.getInstance().report(sdkLog);
    }

    public void setAdnDetailInfo(ADNDetailInfo adnDetailInfo) {
        this.adnDetailInfo = adnDetailInfo;
    }
}
