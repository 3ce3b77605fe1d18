/*
 * Carries one detection result (gender, age, image and beauty score) and turns the float score
 * into display text. getBeautyScoreText formats the raw score through TextSanitizer, and
 * getBeautyScoreFormatText places that text into a string resource, so the two always change
 * together.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.R;

import unnamed.TextSanitizer;
import unnamed.ResourceUtils;

public class FaceInfoDetectDataEntity {
    private int gender;
    private int age;
    private String image;
    private float beautyScore;

    public int getAge() {
        return age;
    }

    public float getBeautyScore() {
        return beautyScore;
    }

    /**
     * Reads the score on every call, so a later setBeautyScore shows up the next time this is
     * called.
     */
    public String getBeautyScoreFormatText() {
        return ResourceUtils.getString(R.string.my_space_face_beauty_score_format, getBeautyScoreText());
    }

    public String getBeautyScoreText() {
        return TextSanitizer.formatScore(beautyScore);
    }

    public int getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeautyScore(float beautyScore) {
        this.beautyScore = beautyScore;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "FaceInfoDetectDataEntity{" +
                "gender=" + gender +
                ", age=" + age +
                ", image='" + image + '\'' +
                ", beautyScore=" + beautyScore +
                '}';
    }
}
