/*
 * Constant names are parsed case-sensitively from the game's shareType text through valueOf.
 */
package com.dratetor.router.protocol.function.share;

/**
 * What a share carries: text, an image, an image with text, or a web page.
 */
public enum ShareType {
    Text, Image, Image_Text, Http
}
