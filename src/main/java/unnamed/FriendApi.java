package unnamed;

import com.bramelix.yingsi.core.bo.AppEnterPopupData;
import com.bramelix.yingsi.core.bo.BlindDateCardEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardQueryEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardRecvEntity;
import com.bramelix.yingsi.core.bo.UserAngleDataEntity;
import com.bramelix.yingsi.core.bo.UserConfigEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoList;
import com.bramelix.yingsi.core.bo.UserInfoListEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.UserInfoStatEntity;
import com.bramelix.yingsi.core.bo.UserRemarkInfoEntity;
import com.bramelix.yingsi.core.bo.UserSettingEntity;
import com.bramelix.yingsi.core.bo.cos.UploadAvatarListEntity;
import com.bramelix.yingsi.core.bo.cos.UploadLifePhotoListEntity;
import com.bramelix.yingsi.core.bo.home.ApplyFriendDataEntity;
import com.bramelix.yingsi.core.bo.home.CoupleRemoveTextEntity;
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity;
import com.bramelix.yingsi.core.bo.home.GuardRankDataEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.RecentVisitorDataEntity;
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity;
import com.bramelix.yingsi.core.bo.home.SearchMakerDataEntity;
import com.bramelix.yingsi.core.bo.home.UserAlbumDataEntity;
import com.bramelix.yingsi.core.bo.home.UserBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendDataEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoProposalInfoEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.bramelix.yingsi.core.bo.home.UserUnreadStatDataEntity;
import com.bramelix.yingsi.core.bo.invite.UserInviteInfoEntity;
import com.bramelix.yingsi.core.bo.mine.BackpackDataEntity;
import com.bramelix.yingsi.core.bo.mine.ChangeUserNamePopUpEntity;
import com.bramelix.yingsi.core.bo.mine.CoupleInfoEntity;
import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity;
import com.bramelix.yingsi.core.bo.mine.FansDataEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersDataEntity;
import com.bramelix.yingsi.core.bo.mine.GiftRankDataEntity;
import com.bramelix.yingsi.core.bo.mine.IDAuthInfoEntity;
import com.bramelix.yingsi.core.bo.mine.IDAuthOrderEntity;
import com.bramelix.yingsi.core.bo.mine.InviteUserShareEntity;
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserBlackDataListEntity;
import com.bramelix.yingsi.core.bo.mine.UserCardDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;
import com.bramelix.yingsi.core.bo.mine.UserProposalInfoSetEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeDataEntity;
import com.bramelix.yingsi.core.bo.room.RoomGiveGiftBatchList;
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDataEntity;
import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsDataEntity;
import com.bramelix.yingsi.core.bo.wallet.WalletRecordList;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关的接口：好友列表，资料等
 */
public interface FriendApi {

    /**
     * Every call here is a POST with one HttpParam body, except getProposalInfo, getSelfInfoAll
     * and listVipGrades, which send no body.
     */
    @POST("user/like/add")
    ne2<HttpResult<Object>> addLike(@Body HttpParam httpParamEntity);

    /**
     * This has the same path as listRecentVisitors plus "/normal" and the same result type, so
     * callers can swap the two without changing how they parse the reply.
     */
    @POST("user/be/showread/list/normal")
    ne2<HttpResult<RecentVisitorDataEntity>> listRecentVisitorsNormal(@Body HttpParam httpParamEntity);

    @POST("user/black/add")
    ne2<HttpResult<Object>> addBlack(@Body HttpParam httpParamEntity);

    /**
     * Both this and getIdAuthInfo parse into IDAuthInfoEntity, so a change to that entity affects
     * both calls.
     */
    @POST("self/auth/back")
    ne2<HttpResult<IDAuthInfoEntity>> getIdAuthBack(@Body HttpParam httpParamEntity);

    @POST("user/like/batch/add")
    ne2<HttpResult<Object>> addLikeBatch(@Body HttpParam httpParamEntity);

    @POST("self/receive/gift/rank/list")
    ne2<HttpResult<GiftRankDataEntity>> listGiftRank(@Body HttpParam httpParamEntity);

    @POST("user/couple/get")
    ne2<HttpResult<CoupleInfoEntity>> getCouple(@Body HttpParam httpParamEntity);

    @POST("user/stat")
    ne2<HttpResult<UserInfoStatEntity>> getUserStat(@Body HttpParam httpParam);

