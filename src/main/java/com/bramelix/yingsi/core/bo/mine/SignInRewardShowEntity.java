package com.bramelix.yingsi.core.bo.mine;

/**
 * 签到奖励展示, held by SignInEntity.
 */
public class SignInRewardShowEntity {
}
