/*
 * ROM families that getRomType can report, with OTHER as its default.
 */
package com.dralenex.huawei_push;

public class StrategyConfig {
  public enum ROM_TYPE {
    MIUI,
    FLYME,
    EMUI,
    OTHER
  }

}
