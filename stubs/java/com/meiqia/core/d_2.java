// Stand-in for the MeiQia chat SDK's redirect policy (obfuscated name; SDK not served).
package com.meiqia.core;

public enum d_2 {
    REDIRECT_NONE
}
