/*
 * Describes one user level as an int level with a name and two image strings, image and
 * imageAngle, behind plain accessors with no checks.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserLevelEntity implements Serializable {
    private String image;

    private String imageAngle;

    /**
     * A primitive int, so a level never set reads as 0.
     */
    private int level;

    private String name;

    public String getImage() {
        return image;
    }

    public String getImageAngle() {
        return imageAngle;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageAngle(String imageAngle) {
        this.imageAngle = imageAngle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
