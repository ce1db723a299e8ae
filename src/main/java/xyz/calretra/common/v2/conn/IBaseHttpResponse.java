package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponse {
    int getResponseCode();

    /**
     * The body text, the saved file path of a download, or the target of an unfollowed redirect.
     */
    String getResponseResult();
}
