// Stand-in for Matisse (com.zhihu.matisse.MimeType): the media types a picker may offer.
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
