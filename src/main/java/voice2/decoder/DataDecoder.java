/*
 * Turns a sequence of hex characters into text and into phone, Wi-Fi and SSID records. An info
 * payload starts with a hex character whose upper three bits give the info kind. decodePhone,
 * decodeSSIDWiFi and decodeWiFi then read a five-bit length and two encoded fields, while
 * decodeString reads a single field. Every field goes through decodeData, which reads the field's
 * own type header with hex2Type and hands the rest to an unpacker for one alphabet. Each unpacker
 * packs hex pairs into bytes with hex2Chars and then slices fixed-width bit groups out of them
 * with bitsGet. Decoded bytes become strings through one shared, replaceable StringEncoder.
 */
package voice2.decoder;

import voice2.DefaultStringEncoder;
import voice2.PhoneInfo;
import voice2.SSIDWiFiInfo;
import voice2.StringEncoder;
import voice2.Util;
import voice2.WiFiInfo;

/**
 * this class contain static methods to decode hex char, hex byte or array of hex char into corresponding readable char 
 */
public class DataDecoder {
	
	/**
	 * Shared static state: every call of bytes2String uses it, and setStringDecoder swaps it for
	 * all later decodes from any caller.
	 */
	private static StringEncoder stringDecoder = new DefaultStringEncoder(); 
	
	/**
	 * Bits are numbered from the most significant (0), with begin inclusive and end exclusive. The
	 * right shift drops the bits after end, and the mask keeps the low end-begin bits, which also
	 * discards any sign extension. For example 0xB4 (10110100) with begin 2 and end 5 shifts by 3
	 * to 10110 and masks with 111, giving 6. An empty range gives a mask of zero.
	 */
	static byte bitGet(byte b, int begin, int end) {
		int bits = b;
		if(end<8) {
			bits = bits >> (8-end);
		}
		bits = bits & (0xFF >> (8-(end-begin)));
		return (byte) bits;
	}
	
	/**
	 * Reads a range of at most eight bits, counted from b[offset], that may straddle one byte
	 * boundary. Across a boundary, the tail of the first byte is shifted left by the number of
	 * bits taken from the next byte. For begin 6 and end 12, the last two bits of byte 0 are
	 * joined with the first four bits of byte 1. When end lands on a byte boundary, the second
	 * byte adds nothing because its range is empty.
	 */
	static byte bitsGet(byte[] b, int offset, int begin, int end) {
		int bStart = begin/8,bEnd = end/8;
		if(bStart==bEnd) {
			return bitGet(b[offset+bStart],begin%8,end%8);
		} else {
			begin = begin%8;
			end = end%8;
			int high = bitGet(b[bStart+offset],begin,8);
			int low = bitGet(b[offset+bEnd],0,end);
			high = high << end;
			high = high | low;
			return (byte)high;
		}
	}
	
	/** 
	 * parse the hex bytes by the extracted hex byte type, see {@link DataDecoder#hex2Type(byte[], int, int, int[], byte[], int[])}<br>
	 * then invoke the corresponding function ({@link #hex2Char256(byte[], int, int, int[], byte[], int, int) hex2Cha256}, etc)<br>
	 * inputs is the same as those described within the corresponding functions described above
	 * @return the char length be decoded
	 * */
	public static int decodeData(byte[] hex,int offset,int length,int[]processed,byte[] dest,int start,int count) {
		// For single-part types typeSize is left alone, so it just carries count; hex2Type
		// overwrites it with the first part's length for types 1, 2 and 4.
		int[] typeSize = new int[] {count};
		int[] partProcessed = new int[1];
		byte[] type = new byte[1];
		// processed accumulates hex characters, the header first and then each part's consumption,
		// so callers know where the next field starts.
		processed[0]=0;
		int retVal = 0;
		hex2Type(hex, offset, length, processed, type, typeSize);
		byte dataType = type[0];
		// types 1, 2 and 4 are two-part sequences whose first part length comes from the type header
		if(dataType==2) {
			retVal=hex2Char64(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, typeSize[0]);
			processed[0] += partProcessed[0];
			// The second part gets whatever the first part left of the requested count, or stays
			// unlimited when count is negative; a count of 10 with 4 letters decoded asks for 6
			// digits.
			retVal+=hex2Digit(hex, offset+processed[0], length-processed[0], partProcessed, dest, start+retVal, count<0?count:count-retVal);
			processed[0] += partProcessed[0];
		} else if(dataType==1) {
			retVal=hex2Lower(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, typeSize[0]);
			processed[0] += partProcessed[0];
			retVal+=hex2Digit(hex, offset+processed[0], length-processed[0], partProcessed, dest, start+retVal, count<0?count:count-retVal);
			processed[0] += partProcessed[0];
		} else if(dataType==4) {
			retVal=hex2Digit(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, typeSize[0]);
			processed[0] += partProcessed[0];
			retVal+=hex2Char64(hex, offset+processed[0], length-processed[0], partProcessed, dest, start+retVal, count<0?count:count-retVal);
			processed[0] += partProcessed[0];
		} else if(dataType==0) {
			retVal=hex2Digit(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, count);
			processed[0] += partProcessed[0];
		} else if(dataType==3) {
			retVal=hex2Char256(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, count);
			processed[0] += partProcessed[0];
		} else if(dataType==5) {
			retVal=hex2Lower(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, count);
			processed[0] += partProcessed[0];
		} else if(dataType==6) {
			retVal=hex2Char64(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, count);
			processed[0] += partProcessed[0];
		} else if(dataType==7) {
			retVal=hex2Upper(hex, offset+processed[0], length-processed[0], partProcessed, dest, start, count);
			processed[0] += partProcessed[0];
		}
		return retVal;
	}
	
