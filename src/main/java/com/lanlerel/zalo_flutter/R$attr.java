/*
 * Holds int IDs for Android attribute resources, the keys that styled-attribute lookups use to
 * read values set in XML or themes. Fields are static final compile-time constants, so classes
 * built against them copy the number in and see a changed value only after recompiling. Names run
 * in alphabetical order, the values rise with them, and each value is distinct.
 */
package com.lanlerel.zalo_flutter;

public final class R$attr {
  public static final int activityAction = 0x7f040025;

  public static final int activityName = 0x7f040027;

  public static final int alpha = 0x7f04003e;

  public static final int alwaysExpand = 0x7f040041;

  public static final int buttonBackground = 0x7f04009a;

  public static final int buttonText = 0x7f0400a7;

  public static final int clearTop = 0x7f0400d9;

  public static final int coordinatorLayoutStyle = 0x7f040117;

  public static final int finishPrimaryWithSecondary = 0x7f0401a1;

  public static final int finishSecondaryWithPrimary = 0x7f0401a2;

  public static final int font = 0x7f0401b8;

  /**
   * The seven fontProvider fields hold consecutive values, 0x7f0401ba through 0x7f0401c0, between
   * font and fontStyle.
   */
  public static final int fontProviderAuthority = 0x7f0401ba;

  public static final int fontProviderCerts = 0x7f0401bb;

  public static final int fontProviderFetchStrategy = 0x7f0401bc;

  public static final int fontProviderFetchTimeout = 0x7f0401bd;

  public static final int fontProviderPackage = 0x7f0401be;

  public static final int fontProviderQuery = 0x7f0401bf;

  public static final int fontProviderSystemFontFamily = 0x7f0401c0;

  public static final int fontStyle = 0x7f0401c2;

  public static final int fontVariationSettings = 0x7f0401c3;

  public static final int fontWeight = 0x7f0401c4;

  public static final int guestLoginTitle = 0x7f0401d1;

  public static final int inputBackground = 0x7f040200;

  public static final int keylines = 0x7f040220;

  /**
   * layout_anchor, layout_anchorGravity and layout_behavior are consecutive, 0x7f040292 to
   * 0x7f040294; the other layout_ fields sit further up the range.
   */
  public static final int layout_anchor = 0x7f040292;

  public static final int layout_anchorGravity = 0x7f040293;

  public static final int layout_behavior = 0x7f040294;

  public static final int layout_dodgeInsetEdges = 0x7f0402c1;

  public static final int layout_insetEdge = 0x7f0402ca;

  public static final int layout_keyline = 0x7f0402cb;

  public static final int loginFormBackground = 0x7f0402eb;

  public static final int nestedScrollViewStyle = 0x7f040346;

  public static final int passwordHint = 0x7f040370;

  public static final int placeholderActivityName = 0x7f040382;

  public static final int primaryActivityName = 0x7f04039b;

  public static final int queryPatterns = 0x7f0403b8;

  public static final int secondaryActivityAction = 0x7f0403e8;

  public static final int secondaryActivityName = 0x7f0403e9;

  public static final int shortcutMatchRequired = 0x7f0403f9;

  /**
   * The four split fields are also consecutive, 0x7f040420 to 0x7f040423.
   */
  public static final int splitLayoutDirection = 0x7f040420;

  public static final int splitMinSmallestWidth = 0x7f040421;

  public static final int splitMinWidth = 0x7f040422;

  public static final int splitRatio = 0x7f040423;

  public static final int statusBarBackground = 0x7f040434;

  public static final int ttcIndex = 0x7f0404d4;

  public static final int usernameHint = 0x7f0404ed;

  public static final int zingIdHint = 0x7f040515;

  /**
   * Private constructor: the class is never instantiated, and callers only read its static fields.
   */
  private R$attr() {}
}
