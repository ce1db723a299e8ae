package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponseCallback {
    void successCallback(IBaseHttpResponse response);

    void failCallback(IHttpRequestError error);
}
