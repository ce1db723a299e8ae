package com.seldenix.ssp.ad;

/**
 * Something a shake belongs to (holds the page state the shake acts on).
 */
public interface ShakeHost {
}
