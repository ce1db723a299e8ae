// Stand-in for the MeiQia chat SDK's message (obfuscated name f; SDK not served).
package com.meiqia.core.h0;

public class f {
    private final String content;

    public f(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
