/*
 * Holds the share material for one audience: invite code, poster images, text lines and a QR
 * target URL.
 */
package com.bramelix.yingsi.core.bo.mine;

import android.text.TextUtils;

import java.util.List;

public class InviteUserShareItemEntity {
    private String inviteCode;
    private List<InviteUserShareImageEntity> posterList;
    private String qrUrl;
    private List<String> textList;

    public String getInviteCode() {
        return this.inviteCode;
    }

    public List<InviteUserShareImageEntity> getPosterList() {
        return this.posterList;
    }

    public String getQrUrl() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case returns a fixed
        // fallback URL; any non-empty value, even whitespace, is returned as is.
        return TextUtils.isEmpty(this.qrUrl) ? "https://appapi.example/" : this.qrUrl;
    }

    public List<String> getTextList() {
        return this.textList;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPosterList(List<InviteUserShareImageEntity> list) {
        this.posterList = list;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setTextList(List<String> list) {
        this.textList = list;
    }
}
