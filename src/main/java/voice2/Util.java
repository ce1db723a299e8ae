package voice2;

/**
 * hex characters and the 64-character alphabet of the sound-wave payload
 */
public class Util {

	private static final String HEX = "0123456789abcdef";
	private static final String CHAR64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/** '0'-'9' and 'a'-'f' (either case) to 0-15 */
	public static int hexChar2Int(byte c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		}
		if (c >= 'a' && c <= 'f') {
			return c - 'a' + 10;
		}
		if (c >= 'A' && c <= 'F') {
			return c - 'A' + 10;
		}
		throw new IllegalArgumentException("not a hex char: " + (char) c);
	}

	/** 0-15 to '0'-'9', 'a'-'f' */
	public static byte int2HexChar(int value) {
		return (byte) HEX.charAt(value & 0xF);
	}

	/** 0-63 to its character */
	public static byte int2Char64(byte value) {
		return (byte) CHAR64.charAt(value & 0x3F);
	}
}
