package i18n;

/**
 * The languages the app can be switched to.
 */
public enum AppLanguage {
    EN, MY, VN
}
