// Stand-in for the album picker's media types; toString gives the mime type.
package com.yy.hiyo.camera.base.ablum_select.mulitablumselect;

public enum MimeType {
    MP4("video/mp4");

    private final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
