package com.bramelix.yingsi.core.bo.home;

import java.util.ArrayList;

/**
 * 详细资料. Each int is an option id from the public data dictionary (0 = not filled); charm is the
 * server's charm text, and the two arrays hold feature and interest label ids.
 */
public class UserDetailDataEntity {

    private int education;
    private int career;
    private int income;
    private int marriage;
    private int house;
    private int bloodType;
    private int marriageParents;
    private int marriageBefore;
    private String charm;
    private ArrayList<Long> featureArray;
    private ArrayList<Long> interestArray;

    public int getBloodType() {
        return bloodType;
    }

    public int getCareer() {
        return career;
    }

    public String getCharm() {
        return charm;
    }

    public int getEducation() {
        return education;
    }

    public ArrayList<Long> getFeatureArray() {
        return featureArray;
    }

    public int getHouse() {
        return house;
    }

    public int getIncome() {
        return income;
    }

    public ArrayList<Long> getInterestArray() {
        return interestArray;
    }

    public int getMarriage() {
        return marriage;
    }

    public int getMarriageBefore() {
        return marriageBefore;
    }

    public int getMarriageParents() {
        return marriageParents;
    }
}
