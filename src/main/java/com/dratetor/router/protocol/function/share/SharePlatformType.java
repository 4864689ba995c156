/*
 * The lowercase constant names matter, because callers resolve them from text with valueOf.
 */
package com.dratetor.router.protocol.function.share;

/**
 * Where a share goes: QQ friends, QZone, WeChat friends, WeChat moments, Weibo.
 */
public enum SharePlatformType {
    qq, qq_f, wx, wx_f, wb
}
