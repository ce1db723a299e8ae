/*
 * Empty abstract generic type, used as TokenHelper.fetchToken's VerifyResult2 parameter.
 */
package sms.verify;

public abstract class TokenCallback<T> {
}
