package com.seldenix.ssp.ad;

/**
 * Starts a log message.
 */
public abstract class MessageBuilder {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder build(String start) {
        return new StringBuilder(start);
    }
}
