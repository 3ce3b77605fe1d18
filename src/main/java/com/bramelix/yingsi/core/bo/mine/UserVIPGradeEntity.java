package com.bramelix.yingsi.core.bo.mine;

import java.io.Serializable;

/**
 * 会员等级: level 0 or below is no grade; image is the grade icon and imageAngle the corner badge
 * drawn on the avatar.
 */
public class UserVIPGradeEntity implements Serializable {

    private int level;
    private String name;
    private String image;
    private String imageAngle;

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
}
