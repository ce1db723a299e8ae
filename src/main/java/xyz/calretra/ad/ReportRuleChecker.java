/*
 * Decides whether an ad event gets reported, using the report rules from a display model. Without
 * a report or request context, or without a rule whose event code matches, it calls onChecked and
 * then onReport at once. A matching rule adds a delay measured from exposure start and an optional
 * probability roll.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.roll.RandomProbability;

class ReportRuleChecker implements RuleChecker {
    private ReportModel report;

    @Override
    public void setDisplayModel(DisplayModel model) {
        report = extractReport(model);
    }

    @Override
    public void check(final AdEvent event, AdRequestContext context, RuleChecker.Callback callback) {
        // Both callbacks fire in order, onChecked before onReport, here and on the unmatched path
        // below.
        if (report == null || context == null) {
            callback.onChecked();
            callback.onReport();
            return;
        }
        List<RuleModel> rules = report.getRules();
        if (rules != null && !rules.isEmpty()) {
            // Picks the first rule whose event code equals the event's; null items and a null
            // event never match.
            RuleModel rule = CollectionFetch.fetchFirstFromList(rules, event, new ICollectionFetchCompare<RuleModel, AdEvent>() {
                @Override
                public boolean fetch(RuleModel listItem, AdEvent selector) {
                    return listItem != null && selector != null && listItem.getEventCode() == selector.getEventCode();
                }
            });
            // A matching rule can hold the report back by delay or probability
            if (rule != null) {
                // Before the delay has passed neither callback fires; for example, exposure began
                // 800 ms ago with a 1000 ms delay, and 800 < 1000 makes it return with no
                // callback.
                if (!isElapsed(rule, context)) return;
                callback.onChecked();
                // After the delay onChecked has fired, and a failed roll stops before onReport; a
                // pass reports and returns.
                if (passesProbability(rule)) callback.onReport();
                return;
            }
        }
        callback.onChecked();
        callback.onReport();
    }

    private boolean isElapsed(RuleModel rule, AdRequestContext context) {
        return System.currentTimeMillis() - context.getExposureStartTime() >= rule.getDelayMillis();
    }

    private boolean passesProbability(RuleModel rule) {
        // A probability of 0 counts as always passing; any other value goes to
        // RandomProbability.roll.
        return rule.getProbability() == 0 || RandomProbability.roll(rule.getProbability());
    }

    private ReportModel extractReport(DisplayModel model) {
        return model != null ? model.getReport() : null;
    }
}
