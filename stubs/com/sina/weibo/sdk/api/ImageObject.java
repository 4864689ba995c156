/*
 * Stand-in for the Weibo SDK's image part of a message.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null. */
    public Bitmap getImageObject() {
        return bitmap;
    }
}
