// Stand-in for the MeiQia chat SDK's init callback (obfuscated name l; SDK not served).
package com.meiqia.core.a1;

public interface l {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
