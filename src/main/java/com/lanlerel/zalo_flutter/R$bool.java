/*
 * Holds int IDs for four boolean resources on screen size and Android version.
 */
package com.lanlerel.zalo_flutter;

public final class R$bool {
  public static final int isSmallScreen = 0x7f050003;

  public static final int isTablet = 0x7f050004;

  public static final int is_kitkat = 0x7f050005;

  public static final int is_pre_kitkat = 0x7f050006;

  private R$bool() {}
}