    /**
     * This returns UserInfoList, which is a different type from the UserInfoListEntity returned by
     * the search calls.
     */
    @POST("user/info/batch")
    ne2<HttpResult<UserInfoList>> getUserInfoBatch(@Body HttpParam httpParamEntity);

    @POST("self/share/conf")
    ne2<HttpResult<InviteUserShareEntity>> getInviteShareConfig(@Body HttpParam httpParamEntity);

    /**
     * The result is a bare list, unlike the other list calls, which wrap their items in a data
     * entity.
     */
    @POST("user/recommend/list")
    ne2<HttpResult<List<RecommendTopUserEntity>>> listRecommend(@Body HttpParam httpParamEntity);

    @POST("user/friend/del")
    ne2<HttpResult<Object>> deleteFriend(@Body HttpParam httpParamEntity);

    /**
     * 获取某个用户信息
     */
    @POST("user/info")
    ne2<HttpResult<UserInfoEntity>> getUserInfo(@Body HttpParam httpParamEntity);

    /**
     * Registration setup returns the full UserInfoEntity, while setSelfInfo returns
     * UserInfoSetEntity.
     */
    @POST("self/info/set/reg")
    ne2<HttpResult<UserInfoEntity>> setSelfInfoReg(@Body HttpParam httpParamEntity);

    @POST("user/be/showread/list")
    ne2<HttpResult<RecentVisitorDataEntity>> listRecentVisitors(@Body HttpParam httpParamEntity);

    @POST("user/upcard/query")
    ne2<HttpResult<BlindDateCardQueryEntity>> queryBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("self/album/del")
    ne2<HttpResult<Object>> deleteAlbum(@Body HttpParam httpParamEntity);

    /**
     * FriendListPresenter reads this result through getList and getNext. listLikes, listLikedBy
     * and listLikedByNormal return the same type, so the same cursor handling fits them.
     */
    @POST("user/friend/list")
    ne2<HttpResult<UserFriendDataEntity>> listFriends(@Body HttpParam httpParamEntity);

    @POST("user/showread/add")
    ne2<HttpResult<Object>> addShowread(@Body HttpParam httpParam);

    /**
     * No body is sent, so this call cannot carry paging or filter fields.
     */
    @POST("self/proposal/info")
    ne2<HttpResult<UserInfoProposalInfoEntity>> getProposalInfo();

    /**
     * Adding and removing a follow both return FollowResultDataEntity.
     */
    @POST("user/follow/del")
    ne2<HttpResult<FollowResultDataEntity>> deleteFollow(@Body HttpParam httpParamEntity);

    /**
     * A single gift still returns RoomGiveGiftBatchList, the same type as giveGiftBatch and
     * giveBackpackBatch.
     */
    @POST("user/give/gift")
    ne2<HttpResult<RoomGiveGiftBatchList>> giveGift(@Body HttpParam httpParamEntity);

    @POST("self/proposal/info/set")
    ne2<HttpResult<UserProposalInfoSetEntity>> setProposalInfo(@Body HttpParam httpParamEntity);

    @POST("user/unread/stat")
    ne2<HttpResult<UserUnreadStatDataEntity>> getUnreadStat(@Body HttpParam httpParam);

    @POST("user/like/send")
    ne2<HttpResult<Object>> sendLike(@Body HttpParam httpParamEntity);

    @POST("user/upcard/receive")
    ne2<HttpResult<BlindDateCardRecvEntity>> receiveBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("self/couple/remove")
    ne2<HttpResult<Object>> removeCouple(@Body HttpParam httpParamEntity);

    @POST("user/nickname/pop/up")
    ne2<HttpResult<ChangeUserNamePopUpEntity>> getNicknamePopup(@Body HttpParam httpParamEntity);

    @POST("user/give/gift/batch")
    ne2<HttpResult<RoomGiveGiftBatchList>> giveGiftBatch(@Body HttpParam httpParamEntity);

    @POST("self/auth/order")
    ne2<HttpResult<IDAuthOrderEntity>> getIdAuthOrder(@Body HttpParam httpParamEntity);

    @POST("user/friend/apply")
    ne2<HttpResult<UserInfoRelationEntity>> applyFriend(@Body HttpParam httpParamEntity);

