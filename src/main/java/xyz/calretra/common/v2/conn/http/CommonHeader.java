package xyz.calretra.common.v2.conn.http;

import java.util.LinkedHashMap;

/**
 * Request headers, name to value.
 */
public class CommonHeader extends LinkedHashMap<String, String> {

    /**
     * JSON in UTF-8, gzip accepted (the executors unzip it).
     */
    public static CommonHeader obtainBasicHeader() {
        CommonHeader header = new CommonHeader();
        header.put("Content-Type", "application/json; charset=UTF-8");
        header.put("Accept-Encoding", "gzip");
        return header;
    }
}
