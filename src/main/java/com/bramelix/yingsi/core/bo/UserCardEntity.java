/*
 * Wraps one UserInfoEntity in userCard; unlike the other entities shown, it does not implement
 * Serializable.
 */
package com.bramelix.yingsi.core.bo;

public class UserCardEntity {

    private UserInfoEntity userCard;

    public UserInfoEntity getUserCard() {
        return userCard;
    }

    public void setUserCard(UserInfoEntity userCard) {
        this.userCard = userCard;
    }


}