    @POST("self/room/day/stat")
    ne2<HttpResult<DayIncomeCountDataEntity>> getRoomDayStat(@Body HttpParam httpParamEntity);

    @POST("self/setting/set")
    ne2<HttpResult<Object>> setSelfSetting(@Body HttpParam httpParamEntity);

    /**
     * 黑名单
     */
    @POST("user/black/del")
    ne2<HttpResult<Object>> deleteBlack(@Body HttpParam httpParamEntity);

    /**
     * Name, nickname and message-nickname searches all parse into UserInfoListEntity.
     */
    @POST("user/search/name")
    ne2<HttpResult<UserInfoListEntity>> searchUserByName(@Body HttpParam httpParamEntity);

    @POST("user/upcard/get")
    ne2<HttpResult<BlindDateCardEntity>> getBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("user/unread/report")
    ne2<HttpResult<Object>> reportUnread(@Body HttpParam httpParam);

    /**
     * This has the same path as deleteBlack, so the two methods send the same request.
     */
    @POST("user/black/del")
    ne2<HttpResult<Object>> removeBlack(@Body HttpParam httpParamEntity);

    @POST("user/backpack/list")
    ne2<HttpResult<BackpackDataEntity>> listBackpack(@Body HttpParam httpParamEntity);

    @POST("user/give/backpack/batch")
    ne2<HttpResult<RoomGiveGiftBatchList>> giveBackpackBatch(@Body HttpParam httpParamEntity);

    /**
     * This shares MyFirendsBlindDateDataEntity with listFriendRooms, so changing that entity
     * touches both.
     */
    @POST("user/friend/rmd/list")
    ne2<HttpResult<MyFirendsBlindDateDataEntity>> listRecommendFriends(@Body HttpParam httpParamEntity);

    @POST("user/be/friend/apply/list")
    ne2<HttpResult<ApplyFriendDataEntity>> listFriendApplications(@Body HttpParam httpParamEntity);

    @POST("user/share/before")
    ne2<HttpResult<Object>> reportShareBefore(@Body HttpParam httpParamEntity);

    @POST("self/setting")
    ne2<HttpResult<UserSettingEntity>> getSelfSetting(@Body HttpParam httpParamEntity);

    @POST("user/search/maker")
    ne2<HttpResult<SearchMakerDataEntity>> searchMaker(@Body HttpParam httpParamEntity);


    @POST("user/friend/room/list")
    ne2<HttpResult<MyFirendsBlindDateDataEntity>> listFriendRooms(@Body HttpParam httpParamEntity);


    @POST("user/invite/info")
    ne2<HttpResult<UserInviteInfoEntity>> getInviteInfo(@Body HttpParam httpParamEntity);


    /**
     * getUploadLifePhotoUrl and getAvatarUploadUrl use this same path. Each method parses the
     * reply into its own declared type, so the one response must fit all three.
     */
    @POST("self/storage/url")
    ne2<HttpResult<UploadAvatarListEntity>> getUploadAvatarUrl(@Body HttpParam httpParamEntity);

    @POST("self/info/set")
    ne2<HttpResult<UserInfoSetEntity>> setSelfInfo(@Body HttpParam httpParamEntity);


    @POST("self/couple/remove/text")
    ne2<HttpResult<CoupleRemoveTextEntity>> getCoupleRemoveText(@Body HttpParam httpParamEntity);

    @POST("self/storage/url")
    ne2<HttpResult<UploadLifePhotoListEntity>> getUploadLifePhotoUrl(@Body HttpParam httpParamEntity);


    @POST("user/be/like/list")
    ne2<HttpResult<UserFriendDataEntity>> listLikedBy(@Body HttpParam httpParamEntity);

    @POST("user/search/nickname")
    ne2<HttpResult<UserInfoListEntity>> searchUserByNickname(@Body HttpParam httpParamEntity);

    @POST("user/black/list")
    ne2<HttpResult<UserBlackDataListEntity>> listBlacklist(@Body HttpParam httpParamEntity);

    @POST("user/follow/disabled")
    ne2<HttpResult<Object>> reportFollowDisabled(@Body HttpParam httpParamEntity);

    @POST("user/remark/set")
    ne2<HttpResult<UserRemarkInfoEntity>> setUserRemark(@Body HttpParam httpParamEntity);

