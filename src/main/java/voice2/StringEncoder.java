package voice2;

/**
 * converts between text and the bytes that the sound-wave payload carries
 */
public interface StringEncoder {

	byte[] string2Bytes(String text);

	String bytes2String(byte[] bytes, int offset, int length);
}
