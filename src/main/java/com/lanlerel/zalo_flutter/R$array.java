/*
 * Holds the int ID of one array resource, the country code list.
 */
package com.lanlerel.zalo_flutter;

public final class R$array {
  public static final int countrycode_arrays = 0x7f030002;

  private R$array() {}
}
