/*
 * Stand-in for the media picker library's request (not served): what to pick.
 */
package com.quexin.pickmedialib;

public class MediaPickParameter {
    String mimeType;

    /**
     * One image.
     */
    public void applyDefaults() {
        mimeType = "image/*";
    }
}
