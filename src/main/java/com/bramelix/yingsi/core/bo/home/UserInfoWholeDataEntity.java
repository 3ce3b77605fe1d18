package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity;

import java.util.List;

/**
 * 用户全部资料: the profile with its friend conditions, details, album, phone auth, couple and the
 * avatar under review. The two finish flags count as set only when exactly 1.
 */
public class UserInfoWholeDataEntity {

    private int isBasicInfoFinish;
    private int isProposalInfoFinish;
    private UserInfoEntity userInfo;
    private UserProposalInfoEntity proposalInfo;
    private UserDetailDataEntity detailData;
    private UserAuthPhoneEntity authPhone;
    private CoupleInfoEntity coupleInfo;
    private UserReviewInfoEntity reviewInfo;
    private List<UserAlbumEntity> albumList;

    public List<UserAlbumEntity> getAlbumList() {
        return albumList;
    }

    public UserAuthPhoneEntity getAuthPhone() {
        return authPhone;
    }

    public CoupleInfoEntity getCoupleInfo() {
        return coupleInfo;
    }

    public UserDetailDataEntity getDetailData() {
        return detailData;
    }

    public UserProposalInfoEntity getProposalInfo() {
        return proposalInfo;
    }

    public UserReviewInfoEntity getReviewInfo() {
        return reviewInfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isBasicInfoFinish() {
        return isBasicInfoFinish == 1;
    }

    public boolean isProposalInfoFinish() {
        return isProposalInfoFinish == 1;
    }
}
