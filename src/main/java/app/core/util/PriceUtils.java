/*
 * Parses price strings to float and computes a bid price reduced by a percentage discount using
 * decimal arithmetic. Any parse failure is reported to the SDK log and the result is 0.
 */
package app.core.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.sdklog.LogReporter;
import app.sdklog.SdkLog;

/**
 * <p>价格工具。</p>
 */
public abstract class PriceUtils {

    public static float parsePrice(String strPrice) {
        float price = 0;
        try {
            // Null or empty input returns 0 without a report; text such as abc is reported and
            // also returns 0.
            if (!TextUtils.isEmpty(strPrice)) {
                price = Float.parseFloat(strPrice);
            }
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "500", "getPrice: ");
            LogReporter.getInstance().report(sdkLog);
        }
        return price;
    }
    /**
     * <p>计算折扣后的价格。</p>
     */
    public static float calculateDiscountedPrice(String strBidPrice, String strDiscount) {
        float discountedPrice = 0.0F;

        try {
            if (!TextUtils.isEmpty(strBidPrice)) {
                // 转换为 BigDecimal
                BigDecimal bidPrice = new BigDecimal(strBidPrice.trim());
                // A null strDiscount throws here; the catch below reports it and the result stays
                // 0.
                BigDecimal discount = new BigDecimal(strDiscount.trim());

                // 折扣系数：1 - 折扣百分比，例如 20 → 0.80
                BigDecimal discountFactor = BigDecimal.ONE.subtract(
                        discount.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP));

                // 计算折扣后的价格：bidPrice * (1 - discount%)
                BigDecimal result = bidPrice.multiply(discountFactor);

                // 保留两位小数并四舍五入
                result = result.setScale(2, RoundingMode.HALF_UP);

                // Example: bid 12.50 with discount 20 gives a factor of 0.8000 and a result of
                // 10.00. A discount of 12.345 is first rounded to 0.1235, so the factor becomes
                // 0.8765.
                SdkLogger.logInfo("discountFactor:" + discountFactor + " bidPrice:" + result.floatValue());

                // 转为 float 返回
                discountedPrice = result.floatValue();
            }
        } catch (Exception e) {
            SdkLog sdkLog = SdkLog.ofError(e, "500", "getDiscountedPrice: ");
            LogReporter.getInstance().report(sdkLog);
        }

        return discountedPrice;
    }

}
