package voice2;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 text
 */
public class DefaultStringEncoder implements StringEncoder {

	@Override
	public byte[] string2Bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String bytes2String(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, StandardCharsets.UTF_8);
	}
}