	/**
	 * extract the info type from the upper three bits of the first hex char
	 * @param data the hex data to be decoded 
	 * @return the extracted info type
	 */
	public static int decodeInfoType(byte[] data) {
		// Shifting the first hex character's four-bit value right by one keeps its top three bits,
		// so the result ranges from 0 to 7.
		return Util.hexChar2Int(data[0])>>1;
	}
	
	/**
	 * decode the byte array into {@link PhoneInfo} object
	 * @param type the phone info type constant, {@link #IT_PHONE}
	 * @param data byte array contains the hex bytes representing the phone info
	 * @return decoded phone info
	 */
	public static PhoneInfo decodePhone(int type, byte[] data) {
		// The low bit of the first nibble and the whole second nibble form a five-bit value, plus
		// one, so the first field asks for 1 to 32 characters; '3' then 'F' gives 1*16+15+1 = 32.
		int name0Size = (((Util.hexChar2Int(data[0])&1)<<4)|Util.hexChar2Int(data[1]))+1;
		int[] processed = new int[] {2};
		int[] partProcessed = new int[1];
		// Buffers are at least 80 bytes and never shorter than the input, and no unpacker emits
		// more characters than the hex characters it reads.
		byte[] name0 = new byte[Math.max(80, data.length)], name1 = new byte[Math.max(80, data.length)];
		// The field starts at data[2] with its own type header. partProcessed reports how far that
		// field reached, so the second field, read without a size limit, starts right after it.
		int name0Actual = decodeData(data, processed[0], data.length-processed[0], partProcessed, name0, 0, name0Size);
		PhoneInfo retVal = new PhoneInfo();
		retVal.imei = bytes2String(name0, 0, name0Actual);
		processed[0] += partProcessed[0];
		int name1Actual = decodeData(data, processed[0], data.length-processed[0], partProcessed, name1, 0, -1);
		retVal.phoneName = bytes2String(name1, 0, name1Actual);
		return retVal;
	}
	
	/**
	 * decode the hex bytes into {@link SSIDWiFiInfo} object
	 * @param type {@link #IT_SSID_WIFI}
	 * @param data hex bytes
	 * @return decoded WiFi SSID info
	 */
	public static SSIDWiFiInfo decodeSSIDWiFi(int type, byte[] data) {
		// Same layout as decodePhone: the first field is the SSID, limited by the five-bit size,
		// and the rest is the password.
		int name0Size = (((Util.hexChar2Int(data[0])&1)<<4)|Util.hexChar2Int(data[1]))+1;
		int[] processed = new int[] {2};
		int[] partProcessed = new int[1];
		byte[] name0 = new byte[Math.max(80, data.length)], name1 = new byte[Math.max(80, data.length)];
		int name0Actual = decodeData(data, processed[0], data.length-processed[0], partProcessed, name0, 0, name0Size);
		SSIDWiFiInfo retVal = new SSIDWiFiInfo();
		retVal.ssid = bytes2String(name0, 0, name0Actual);
		processed[0] += partProcessed[0];
		int name1Actual = decodeData(data, processed[0], data.length-processed[0], partProcessed, name1, 0, -1);
		retVal.pwd = bytes2String(name1, 0, name1Actual);
		return retVal;
	}
	
	static String bytes2String(byte[] bytes,int offset,int length) {
		return stringDecoder.bytes2String(bytes, offset, length);
	}
	
