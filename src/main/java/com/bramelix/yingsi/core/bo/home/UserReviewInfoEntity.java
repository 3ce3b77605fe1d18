package com.bramelix.yingsi.core.bo.home;

/**
 * 审核中的资料: a non-empty avatar is the new avatar still waiting for review.
 */
public class UserReviewInfoEntity {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
