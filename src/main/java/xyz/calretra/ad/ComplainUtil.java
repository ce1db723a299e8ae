/*
 * Tracks a per-space complaint cooldown in shared preferences. saveComplainTime stores a timestamp
 * in file "ansp_complain_<apiKey>" under key "c_ts_<spaceId>". isComplainActive reads that
 * timestamp back and compares the time elapsed since then with the duration of the space's
 * complain filter.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.complain.ComplainModel;

public class ComplainUtil {
    /**
     * 是否仍在投诉冷却时长内
     */
    public static boolean isComplainActive(Context context, AdSpec adConfig, StrategyFilterModel strategyFilterModel) {
        if (adConfig == null || strategyFilterModel == null) {
            return false;
        }
        String spaceId = adConfig.getSpaceID();
        String apiKey = adConfig.getApiKey();
        boolean result = false;
        if (!TextUtils.isEmpty(spaceId)) {
            // A missing key reads as the default 0, which means no complaint was ever saved.
            long lastTime = AdSpHelper.getLong(context, buildComplainKey(apiKey), formatKey("c_ts_%s", spaceId), 0);
            if (lastTime == 0) {
                return false;
            }

            long diffTime = System.currentTimeMillis() - lastTime;
            ComplainModel complain = strategyFilterModel.getComplain();
            if (complain != null) {
                long setupTime = complain.getDuration();
                // The duration is compared directly with a millisecond difference. E.g. a duration
                // of 600000 with 200000 ms elapsed gives 600000 > 200000, so the cooldown is still
                // active. With no complain model the result stays false.
                if (setupTime > diffTime) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 保存投诉广告时间
     */
    public static void saveComplainTime(Context context, AdSpec adConfig, long value) {
        if (adConfig == null) {
            return;
        }
        if (adConfig != null) {
            String spaceId = adConfig.getSpaceID();
            String apiKey = adConfig.getApiKey();
            // Zero is never written, because the reader treats 0 as no record.
            if (value != 0) {
                AdSpHelper.saveLong(context, buildComplainKey(apiKey), formatKey("c_ts_%s", spaceId), value);
            }
        }
    }

    private static String buildComplainKey(String apiKey) {
        return String.format("ansp_complain_%s", apiKey);
    }

    private static String formatKey(String pattern, String value) {
        return String.format(pattern, value);
    }
}
