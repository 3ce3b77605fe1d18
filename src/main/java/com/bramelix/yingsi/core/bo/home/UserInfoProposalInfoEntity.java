package com.bramelix.yingsi.core.bo.home;

/**
 * 我的交友条件 reply.
 */
public class UserInfoProposalInfoEntity {

    private UserProposalInfoEntity proposalInfo;

    public UserProposalInfoEntity getProposalInfo() {
        return proposalInfo;
    }
}
