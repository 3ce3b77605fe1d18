/*
 * Extends ListEntity with InviteUserShareTermEntity elements and adds summary values: invite
 * count, rewarded gem total, up-card count, an up-card display flag and share data.
 */
package com.bramelix.yingsi.core.bo.mine;

import com.bramelix.yingsi.core.bo.ShareEntity;
import com.ixriza.app.lib.http.bo.ListEntity;

public class InviteUserShareTermDataEntity extends ListEntity<InviteUserShareTermEntity> {
    private long inviteNum;
    private long inviteRewardGem;
    /**
     * A typed ShareEntity, unlike the untyped map that InviteUserShareEntity keeps under the same
     * name.
     */
    private ShareEntity shareData;
    private long upCardNum;
    /**
     * Kept as a raw int with no boolean helper, so callers decide which values mean show.
     */
    private int upCardShow;

    public long getInviteNum() {
        return this.inviteNum;
    }

    public long getInviteRewardGem() {
        return this.inviteRewardGem;
    }

    public ShareEntity getShareData() {
        return this.shareData;
    }

    public long getUpCardNum() {
        return this.upCardNum;
    }

    public int getUpCardShow() {
        return this.upCardShow;
    }

    public void setInviteNum(long inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInviteRewardGem(long inviteRewardGem) {
        this.inviteRewardGem = inviteRewardGem;
    }

    public void setShareData(ShareEntity shareEntity) {
        this.shareData = shareEntity;
    }

    public void setUpCardNum(long upCardNum) {
        this.upCardNum = upCardNum;
    }

    public void setUpCardShow(int upCardShow) {
        this.upCardShow = upCardShow;
    }
}
