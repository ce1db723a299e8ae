/*
 * Shared base for HTTP requests: subclasses build a configured HttpURLConnection from
 * requestHeaders and requestBodies, and readResponse or release then drains or closes it. Both
 * teardown methods clear the two maps, so headers and bodies last for a single send and must be
 * added again before the request is reopened. followRedirect gives subclasses a single redirect
 * step.
 */
package com.valnolix.ads.common.net;

import com.valnolix.ads.common.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

public abstract class BaseHttpRequest implements HttpRequest {

    public final HashMap requestHeaders = new HashMap();
    public final HashMap requestBodies = new HashMap();

    /**
     * An existing entry with an equal value is left as it is; any other value replaces it, so the
     * last differing call wins.
     */
    public final void addHeader(String key, String value) {
        if (null != requestHeaders && requestHeaders.containsKey(key)) {
            String _value = (String) requestHeaders.get(key);
            if (_value.equals(value))
                return;
        }
        requestHeaders.put(key, value);
    }

    /**
     * 释放
     */
    public final void release(HttpURLConnection connection) {
        if (null == connection) return;
        try {
            // Reading the response code forces the request to be sent and the status line read
            // before disconnecting. A failure here is printed, and the finally block still clears
            // both maps and disconnects.
            int ignored = connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                requestBodies.clear();
                requestHeaders.clear();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final HttpResponse readResponse(HttpURLConnection connection) {
        if (null == connection) return null;

        HttpResponse response = new HttpResponse();

        InputStream is = null;
        // 读取过程中的任何异常都被吞掉，返回已读到的部分结果
        try {
            // Any Throwable from here to the end of the body read is swallowed, and the response
            // keeps whatever was already set. For a 4xx or 5xx status getInputStream throws, which
            // leaves responseCode filled and body null.
            response.responseCode = connection.getResponseCode();

            String contentEncoding = connection.getContentEncoding();

            try {
                String contentRange = connection.getHeaderField("content-range");
                long _cl = Long.parseLong(connection.getHeaderField("Content-Length"));
            } catch (Exception ignored) {
            }

            is = connection.getInputStream();
            // Only a gzip Content-Encoding, in any letter case, is unzipped, read in chunks of up
            // to 1024 bytes. For example, 2500 decompressed bytes may arrive as 1024, 1024 and
            // 452, and then -1 ends the loop.
            if (!JsonUtils.isBlankOrNull(contentEncoding) && contentEncoding.equalsIgnoreCase("gzip")) {
                GZIPInputStream gis = new GZIPInputStream(is);
                ByteArrayOutputStream _baos = new ByteArrayOutputStream();
                byte[] _buffer = new byte[1024];
                int _offset;
                byte[] b = null;
                try {
                    while (true) {
                        _offset = gis.read(_buffer);
                        if (-1 == _offset) {
                            b = _baos.toByteArray();
                            break;
                        }
                        _baos.write(_buffer, 0, _offset);
                    }
                } finally {
                    gis.close();
                    _baos.close();
                }
                response.body = b;
            } else {
                // Plain bodies are copied in chunks of up to 4096 bytes until read returns -1; an
                // empty body yields a zero-length array, not null.
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int offset;
                    byte[] b = null;
                    try {
                        while (true) {
                            offset = is.read(buffer);
                            if (-1 == offset) {
                                b = baos.toByteArray();
                                break;
                            }
                            baos.write(buffer, 0, offset);
                        }
                    } finally {
                        baos.close();
                    }
                    response.body = b;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != baos)
                            baos.close();
                    } catch (Throwable __ignored) {
                    }
                }
            }
        } catch (Throwable __ignored) {
        }

        // This cleanup runs whether or not reading succeeded: both maps are cleared and the input
        // and error streams are closed before disconnecting.
        try {
            requestBodies.clear();
            requestHeaders.clear();
            if (null != is) {
                try {
                    is.close();
                } catch (Throwable __ignored) {
                }
            }
            InputStream errorStream = connection.getErrorStream();
            if (null != errorStream) {
                try {
                    errorStream.close();
                } catch (Throwable __ignored) {
                }
            }
        } catch (Throwable __ignored) {
            return response;
        }

        try {
            connection.disconnect();
        } catch (Throwable ignored) {
        }

        return response;
    }


    // 只跟随一次 3xx 重定向
    public static HttpURLConnection followRedirect(HttpURLConnection connection) {
        try {
            int responseCode = connection.getResponseCode();

            // The subclasses enable instance redirects, so a 3xx status usually reaches here only
            // when HttpURLConnection declined to follow it itself, as with a switch between http
            // and https. Exactly one hop is taken.
            if (responseCode >= 300 && responseCode < 400) {
                String location = connection.getHeaderField("Location");
                // A missing Location header makes new URL(null) throw, and the catch then returns
                // the original connection unchanged.
                URL url = new URL(location);
                connection = (HttpURLConnection) url.openConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connection;
    }

}
