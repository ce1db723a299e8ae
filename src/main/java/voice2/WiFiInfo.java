package voice2;

/**
 * WiFi MAC with its password
 */
public class WiFiInfo {
	public byte[] mac;
	public String pwd;
}
