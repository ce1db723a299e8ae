package com.valnolix.ads.common.oaid;

/**
 * The OaidListener role under the name the SDK's own callback implements.
 */
public interface OaidHandler extends OaidListener {
}
