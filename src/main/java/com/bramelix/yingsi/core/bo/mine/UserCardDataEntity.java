package com.bramelix.yingsi.core.bo.mine;

/**
 * @role 邀请码
 */

public class UserCardDataEntity {

    /**
     * 邀请码
     */
    public String inviteCode;

    /**
     * 名片
     */
    public UserCardEntity userCard;

}
