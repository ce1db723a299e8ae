/*
 * Base for the request-side converters that turn WeChat SDK request objects into string-keyed maps
 * and back. A caller picks a converter with the static getBaseReq(Class), which returns a new
 * subclass instance for a supported SDK request class. For an unsupported class it throws
 * AssertionError. To serialize, a subclass's getBaseData calls setMapData to fill the shared data
 * map, adds its own keys and returns that same map. To deserialize, a subclass first assigns the
 * incoming map to data, then calls setBaseReqValue and getOrDefault to read from it.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.CreateChatroom;
import com.tencent.mm.opensdk.modelbiz.HandleScanResult;
import com.tencent.mm.opensdk.modelbiz.JoinChatroom;
import com.tencent.mm.opensdk.modelbiz.OpenBusiLuckyMoney;
import com.tencent.mm.opensdk.modelbiz.OpenRankList;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.SubscribeMiniProgramMsg;
import com.tencent.mm.opensdk.modelbiz.WXInvoiceAuthInsert;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgramWithToken;
import com.tencent.mm.opensdk.modelbiz.WXNontaxPay;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelbiz.WXPayInsurance;
import com.tencent.mm.opensdk.modelbiz.WXPreloadMiniProgram;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.JumpToOfflinePay;
import com.tencent.mm.opensdk.modelpay.WXJointPay;

import java.util.HashMap;
import java.util.Map;

abstract class BaseReq {

    /**
     * One map per converter instance. getBaseData adds to it and returns it without copying, so
     * two getBaseData calls on one instance write into the same map.
     */
    Map<String, Object> data = new HashMap<>();

    /**
     * 提供基类，用于获取数据
     *
     * @param baseReq BaseReq
     * @return 返回待序列化的数据
     */
    abstract Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq);

    <T> T getOrDefault(String key, T defaultValue) {
        // The cast is unchecked. A key that is present with a null value returns null rather than
        // the default. A value of the wrong type only fails with ClassCastException where the
        // caller assigns it.
        if (data.containsKey(key)) return (T) data.get(key);
        return defaultValue;
    }


    /**
     * 设置基类数据
     *
     * @param baseReq em
     */
    void setMapData(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
        data.put("openId", baseReq.openId);
        // getType() is the SDK's integer code for this kind of request.
        data.put("type", baseReq.getType());
        // Stores the converter's class name without the package prefix. For example,
        // com.dralenex.wechat.PayReq becomes "PayReq".
        data.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
    }

    /**
     * 提供基类，用于返回一个BaseReq对象
     *
     * @param data 数据
     * @return r
     */
    abstract com.tencent.mm.opensdk.modelbase.BaseReq getBaseReq(Map<String, Object> data);

    void setBaseReqValue(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        // Only openId is restored here. The "type" and "runtimeType" entries are not read back,
        // because the SDK class that the subclass constructs fixes the type.
        req.openId = getOrDefault("openId", null);
    }

    /**
     * Classes are matched with ==, so only the exact SDK class matches and a subclass falls
     * through to the final else. A null clazz also reaches the final else, where clazz.getName()
     * throws NullPointerException.
     */
    static BaseReq getBaseReq(Class clazz) {
        if (clazz == AddCardToWXCardPackage.Req.class) {
            return new AddCardToWXCardPackageReq();
        } else if (clazz == ChooseCardFromWXCardPackage.Req.class) {
            return new WXChooseCardReq();
        } else if (clazz == CreateChatroom.Req.class) {
            // Recognized SDK classes without a converter throw AssertionError. It is an Error, so
            // a catch (Exception) block does not stop it.
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == HandleScanResult.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == JoinChatroom.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == OpenBusiLuckyMoney.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == OpenRankList.Req.class) {
            return new OpenRankListReq();
        } else if (clazz == OpenWebview.Req.class) {
            return new OpenWebviewReq();
        } else if (clazz == SubscribeMessage.Req.class) {
            return new WXSubscribeMsgReq();
        } else if (clazz == SubscribeMiniProgramMsg.Req.class) {
            return new WXSubscribeMiniProgramMsgReq();
        } else if (clazz == WXInvoiceAuthInsert.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == WXLaunchMiniProgram.Req.class) {
            return new WXLaunchMiniProgramReq();
        } else if (clazz == WXLaunchMiniProgramWithToken.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == WXNontaxPay.Req.class) {
            return new WXNontaxPayReq();
        } else if (clazz == WXOpenBusinessView.Req.class) {
            return new WXOpenBusinessViewReq();
        } else if (clazz == WXOpenBusinessWebview.Req.class) {
            return new WXOpenBusinessWebViewReq();
        } else if (clazz == WXPayInsurance.Req.class) {
            return new WXPayInsuranceReq();
        } else if (clazz == WXPreloadMiniProgram.Req.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == GetMessageFromWX.Req.class) {
            return new GetMessageFromWXReq();
        } else if (clazz == LaunchFromWX.Req.class) {
            return new LaunchFromWXReq();
        } else if (clazz == SendAuth.Req.class) {
            return new SendAuthReq();
        } else if (clazz == SendMessageToWX.Req.class) {
            return new SendMessageToWXReq();
        } else if (clazz == ShowMessageFromWX.Req.class) {
            return new ShowMessageFromWXReq();
        } else if (clazz == JumpToOfflinePay.Req.class) {
            return new WXOfflinePayReq();
        } else if (clazz == com.tencent.mm.opensdk.modelpay.PayReq.class) {
            // This PayReq is the converter in this package, not the SDK PayReq class it is matched
            // against.
            return new PayReq();
        } else if (clazz == WXJointPay.JointPayReq.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else {
            throw new AssertionError(clazz.getName() + " not support");
        }
    }


}
