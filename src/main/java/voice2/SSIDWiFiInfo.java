package voice2;

/**
 * WiFi SSID with its password
 */
public class SSIDWiFiInfo {
	public String ssid;
	public String pwd;
}
