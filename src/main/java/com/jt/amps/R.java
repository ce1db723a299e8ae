package com.jt.amps;

public final class R {
    private R() {}
}
