/*
 * A serializable recharge option that extends BaseMultiItemEntity. It carries a price, a value, a
 * name, a mark, a flag per payment channel, a room id, a free-form json payload, a style and a
 * local checked state. Most accessors are plain. getPriceText renders price in whole units, and
 * setChecked returns the entity so a selection can be chained.
 */
package com.bramelix.yingsi.core.bo.wallet;

import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

import java.io.Serializable;

public class RechargeEntity extends BaseMultiItemEntity implements Serializable {

    private String mark;
    private int price;
    private int value;
    private String name;
    /**
     * isAliPay, isWeChat and isApple are separate int flags, so one option can carry any
     * combination of them.
     */
    private int isAliPay;
    private String key;
    private long roomId;
    /**
     * json is typed as Object, so callers must check and cast it themselves.
     */
    private Object json;
    private int isWeChat;
    private int isApple;
    private String style;
    /**
     * isChecked is selection state held on the entity itself; it changes only through setChecked.
     */
    private boolean isChecked;
    private int sdpid;

    public int getIsAliPay() {
        return isAliPay;
    }

    public int getIsApple() {
        return isApple;
    }

    public int getIsWeChat() {
        return isWeChat;
    }

    public Object getJson() {
        return json;
    }

    public String getKey() {
        return key;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText(){
        // Integer division by 100 drops the remainder: a price of 1999 gives 19元 and a price of 50
        // gives 0元.
        return (price / 100) + "元";
    }

    public long getRoomId() {
        return roomId;
    }

    public int getSdpid() {
        return sdpid;
    }

    public String getStyle() {
        return style;
    }

    public int getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Returns this, so an entry can be created and marked in one expression, as new
     * RechargeEntity().setChecked(true).
     */
    public RechargeEntity setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public void setIsAliPay(int isAliPay) {
        this.isAliPay = isAliPay;
    }

    public void setIsApple(int isApple) {
        this.isApple = isApple;
    }

    public void setIsWeChat(int isWeChat) {
        this.isWeChat = isWeChat;
    }

    public void setJson(Object json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSdpid(int sdpid) {
        this.sdpid = sdpid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
