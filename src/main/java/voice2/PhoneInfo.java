package voice2;

/**
 * phone IMEI with the phone name
 */
public class PhoneInfo {
	public String imei;
	public String phoneName;
}
