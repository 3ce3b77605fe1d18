/*
 * Describes one price option: name, key, mark, style, a value, an sdpid, three payment channel
 * flags kept as raw ints, and a price held in hundredths of a yuan. The yuan display texts are
 * derived from that price.
 */
package com.bramelix.yingsi.core.bo.mine;

import unnamed.TextSanitizer;

public class PayPriceItemEntity {
    private int isAliPay;
    private int isApple;
    private int isWeChat;
    private String key;
    private String mark;
    private String name;
    private int price;
    private long sdpid;
    private String style;
    private int value;

    public int getIsAliPay() {
        return this.isAliPay;
    }

    public int getIsApple() {
        return this.isApple;
    }

    public int getIsWeChat() {
        return this.isWeChat;
    }

    public String getKey() {
        return this.key;
    }

    public String getMark() {
        return this.mark;
    }

    public String getName() {
        return this.name;
    }

    public int getPrice() {
        return this.price;
    }

    /**
     * Prefixes the yuan text with "￥ ", including the space, e.g. price 1999 gives "￥ 19.99" if
     * the formatter yields two decimals.
     */
    public String getPriceText() {
        return "￥ " + getPriceYuanText();
    }

    /**
     * Float division by 100, e.g. 1999 gives 19.99f and 500 gives 5.0f; a float cannot hold most
     * such values exactly, so rounding is left to the formatter.
     */
    public float getPriceYuan() {
        return this.price / 100.0f;
    }

    public String getPriceYuanText() {
        // Drops a trailing ".00" so whole amounts lose their decimals, e.g. if
        // TextSanitizer.format yields "5.00" the result is "5", while "19.90" is kept.
        String format = TextSanitizer.format(getPriceYuan());
        return format.endsWith(".00") ? format.replace(".00", "") : format;
    }

    public long getSdpid() {
        return this.sdpid;
    }

    public String getStyle() {
        return this.style;
    }

    public int getValue() {
        return this.value;
    }

    public String getValueText() {
        return String.valueOf(this.value);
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

    public void setSdpid(long sdpid) {
        this.sdpid = sdpid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