    @POST("self/report/devpush")
    ne2<HttpResult<Object>> reportDevPush(@Body HttpParam httpParamEntity);

    @POST("self/room/list")
    ne2<HttpResult<MakerRoomIncomeDataEntity>> listMakerRooms(@Body HttpParam httpParamEntity);

    @POST("self/report/send")
    ne2<HttpResult<Object>> reportSend(@Body HttpParam httpParamEntity);

    @POST("msg/search/nickname")
    ne2<HttpResult<UserInfoListEntity>> searchMsgByNickname(@Body HttpParam httpParamEntity);

    @POST("self/account/all/list")
    ne2<HttpResult<WalletRecordList>> listWalletRecords(@Body HttpParam httpParamEntity);

    @POST("self/album/upload")
    ne2<HttpResult<Object>> uploadAlbum(@Body HttpParam httpParam);

    @POST("user/like/list")
    ne2<HttpResult<UserFriendDataEntity>> listLikes(@Body HttpParam httpParam);

    /**
     * No body is sent. getUserInfoAll returns the same type but takes a body.
     */
    @POST("self/info/all")
    ne2<HttpResult<UserInfoWholeDataEntity>> getSelfInfoAll();

    @POST("self/room/detail/list")
    ne2<HttpResult<MakerRoomIncomeDetailsDataEntity>> listRoomDetails(@Body HttpParam httpParamEntity);

    @POST("user/share/after")
    ne2<HttpResult<Object>> reportShareAfter(@Body HttpParam httpParamEntity);

    @POST("self/storage/url")
    ne2<HttpResult<UploadAvatarListEntity>> getAvatarUploadUrl(@Body HttpParam httpParamEntity);

    @POST("self/info")
    ne2<HttpResult<UserInfoEntity>> getSelfInfo(@Body HttpParam httpParam);

    @POST("user/nickname/check")
    ne2<HttpResult<Object>> checkNickname(@Body HttpParam httpParamEntity);

    @POST("user/fans/list")
    ne2<HttpResult<FansDataEntity>> listFans(@Body HttpParam httpParamEntity);

    @POST("user/friend/access")
    ne2<HttpResult<Object>> accessFriend(@Body HttpParam httpParamEntity);

    @POST("self/tips")
    ne2<HttpResult<SelfTipsDataEntity>> getSelfTips(@Body HttpParam httpParamEntity);

    @POST("user/be/like/list/normal")
    ne2<HttpResult<UserFriendDataEntity>> listLikedByNormal(@Body HttpParam httpParamEntity);

    /**
     * No body is sent; the grade list does not depend on request parameters.
     */
    @POST("user/vip/list")
    ne2<HttpResult<UserVIPGradeDataEntity>> listVipGrades();

    @POST("user/info/all")
    ne2<HttpResult<UserInfoWholeDataEntity>> getUserInfoAll(@Body HttpParam httpParam);

    @POST("user/guard/rank/list")
    ne2<HttpResult<GuardRankDataEntity>> listGuardRank(@Body HttpParam httpParamEntity);


    @POST("user/angel/data")
    ne2<HttpResult<UserAngleDataEntity>> getAngelData(@Body HttpParam httpParamEntity);

    @POST("user/blinddate/list")
    ne2<HttpResult<UserBlindDateDataEntity>> listBlindDates(@Body HttpParam httpParamEntity);

    @POST("user/follow/list")
    ne2<HttpResult<FollowersDataEntity>> listFollowers(@Body HttpParam httpParamEntity);

    @POST("user/follow/add")
    ne2<HttpResult<FollowResultDataEntity>> addFollow(@Body HttpParam httpParamEntity);

    @POST("self/album/list")
    ne2<HttpResult<UserAlbumDataEntity>> listAlbums(@Body HttpParam httpParamEntity);

    @POST("self/conf")
    ne2<HttpResult<UserConfigEntity>> getConfig(@Body HttpParam httpParamEntity);

    @POST("user/popup/data")
    ne2<HttpResult<AppEnterPopupData>> getPopupData(@Body HttpParam httpParamEntity);


    @POST("user/card/info")
    ne2<HttpResult<UserCardDataEntity>> getCardInfo(@Body HttpParam httpParamEntity);

    @POST("self/auth/get")
    ne2<HttpResult<IDAuthInfoEntity>> getIdAuthInfo(@Body HttpParam httpParam);
}
