/*
 * Holds one global notice and turns it into display text. getShowText switches on type: types 1 to
 * 5 fill fixed format strings with nicknames from userInfo and userInfoBe, and type 5 also adds
 * the gift name. Type 6 colors the text of noticeContent, and any other type value, including the
 * default 0, gets a fixed fallback string. The private helpers substitute "" when a user object is
 * missing, so formatting does not dereference null.
 */
package com.bramelix.yingsi.core.bo;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.ixriza.xgq.data.entity.app.GlobalNoticeContentEntity;
import com.ixriza.xgq.data.entity.app.TextContentAttrEntity;

import java.io.Serializable;
import java.util.List;

public class GlobalNoticeEntity implements Serializable {

    private long gnrId;
    private long rmId;
    private int type;

    private GlobalNoticeContentEntity noticeContent;
    private GiftItemEntity giftInfo;
    private UserInfoEntity userInfo;
    private UserInfoEntity userInfoBe;
    private String url;

    private String getBeUserName() {
        return userInfoBe != null ? userInfoBe.getNickName() : "";
    }

    /**
     * Gender 2 picks the first template. getUserGender also returns 2 when userInfo is null, so a
     * notice without a user takes that template too. Every other gender value takes the second.
     */
    private String getShowTextType1() {
        if (getUserGender() == 2) {
            return String.format("魅力红娘‘%s’开播啦", getUserName());
        } else {
            return String.format("魅力月老‘%s’开播啦", getUserName());
        }
    }

    private int getUserGender() {
        return userInfo != null ? userInfo.getGender() : 2;
    }

    private String getUserName() {
        return userInfo != null ? userInfo.getNickName() : "";
    }

    public GiftItemEntity getGiftInfo() {
        return giftInfo;
    }

    // The gift name is only shown when there is no gift image
    public String getGiftNameText() {
        // getGiftUrl already returns "" when giftInfo is null, so a missing gift enters the first
        // branch and still yields "" through the null check. TextUtils.isEmpty treats a null image
        // URL as empty as well.
        String name = "";
        if (TextUtils.isEmpty(getGiftUrl())) {
            if (giftInfo != null) {
                name = giftInfo.getgName();
            }
        } else {
            name = "";
        }
        return name;
    }

    public String getGiftUrl(){
        return giftInfo != null ? giftInfo.getImgLarge() : "";
    }

    public long getGnrId() {
        return gnrId;
    }

    public GlobalNoticeContentEntity getNoticeContent() {
        return noticeContent;
    }

    public long getRmId() {
        return rmId;
    }

    public CharSequence getShowText() {
        CharSequence text = null;
        switch (type) {
            case 1:
                text = getShowTextType1();
                break;
            case 2:
                text = String.format("‘%s’成为‘%s’的守护", getUserName(), getBeUserName());
                break;
            case 3:
                text = String.format("‘%s’成为‘%s’的天使守护", getUserName(), getBeUserName());
                break;
            case 4:
                text = String.format("‘%s’与‘%s’成为认证情侣", getUserName(), getBeUserName());
                break;
            case 5:
                // Example: nicknames A and B plus a gift named Rose with no image give
                // ‘A’送给‘B’Rose. If the gift has an image, the gift name is "" and the text ends
                // after ‘B’.
                text = String.format("‘%s’送给‘%s’%s", getUserName(), getBeUserName(), getGiftNameText());
                break;
            case 6:
                // Type 6 dereferences noticeContent without a check, so it must be set. The
                // builder itself is the result, which is why the spans added below appear in the
                // returned text.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(noticeContent.getNoticeText());
                text = spannableStringBuilder;
                List<TextContentAttrEntity> attrEntityList = noticeContent.getAttr();
                if (attrEntityList != null) {
                    // Each attr colors the range [start, start + length): start 2 and length 3
                    // color characters 2 to 4. Color.parseColor throws IllegalArgumentException on
                    // an unparseable string, and setSpan throws if the range runs past the text,
                    // so every attr has to fit the notice text.
                    for (TextContentAttrEntity contentAttrEntity : attrEntityList) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(contentAttrEntity.getColor()));
                        int start = contentAttrEntity.getStart();
                        spannableStringBuilder.setSpan(colorSpan, start, start + contentAttrEntity.getLength(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                break;
            default:
                text = "全局通知~";
                break;
        }
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public UserInfoEntity getUserInfoBe() {
        return userInfoBe;
    }

    public void setGiftInfo(GiftItemEntity giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGnrId(long gnrId) {
        this.gnrId = gnrId;
    }

    public void setNoticeContent(GlobalNoticeContentEntity noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoBe(UserInfoEntity userInfoBe) {
        this.userInfoBe = userInfoBe;
    }
}
