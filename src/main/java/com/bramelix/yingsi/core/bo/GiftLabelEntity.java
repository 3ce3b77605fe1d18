/*
 * Serializable gift label with an int id, an image string, a name and an imageLocal string, each
 * with a plain getter and setter.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class GiftLabelEntity implements Serializable {
    private int glId;
    private String image;
    private String name;
    private String imageLocal;

    public int getGlId() {
        return glId;
    }

    public String getImage() {
        return image;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public String getName() {
        return name;
    }

    public void setGlId(int glId) {
        this.glId = glId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints glId, name, image and imageLocal in that order, which differs from the field order,
     * and quotes the three strings. A null string appears inside the quotes, for example
     * name='null'.
     */
    @Override
    public String toString() {
        return "GiftLabelEntity{" +
                "glId=" + glId +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", imageLocal='" + imageLocal + '\'' +
                '}';
    }
}
