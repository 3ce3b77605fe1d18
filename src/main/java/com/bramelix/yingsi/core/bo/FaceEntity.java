package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * 颜值信息: the face score and the title image that goes with it.
 */
public class FaceEntity implements Serializable {

    private float score;
    private String faceTitleUrl;

    public String getFaceTitleUrl() {
        return faceTitleUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