	/**
	 * decode a custom user text to text string
	 * @param type {@link #IT_STRING}
	 * @param data hex bytes
	 * @return the decoded text string
	 */
	public static String decodeString(int type, byte[] data) {
		byte[] retVal = new byte[data.length];
		int[] processed = new int[1];
		// Skips only the info-type character. data.length output bytes suffice because output
		// never outgrows the hex input.
		int actual = decodeData(data, 1, data.length-1, processed, retVal, 0, -1);
		return bytes2String(retVal, 0,actual);
	}
	
	/**
	 * decode hex bytes into {@link WiFiInfo} object
	 * @param type {@link #IT_WIFI}
	 * @param data hex bytes
	 * @return decoded WiFi info
	 */
	public static WiFiInfo decodeWiFi(int type, byte[] data) {
		int nameSize = (((Util.hexChar2Int(data[0])&1)<<4)|Util.hexChar2Int(data[1]))+1;
		int[] processed = new int[] {2};
		int[] partProcessed = new int[1];
		WiFiInfo retVal = new WiFiInfo();
		// name0 holds at least nameSize bytes, so the copy below always has that many to take.
		byte[] name0 = new byte[Math.max(nameSize, data.length)], name1 = new byte[Math.max(80, data.length)];
		decodeData(data, processed[0], data.length-processed[0], partProcessed, name0, 0, nameSize);
		// The MAC keeps exactly nameSize raw bytes with no string conversion; if fewer were
		// decoded, the remaining bytes are zero.
		retVal.mac = java.util.Arrays.copyOf(name0, nameSize);
		processed[0] += partProcessed[0];
		int name1Actual = decodeData(data, processed[0], data.length-processed[0], partProcessed, name1, 0, -1);
		retVal.pwd = bytes2String(name1, 0, name1Actual);
		return retVal;
	}

	/**
	 * convert pairs of hex characters into bytes; an odd trailing hex character fills the upper half of the last byte
	 * @param hex the input hex bytes
	 * @param length the length of hex bytes to be processed 
	 * @param processed the number of hex characters consumed
	 * @param dest the output destination buffer will contain the decoded hex bytes
	 * @param position the position to copy the data into the destination buffer
	 * @param count the number of bits to decode. If negative value, will decode all.
	 * @return the number of bytes written to the destination buffer
	 */
	public static int hex2Chars(byte[] hex,int offset,int length, int[] processed, byte[] dest, int position ,int count) {
		// count is in bits and is rounded up to whole hex characters, capped by the input length:
		// 30 bits need 8 characters and 10 bits need 3. A negative count takes all input.
		int realSize = count<0?length:(count+3)/4;
		if(realSize>length) {
			realSize = length;
		}
		int i = 0;
		for(;i<realSize/2;i++) {
			dest[position+i] = (byte) ((Util.hexChar2Int(hex[offset+i*2])<<4)|Util.hexChar2Int(hex[offset+i*2+1]));
		}
		processed[0]=i*2;
		// With 3 characters, the first two build a full byte and the third fills the upper nibble
		// of a second byte, so 2 is returned and processed is 3.
		if(realSize%2>0) {
			processed[0]=processed[0]+1;
			dest[position+i] = (byte) ((Util.hexChar2Int(hex[offset+processed[0]-1])<<4));
			i++;
		}
		return i;		
	}
	static int hex2Char256(byte[] hex,int offset, int length, int[] processed, byte[] dest, int position,int count) {
		// Each raw byte is 8 bits. A zero or negative count passes through unchanged: zero decodes
		// nothing and negative decodes everything.
		return hex2Chars(hex, offset, length, processed, dest, position, count>0?count*8:count);
	} 
	
	static int hex2Char64(byte[] hex,int offset, int length, int[] processed, byte[] dest,int position, int count) {
		// Room for every hex pair plus a possible odd trailing character.
		byte[] charBuffer = new byte[length/2+1];
		hex2Chars(hex, offset, length, processed,charBuffer,0, count>0?count*6:count);
		int i = 0;
		while(count<0 || i<count) {
			// Stops once the next 6-bit group would need more bits than the input holds, at 4 bits
			// per hex character; 5 characters give 20 bits, so only 3 symbols fit.
			if((i+1)*6>length*4) {
				break;
			}
			byte charByte = bitsGet(charBuffer,0, i*6, (i+1)*6);
			dest[position+i] = Util.int2Char64(charByte);
			// processed is rewritten to the hex characters the emitted symbols actually cover,
			// rounded up: 3 symbols span 18 bits, which is 5 characters. If no symbol is emitted,
			// it keeps the value set by hex2Chars.
			processed[0]=((i+1)*6+3)/4;
			i++;
		}
		return i;
	}
	
