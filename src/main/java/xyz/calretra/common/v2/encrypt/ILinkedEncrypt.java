package xyz.calretra.common.v2.encrypt;

/**
 * A chain of ciphers named by a pattern of step codes, such as "101,1001": encrypt runs the steps
 * in order, decrypt runs them backwards. Code 101 is AES/CFB, code 1001 AES/CBC.
 */
public interface ILinkedEncrypt {

    enum B64Model {
        /** Base64 after every step. */
        STEP_BY_STEP,
        /** Base64 once, after the last step. */
        ONCE
    }

    /**
     * @param urlSafe Base64 with the URL-safe alphabet
     * @return the text, or null when the data or the pattern cannot be read
     */
    String encrypt(String text, String pattern, B64Model b64Model, boolean urlSafe);

    String decrypt(String data, String pattern, B64Model b64Model, boolean urlSafe);
}
