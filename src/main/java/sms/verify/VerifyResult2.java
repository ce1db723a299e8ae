package sms.verify;

/**
 * Extends e.VerifyResultBase with getters for token, opToken and operator; nothing in this class
 * assigns those fields.
 */
public class VerifyResult2 extends e.VerifyResultBase {
    private String opToken;
    private String operator;
    private String token;

    public String getToken() {
        return this.token;
    }

    public String getOpToken() {
        return this.opToken;
    }

    public String getOperator() {
        return this.operator;
    }
}
