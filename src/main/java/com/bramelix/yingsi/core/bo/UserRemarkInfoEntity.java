/*
 * Holds a remark kept about a user: nickname, contact and desc text plus the ids uIdRemark and
 * urId. isEmptyRemark reports whether any of that text was filled in.
 */
package com.bramelix.yingsi.core.bo;

import android.text.TextUtils;

import java.io.Serializable;

public class UserRemarkInfoEntity implements Serializable {
    private String desc;
    private String contact;
    private String nickName;
    private int uIdRemark;
    private int urId;


    public String getContact() {
        return contact;
    }

    public String getDesc() {
        return desc;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUIdRemark() {
        return uIdRemark;
    }

    public int getUrId() {
        return urId;
    }

    /**
     * True only when all three text fields are null or empty. The ids are ignored, so a remark
     * with ids but no text counts as empty. A single space makes the remark non-empty.
     */
    public boolean isEmptyRemark(){
        return TextUtils.isEmpty(nickName) && TextUtils.isEmpty(contact) && TextUtils.isEmpty(desc);
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUIdRemark(int uIdRemark) {
        this.uIdRemark = uIdRemark;
    }

    public void setUrId(int urId) {
        this.urId = urId;
    }
}
