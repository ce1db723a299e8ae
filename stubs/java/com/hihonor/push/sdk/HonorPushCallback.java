// Stand-in for Honor push's HonorPushCallback (push service SDK, not served).
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
