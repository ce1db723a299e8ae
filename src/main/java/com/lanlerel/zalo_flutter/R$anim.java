/*
 * Holds int IDs for four transition animations, an in and an out pair for each side.
 */
package com.lanlerel.zalo_flutter;

public final class R$anim {
  public static final int trans_left_in = 0x7f01007c;

  public static final int trans_left_out = 0x7f01007d;

  public static final int trans_right_in = 0x7f01007e;

  public static final int trans_right_out = 0x7f01007f;

  private R$anim() {}
}
