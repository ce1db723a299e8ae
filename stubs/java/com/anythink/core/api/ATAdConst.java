// Stand-in for the TopOn (AnyThink) SDK constants: the price currencies.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
