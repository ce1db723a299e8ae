/*
 * Checked exception carrying an integer code; toString writes the code and message in a JSON-style
 * object.
 */
package sms.verify;

public class SmsException extends Exception {
    protected int code;

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "{\"code\": " + this.code + ", \"message\": \"" + getMessage() + "\"}";
    }
}
