/*
 * Holds a user's settings as one int per setting, using the codes noted beside each field. No
 * method checks that a value is within its range.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserSettingEntity implements Serializable {

    /**
     * Any other number is stored as given. A fresh object reads 0 in every field, which by those
     * codes means the first language and every switch off.
     */
    private int lang;           //0:中文 1:英文 2:阿拉伯文
    private int shock;          //0:关闭 1:打开摇一摇
    private int voice;          //0:关闭 1:打开语音状态
    private int notice;         //0:关闭 1:打开新通知状态
    private int giftReceive;    //0:关闭 1:打开礼物通知
    private int photoPrivate;   //0:关闭 1:打开私密相册

    public int getGiftReceive() {
        return giftReceive;
    }

    public int getLang() {
        return lang;
    }

    public int getNotice() {
        return notice;
    }

    public int getPhotoPrivate() {
        return photoPrivate;
    }

    public int getShock() {
        return shock;
    }

    public int getVoice() {
        return voice;
    }

    public void setGiftReceive(int giftReceive) {
        this.giftReceive = giftReceive;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public void setPhotoPrivate(int photoPrivate) {
        this.photoPrivate = photoPrivate;
    }

    public void setShock(int shock) {
        this.shock = shock;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
