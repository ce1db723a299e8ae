package xyz.calretra.common.v2.conn;

public interface IHttpRequestError {
    int getErrorCode();

    String getErrorMessage();
}
