package valledex;

/**
 * The app's key and OAuth redirect URI, given to {@link ValleDex#init}.
 */
public class AppInfo {
    private final String appKey;
    private final String redirectUri;

    public AppInfo(String appKey, String redirectUri) {
        this.appKey = appKey;
        this.redirectUri = redirectUri;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
