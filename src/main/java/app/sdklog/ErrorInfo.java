/*
 * Holds an error's source partner, numeric code and message, and toString formats them as
 * id:<partner id>[code:<code> msg:<message>].
 */
package app.sdklog;

import partner.AdPartner;

public class ErrorInfo {
    public AdPartner source;
    public int code;
    public String message;
    public ErrorInfo(AdPartner source, int code, String message) {
        this.source = source;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // A null source makes this throw, since getId is called on it.
        return "id:" + source.getId() + "[code:" + code + " msg:" + message
                + "]";
    }
}
