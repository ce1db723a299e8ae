// Stand-in for the MeiQia chat SDK's message-list callback (obfuscated name j; SDK not served).
package com.meiqia.core.a1;

import com.meiqia.core.h0.f;

import java.util.List;

public interface j {
    void onSuccess(List<f> messages);

    void onFailure(int code, String message);
}
