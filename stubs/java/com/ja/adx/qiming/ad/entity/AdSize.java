// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the size of an express ad, in px.
package com.ja.adx.qiming.ad.entity;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
