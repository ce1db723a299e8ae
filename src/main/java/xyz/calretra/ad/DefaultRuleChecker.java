package xyz.calretra.ad;

/**
 * The rule checker the SDK uses: the display report's rules.
 */
class DefaultRuleChecker extends ReportRuleChecker {
}
