package voice2.encoder;

import java.io.ByteArrayOutputStream;

import voice2.DefaultStringEncoder;
import voice2.StringEncoder;
import voice2.Util;
import voice2.decoder.DataDecoder;

/**
 * this class encodes readable text into the hex chars that {@link DataDecoder} reads back
 */
public class DataEncoder {

	private static StringEncoder stringEncoder = new DefaultStringEncoder();

	/**
	 * encode a WiFi SSID (1 to 32 bytes) and its password: two hex chars holding the info type
	 * and the SSID byte length less one, then the SSID and the password, each with its type header
	 * @return the hex chars, as read by {@link DataDecoder#decodeSSIDWiFi(int, byte[])}
	 */
	public static byte[] encodeSSIDWiFi(String ssid, String pwd) {
		byte[] name = stringEncoder.string2Bytes(ssid);
		if (name.length < 1 || name.length > 32) {
			throw new IllegalArgumentException("SSID must be 1 to 32 bytes: " + name.length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(Util.int2HexChar((DataDecoder.IT_SSID_WIFI << 1) | ((name.length - 1) >> 4)));
		out.write(Util.int2HexChar(name.length - 1));
		encodeData(out, name);
		encodeData(out, stringEncoder.string2Bytes(pwd));
		return out.toByteArray();
	}

	/**
	 * digits only: type 0, the digits as they are; else type 3, each byte as two hex chars
	 */
	static void encodeData(ByteArrayOutputStream out, byte[] data) {
		boolean digits = true;
		for (byte b : data) {
			digits &= b >= '0' && b <= '9';
		}
		if (digits) {
			out.write(Util.int2HexChar(0));
			out.write(data, 0, data.length);
			return;
		}
		out.write(Util.int2HexChar(3 << 1));
		for (byte b : data) {
			out.write(Util.int2HexChar(b >> 4));
			out.write(Util.int2HexChar(b));
		}
	}
}
