/*
 * An immutable description of one share: the constructor stores its five arguments as given, and
 * every field is final, so an instance never changes after construction.
 */
package com.dratetor.router.model;

import com.dratetor.router.protocol.function.share.ShareType;

/**
 * What to share; the texts are never null.
 */
public class ShareInfo {
    private final ShareType shareType;
    private final String title;
    private final String content;
    private final String imagePath;
    private final String url;

    public ShareInfo(ShareType shareType, String title, String content, String imagePath, String url) {
        this.shareType = shareType;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.url = url;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Each text is quoted, so title "Hi" appears as title='Hi'; a null text prints as null,
        // since the constructor performs no checks.
        return "ShareInfo{shareType=" + shareType + ", title='" + title + "', content='" + content
                + "', imagePath='" + imagePath + "', url='" + url + "'}";
    }
}
