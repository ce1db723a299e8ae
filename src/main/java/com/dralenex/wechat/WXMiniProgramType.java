package com.dralenex.wechat;

/**
 * wxMiniProgramType miniprogramType
 *
 * 正式版本
 * WXMiniProgramTypeRelease = 0
 * 测试版本
 * WXMiniProgramTypeTest = 1
 * 预览版本
 * WXMiniProgramTypePreview = 2
 */
enum WXMiniProgramType {
    /**
     * Declaration order gives ordinals 0, 1 and 2, matching the values listed above.
     */
    WXMiniProgramTypeRelease,
    WXMiniProgramTypeTest,
    WXMiniProgramTypePreview
}
