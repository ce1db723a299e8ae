package xyz.calretra.ad;

/**
 * An add-on the request reports: its name, version and code.
 */
public class ConfigItem {

    private final String name;
    private final String version;
    private final String code;

    public ConfigItem(String name, String version, String code) {
        this.name = name;
        this.version = version;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getCode() {
        return code;
    }
}
