/*
 * Stand-in for the Weibo SDK's message; either part may be null.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public TextObject textObject;
}