	/**
	 * reinterpret the input hex bytes into the already encoded digits, i.e. do not decode them
	 * @param hex the input hex bytes
	 * @param length the length of the encoded data
	 * @param processed the actual length 
	 * @param dest the destination buffer will contain the result which is the same as the encoded data 
	 * @param position will copy the result from the encoded data and put them to this destination position
	 * @param count the length of the result in the destination buffer, if negative, return the encoded data
	 * @return length of the result
	 */
	public static int hex2Digit(byte[] hex,int offset,int length,int[] processed, byte[] dest,int position,int count) {
		int i = 0;
		// Digits are already readable, so each input character is copied as is, up to count or the
		// end of input, and processed equals the number copied.
		for(;i<length && (count <0 || i<count);i++) {
			dest[position+i] = hex[offset+i];
		}
		processed[0] = i;
		return i;
	}
	
	public static int hex2Lower(byte[] hex,int offset, int length, int[] processed, byte[] dest,int position, int count) {
		byte[] charBuffer = new byte[length/2+1];
		// Letters take 5 bits each, so count letters need count*5 bits.
		hex2Chars(hex, offset, length, processed,charBuffer,0, count>0?count*5:count);
		int i = 0;
		while(count<0 || i<count) {
			if((i+1)*5>length*4) {
				break;
			}
			byte charByte = bitsGet(charBuffer,0, i*5, (i+1)*5);
			// Each 5-bit value is an offset from 'a'.
			dest[position+i] = (byte) ('a'+charByte);
			// Same rounding as the 6-bit case: 2 letters span 10 bits, so 3 hex characters.
			processed[0]=((i+1)*5+3)/4;
			i++;
		}
		return i;
	}
	
	/**
	 * detect out the type of the encoded data
	 * @param hex the input encoded data
	 * @param offset the position of the type header in the encoded data
	 * @param length length of the encoded data
	 * @param processed number of hex characters used by the type header
	 * @param type the array whose first element receives the detected type
	 * @param typeSize for types 1, 2 and 4, receives the length of the first part
	 * @return the number of hex characters used by the type header
	 */
	public static int hex2Type(byte[] hex,int offset,int length, int[] processed, byte[] type,int[] typeSize) {
		offset += 0;
		int retVal = 1;
		// The type is the top three bits of the first hex character; its bottom bit belongs to the
		// size field of the two-part types.
		byte b = type[0] = (byte) (Util.hexChar2Int(hex[offset])>>1);
		processed[0]=1;
		if(b==1 || b==2 || b==4) {
			// For two-part types the size takes the low bit of the first character and all of the
			// second, plus one, giving 1 to 32, and the header grows to two characters.
			typeSize[0] = (((Util.hexChar2Int(hex[offset])&1)<<4)|Util.hexChar2Int(hex[offset+1]))+1;
			processed[0] = 2;
			retVal = 2;
		}
		// The return value always equals processed[0].
		return retVal;
	}
	
	public static int hex2Upper(byte[] hex,int offset, int length, int[] processed, byte[] dest,int position, int count) {
		byte[] charBuffer = new byte[length/2+1];
		hex2Chars(hex, offset, length, processed,charBuffer,0, count>0?count*5:count);
		int i = 0;
		while(count<0 || i<count) {
			if((i+1)*5>length*4) {
				break;
			}
			byte charByte = bitsGet(charBuffer,0, i*5, (i+1)*5);
			// Same 5-bit slicing as hex2Lower, but each value is an offset from 'A'.
			dest[position+i] = (byte) ('A'+charByte);
			processed[0]=((i+1)*5+3)/4;
			i++;
		}
		return i;
	}

	/**
	 * set the string decoder
	 * @param decoder the decoder which takes hex bytes and return the corresponding string
	 */
	public static void setStringDecoder(StringEncoder decoder) {
		// Replaces the shared decoder for every later call to bytes2String.
		stringDecoder = decoder;
	}
	
	/**
	 * the info content type is user text string
	 */
	public static final int IT_STRING = 3;
	/**
	 * the info content type is WiFi SSID with its password
	 */
	public static final int IT_SSID_WIFI = 1;
	/**
	 * the info content type is WiFi MAC with its password
	 */
	public static final int IT_WIFI = 0;
	/**
	 * the info content type is Phone IMEI info with its name
	 */
	public static final int IT_PHONE = 2;
}
