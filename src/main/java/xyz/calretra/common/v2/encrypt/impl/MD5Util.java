package xyz.calretra.common.v2.encrypt.impl;

import java.nio.charset.StandardCharsets;

import util.Md5Utils;

public final class MD5Util {

    private MD5Util() {
    }

    /**
     * 32 lowercase hex characters; a null text is hashed as "".
     */
    public static String md5(String text) {
        return Md5Utils.hash((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), false);
    }
}
