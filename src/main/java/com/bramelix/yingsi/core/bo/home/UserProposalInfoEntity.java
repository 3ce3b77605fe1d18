package com.bramelix.yingsi.core.bo.home;

import java.util.ArrayList;

/**
 * 交友条件. A bound of 0 means not set; provinceText and lastPosText are the server's texts for the
 * chosen provinces and the user's last position.
 */
public class UserProposalInfoEntity {

    private ArrayList<Long> provinceCodes;
    private String provinceText;
    private String lastPosText;
    private int ageMin;
    private int ageMax;
    private int heightMin;
    private int heightMax;
    private int educationMin;
    private int incomeMin;

    public int getAgeMax() {
        return ageMax;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public int getEducationMin() {
        return educationMin;
    }

    public int getHeightMax() {
        return heightMax;
    }

    public int getHeightMin() {
        return heightMin;
    }

    public int getIncomeMin() {
        return incomeMin;
    }

    public String getLastPosText() {
        return lastPosText;
    }

    public ArrayList<Long> getProvinceCodes() {
        return provinceCodes;
    }

    public String getProvinceText() {
        return provinceText;
    }
}
