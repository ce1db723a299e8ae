/*
 * Base for the response-side converters between WeChat SDK response objects and string-keyed maps.
 * It works like the request base. The static getBaseResp(Class) returns a new converter for a
 * supported SDK response class and throws AssertionError otherwise. getBaseData in a subclass
 * calls setMapData, which writes errCode, errStr, type and runtimeType, then adds its own keys.
 * getBaseResp in a subclass assigns the incoming map to data before setBaseRespValue and
 * getOrDefault read from it.
 */
package com.dralenex.wechat;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.CreateChatroom;
import com.tencent.mm.opensdk.modelbiz.HandleScanResult;
import com.tencent.mm.opensdk.modelbiz.JoinChatroom;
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

/**
 * Each instance holds one data map, which serves as the output of getBaseData or the input of
 * getBaseResp.
 */
abstract class BaseResp {

    /**
     * 数据
     */
    Map<String, Object> data = new HashMap<>();


    /**
     * 提供基类，用于获取数据
     *
     * @param baseResp BaseResp
     * @return 返回待序列化的数据
     */
    abstract Map<String, Object> getBaseData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp);


    /**
     * Matching is by class identity, so subclasses of the listed SDK classes reach the final else.
     * A null clazz throws NullPointerException there from getName().
     */
    static BaseResp getBaseResp(Class clazz) {
        if (clazz == AddCardToWXCardPackage.Resp.class) {
            return new AddCardToWXCardPackageResp();
        } else if (clazz == ChooseCardFromWXCardPackage.Resp.class) {
            return new WXChooseCardResp();
        } else if (clazz == CreateChatroom.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == HandleScanResult.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == JoinChatroom.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == OpenWebview.Resp.class) {
            return new OpenWebviewResp();
        } else if (clazz == SubscribeMessage.Resp.class) {
            return new WXSubscribeMsgResp();
        } else if (clazz == SubscribeMiniProgramMsg.Resp.class) {
            return new WXSubscribeMiniProgramMsgResp();
        } else if (clazz == WXInvoiceAuthInsert.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == WXLaunchMiniProgram.Resp.class) {
            return new WXLaunchMiniProgramResp();
        } else if (clazz == WXLaunchMiniProgramWithToken.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == WXNontaxPay.Resp.class) {
            return new WXNontaxPayResp();
        } else if (clazz == WXOpenBusinessView.Resp.class) {
            return new WXOpenBusinessViewResp();
        } else if (clazz == WXOpenBusinessWebview.Resp.class) {
            return new WXOpenBusinessWebViewResp();
        } else if (clazz == WXPayInsurance.Resp.class) {
            return new WXPayInsuranceResp();
        } else if (clazz == WXPreloadMiniProgram.Resp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == GetMessageFromWX.Resp.class) {
            return new GetMessageFromWXResp();
        } else if (clazz == LaunchFromWX.Resp.class) {
            // LaunchFromWX has a request converter but no response converter, so its response
            // class throws.
            throw new AssertionError(clazz.getName() + " not support");
        } else if (clazz == SendAuth.Resp.class) {
            return new SendAuthResp();
        } else if (clazz == SendMessageToWX.Resp.class) {
            return new SendMessageToWXResp();
        } else if (clazz == ShowMessageFromWX.Resp.class) {
            return new ShowMessageFromWXResp();
        } else if (clazz == JumpToOfflinePay.Resp.class) {
            return new WXOfflinePayResp();
        } else if (clazz == com.tencent.mm.opensdk.modelpay.PayResp.class) {
            // PayResp here names the converter in this package, not the SDK class it is matched
            // against.
            return new PayResp();
        } else if (clazz == WXJointPay.JointPayResp.class) {
            throw new AssertionError(clazz.getName() + " not support");
        } else {
            throw new AssertionError(clazz.getName() + " not support");
        }
    }

    <T> T getOrDefault(String key, T defaultValue) {
        // The cast is unchecked. A present key holding null yields null, not defaultValue.
        if (data.containsKey(key)) return (T) data.get(key);
        return defaultValue;
    }

    /**
     * 设置基类数据
     *
     * @param baseResp em
     */
    void setMapData(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        data.put("errCode", baseResp.errCode);
        data.put("errStr", baseResp.errStr);
        // type is the SDK's integer code for the response kind. It is written out but not read
        // back by setBaseRespValue.
        data.put("type", baseResp.getType());
        // For example, com.dralenex.wechat.PayResp is stored as "PayResp".
        data.put("runtimeType", getClass().getName().replace("com.dralenex.wechat.", ""));
    }

    /**
     * 提供基类，用于返回一个BaseResp对象
     *
     * @param data 数据
     * @return r
     */
    abstract com.tencent.mm.opensdk.modelbase.BaseResp getBaseResp(Map<String, Object> data);

    /**
     * 填入基类的基本数据 errCode errStr
     *
     * @param baseResp em
     */
    void setBaseRespValue(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        // A missing errCode becomes 0. The stored value must be an Integer, because a Long in the
        // map fails with ClassCastException when it is unboxed into the int field.
        baseResp.errCode = getOrDefault("errCode", 0);
        // A missing errStr stays null.
        baseResp.errStr = getOrDefault("errStr", null);
    }

}
