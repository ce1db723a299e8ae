package com.seldenix.ssp.ad;

/**
 * 广告上下文（WebContainer与外部交互接口）
 */
public interface AdContext {
}
