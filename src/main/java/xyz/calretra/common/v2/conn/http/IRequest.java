package xyz.calretra.common.v2.conn.http;

public interface IRequest {
    CommonHeader getHeader();

    byte[] getRequestBodyBytes();

    RequestMethod getRequestMethod();

    String getRequestURL();

    boolean isAutoRedirected();
}
