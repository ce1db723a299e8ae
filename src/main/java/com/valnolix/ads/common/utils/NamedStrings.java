/*
 * Holds a name paired with a string array; values starts as an empty array rather than null, while
 * name starts null.
 */
package com.valnolix.ads.common.utils;

/**
 * 命名字符串数组模型类
 * 用于存储带有名称标识的字符串数组
 */
public final class NamedStrings {

    /**
     * 名称标识
     */
    public String name;

    /**
     * 字符串值数组
     */
    public String[] values;

    /**
     * 构造函数
     * 初始化空的字符串数组
     */
    public NamedStrings() {
        this.values = new String[0];
    }
}
