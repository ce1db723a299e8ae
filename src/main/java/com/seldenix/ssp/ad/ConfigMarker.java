/*
 * Marker interface with no methods, so implementing it adds no members.
 */
package com.seldenix.ssp.ad;

public interface ConfigMarker {
}
