/*
 * Declares user and self-profile HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, and each method sends a POST to its annotated path with one HttpParam as the
 * body, encoded by the converter configured on the Retrofit instance. The reply is decoded into
 * the type argument of HttpResult. Every method returns an rx Observable, so the Retrofit instance
 * needs an RxJava call adapter factory registered, or Retrofit rejects a method the first time it
 * is used. The methods keep no state and need no call order among themselves. Paths have no
 * leading slash, so Retrofit resolves them against the base URL and keeps any path segment the
 * base URL has.
 */
package unnamed;

import rx.Observable;
import com.bramelix.yingsi.core.bo.AppEnterPopupData;
import com.bramelix.yingsi.core.bo.BlindDateCardEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardQueryEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardRecvEntity;
import com.bramelix.yingsi.core.bo.RecommendUserListEntity;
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
import com.bramelix.yingsi.core.bo.invite.SetInviteSuccessEntity;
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
import com.bramelix.yingsi.core.bo.mine.InviteUserDataEntity;
import com.bramelix.yingsi.core.bo.mine.InviteUserEntity;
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
     * The data is typed Object, so callers get no parsed payload; only the HttpResult wrapper
     * tells them the outcome. addLikeBatch and sendLike use the same shape.
     */
    @POST("user/like/add")
    Observable<HttpResult<Object>> addLike(@Body HttpParam httpParamEntity);

    /**
     * Returns the same RecentVisitorDataEntity as listRecentVisitors, but posts to that path with
     * /normal appended. The body type is identical, so only the path separates the two requests.
     */
    @POST("user/be/showread/list/normal")
    Observable<HttpResult<RecentVisitorDataEntity>> listRecentVisitorsNormal(@Body HttpParam httpParamEntity);

    /**
     * The matching removal goes through deleteBlack or removeBlack, which both post to
     * user/black/del. listBlacklist reads the current list as UserBlackDataListEntity.
     */
    @POST("user/black/add")
    Observable<HttpResult<Object>> addBlack(@Body HttpParam httpParamEntity);

    /**
     * Three self/auth calls return identity data. This one reads self/auth/back and getIdAuthInfo
     * reads self/auth/get, both as IDAuthInfoEntity. getIdAuthOrder returns an IDAuthOrderEntity
     * instead.
     */
    @POST("self/auth/back")
    Observable<HttpResult<IDAuthInfoEntity>> getIdAuthBack(@Body HttpParam httpParamEntity);

    /**
     * Batch counterpart of addLike. The signature is the same single HttpParam, so the body alone
     * decides which users the request covers.
     */
    @POST("user/like/batch/add")
    Observable<HttpResult<Object>> addLikeBatch(@Body HttpParam httpParamEntity);

    @POST("self/receive/gift/rank/list")
    Observable<HttpResult<GiftRankDataEntity>> listGiftRank(@Body HttpParam httpParamEntity);

    /**
     * getCouple reads CoupleInfoEntity and getCoupleRemoveText reads CoupleRemoveTextEntity.
     * removeCouple posts to self/couple/remove and gets an untyped reply.
     */
    @POST("user/couple/get")
    Observable<HttpResult<CoupleInfoEntity>> getCouple(@Body HttpParam httpParamEntity);

    @POST("user/stat")
    Observable<HttpResult<UserInfoStatEntity>> getUserStat(@Body HttpParam httpParam);

    /**
     * Batch form of getUserInfo. The reply is a UserInfoList rather than one UserInfoEntity, so
     * one request can cover several users named in the body.
     */
    @POST("user/info/batch")
    Observable<HttpResult<UserInfoList>> getUserInfoBatch(@Body HttpParam httpParamEntity);

    @POST("self/share/conf")
    Observable<HttpResult<InviteUserShareEntity>> getInviteShareConfig(@Body HttpParam httpParamEntity);

    /**
     * This is the only endpoint here whose data is a bare List. Retrofit hands the converter the
     * method's full generic return type, so the element type RecommendTopUserEntity is kept
     * despite erasure.
     */
    @POST("user/recommend/list")
    Observable<HttpResult<List<RecommendTopUserEntity>>> listRecommend(@Body HttpParam httpParamEntity);

    @POST("user/friend/del")
    Observable<HttpResult<Object>> deleteFriend(@Body HttpParam httpParamEntity);

    /**
     * 获取某个用户信息
     */
    @POST("user/info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Body HttpParam httpParamEntity);

    /**
     * Replies with UserInfoEntity, like getUserInfo and getSelfInfo. setSelfInfo on self/info/set
     * replies with UserInfoSetEntity instead, and the /reg suffix keeps the two set calls on
     * separate paths.
     */
    @POST("self/info/set/reg")
    Observable<HttpResult<UserInfoEntity>> setSelfInfoReg(@Body HttpParam httpParamEntity);

    @POST("user/be/showread/list")
    Observable<HttpResult<RecentVisitorDataEntity>> listRecentVisitors(@Body HttpParam httpParamEntity);

    /**
     * Each user/upcard call is a separate round trip with its own body and reply type. query
     * returns BlindDateCardQueryEntity, receive returns BlindDateCardRecvEntity, and get returns
     * BlindDateCardEntity.
     */
    @POST("user/upcard/query")
    Observable<HttpResult<BlindDateCardQueryEntity>> queryBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("self/album/del")
    Observable<HttpResult<Object>> deleteAlbum(@Body HttpParam httpParamEntity);

    @POST("self/album/add")
    Observable<HttpResult<Object>> addAlbum(@Body HttpParam httpParamEntity);

    @POST("user/friend/list")
    Observable<HttpResult<UserFriendDataEntity>> listFriends(@Body HttpParam httpParamEntity);

    @POST("user/showread/add")
    Observable<HttpResult<Object>> addShowread(@Body HttpParam httpParam);

    @POST("self/proposal/info")
    Observable<HttpResult<UserInfoProposalInfoEntity>> getProposalInfo();

    /**
     * The like and black calls reply untyped, but follow changes return FollowResultDataEntity.
     * addFollow on user/follow/add returns the same type.
     */
    @POST("user/follow/del")
    Observable<HttpResult<FollowResultDataEntity>> deleteFollow(@Body HttpParam httpParamEntity);

    /**
     * giveGift, giveGiftBatch and giveBackpackBatch all decode into RoomGiveGiftBatchList. One
     * result handler can therefore serve single, batch and backpack gifting.
     */
    @POST("user/give/gift")
    Observable<HttpResult<RoomGiveGiftBatchList>> giveGift(@Body HttpParam httpParamEntity);

    @POST("self/proposal/info/set")
    Observable<HttpResult<UserProposalInfoSetEntity>> setProposalInfo(@Body HttpParam httpParamEntity);

    @POST("user/unread/stat")
    Observable<HttpResult<UserUnreadStatDataEntity>> getUnreadStat(@Body HttpParam httpParam);

    @POST("user/like/send")
    Observable<HttpResult<Object>> sendLike(@Body HttpParam httpParamEntity);

    @POST("user/upcard/receive")
    Observable<HttpResult<BlindDateCardRecvEntity>> receiveBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("self/couple/remove")
    Observable<HttpResult<Object>> removeCouple(@Body HttpParam httpParamEntity);

    /**
     * Returns popup data as ChangeUserNamePopUpEntity. checkNickname on user/nickname/check
     * returns no typed data, so its answer is carried only by the HttpResult wrapper.
     */
    @POST("user/nickname/pop/up")
    Observable<HttpResult<ChangeUserNamePopUpEntity>> getNicknamePopup(@Body HttpParam httpParamEntity);

    @POST("user/give/gift/batch")
    Observable<HttpResult<RoomGiveGiftBatchList>> giveGiftBatch(@Body HttpParam httpParamEntity);

    @POST("self/auth/order")
    Observable<HttpResult<IDAuthOrderEntity>> getIdAuthOrder(@Body HttpParam httpParamEntity);

    @POST("user/friend/apply")
    Observable<HttpResult<UserInfoRelationEntity>> applyFriend(@Body HttpParam httpParamEntity);

    @POST("self/room/day/stat")
    Observable<HttpResult<DayIncomeCountDataEntity>> getRoomDayStat(@Body HttpParam httpParamEntity);

    @POST("self/setting/set")
    Observable<HttpResult<Object>> setSelfSetting(@Body HttpParam httpParamEntity);

    /**
     * 黑名单
     */
    @POST("user/black/del")
    Observable<HttpResult<Object>> deleteBlack(@Body HttpParam httpParamEntity);

    /**
     * Three search calls decode into UserInfoListEntity: this one, searchUserByNickname on
     * user/search/nickname, and searchMsgByNickname on msg/search/nickname. searchMaker returns
     * SearchMakerDataEntity instead.
     */
    @POST("user/search/name")
    Observable<HttpResult<UserInfoListEntity>> searchUserByName(@Body HttpParam httpParamEntity);

    @POST("user/upcard/get")
    Observable<HttpResult<BlindDateCardEntity>> getBlindDateCard(@Body HttpParam httpParamEntity);

    @POST("user/unread/report")
    Observable<HttpResult<Object>> reportUnread(@Body HttpParam httpParam);

    /**
     * Posts to the same user/black/del path as deleteBlack, with the same body and reply types.
     * The two requests are therefore indistinguishable on the wire.
     */
    @POST("user/black/del")
    Observable<HttpResult<Object>> removeBlack(@Body HttpParam httpParamEntity);

    @POST("user/backpack/list")
    Observable<HttpResult<BackpackDataEntity>> listBackpack(@Body HttpParam httpParamEntity);

    @POST("user/give/backpack/batch")
    Observable<HttpResult<RoomGiveGiftBatchList>> giveBackpackBatch(@Body HttpParam httpParamEntity);

    /**
     * listRecommendFriends and listFriendRooms both decode into MyFirendsBlindDateDataEntity, so
     * one list model serves both.
     */
    @POST("user/friend/rmd/list")
    Observable<HttpResult<MyFirendsBlindDateDataEntity>> listRecommendFriends(@Body HttpParam httpParamEntity);

    @POST("user/be/friend/apply/list")
    Observable<HttpResult<ApplyFriendDataEntity>> listFriendApplications(@Body HttpParam httpParamEntity);

    /**
     * reportShareBefore and reportShareAfter post to user/share/before and user/share/after. Both
     * replies are untyped, so callers learn only the wrapper's outcome.
     */
    @POST("user/share/before")
    Observable<HttpResult<Object>> reportShareBefore(@Body HttpParam httpParamEntity);

    @POST("self/setting")
    Observable<HttpResult<UserSettingEntity>> getSelfSetting(@Body HttpParam httpParamEntity);

    @POST("user/search/maker")
    Observable<HttpResult<SearchMakerDataEntity>> searchMaker(@Body HttpParam httpParamEntity);


    @POST("user/friend/room/list")
    Observable<HttpResult<MyFirendsBlindDateDataEntity>> listFriendRooms(@Body HttpParam httpParamEntity);


    @POST("user/invite/info")
    Observable<HttpResult<UserInviteInfoEntity>> getInviteInfo(@Body HttpParam httpParamEntity);

    /** The user who invited me (userInfo and the vouchers it brought), or no data when none. */
    @POST("user/invite/user")
    Observable<HttpResult<InviteUserEntity>> getInviteUser(@Body HttpParam httpParamEntity);

    /** Body: inviteCode, the code of the user who invited me. */
    @POST("user/invite/set")
    Observable<HttpResult<SetInviteSuccessEntity>> setInviteCode(@Body HttpParam httpParamEntity);

    /** Body: next, the paging cursor. The users I invited. */
    @POST("user/invite/list")
    Observable<HttpResult<InviteUserDataEntity>> listInvitedUsers(@Body HttpParam httpParamEntity);

    /** Body: next, the paging cursor. Users offered to follow. */
    @POST("user/follow/recommend/list")
    Observable<HttpResult<RecommendUserListEntity>> listFollowRecommend(@Body HttpParam httpParamEntity);

    /** Body: uId, next. Users related to the user. */
    @POST("user/related/list")
    Observable<HttpResult<RecommendUserListEntity>> listRelatedUsers(@Body HttpParam httpParamEntity);


    /**
     * Three methods post to self/storage/url. This one and getAvatarUploadUrl decode into
     * UploadAvatarListEntity, and getUploadLifePhotoUrl decodes into UploadLifePhotoListEntity.
     * The response class is chosen only by which method is called; what the server returns is up
     * to the body.
     */
    @POST("self/storage/url")
    Observable<HttpResult<UploadAvatarListEntity>> getUploadAvatarUrl(@Body HttpParam httpParamEntity);

    @POST("self/info/set")
    Observable<HttpResult<UserInfoSetEntity>> setSelfInfo(@Body HttpParam httpParamEntity);


    @POST("self/couple/remove/text")
    Observable<HttpResult<CoupleRemoveTextEntity>> getCoupleRemoveText(@Body HttpParam httpParamEntity);

    @POST("self/storage/url")
    Observable<HttpResult<UploadLifePhotoListEntity>> getUploadLifePhotoUrl(@Body HttpParam httpParamEntity);


    /**
     * listLikedBy, listLikedByNormal, listLikes and listFriends all decode into
     * UserFriendDataEntity. The /normal variant differs from this one only by its path suffix.
     */
    @POST("user/be/like/list")
    Observable<HttpResult<UserFriendDataEntity>> listLikedBy(@Body HttpParam httpParamEntity);

    @POST("user/search/nickname")
    Observable<HttpResult<UserInfoListEntity>> searchUserByNickname(@Body HttpParam httpParamEntity);

    @POST("user/black/list")
    Observable<HttpResult<UserBlackDataListEntity>> listBlacklist(@Body HttpParam httpParamEntity);

    @POST("user/follow/disabled")
    Observable<HttpResult<Object>> reportFollowDisabled(@Body HttpParam httpParamEntity);

    @POST("user/remark/set")
    Observable<HttpResult<UserRemarkInfoEntity>> setUserRemark(@Body HttpParam httpParamEntity);

    @POST("self/report/devpush")
    Observable<HttpResult<Object>> reportDevPush(@Body HttpParam httpParamEntity);

    /**
     * Room income data comes from three calls. listMakerRooms returns MakerRoomIncomeDataEntity,
     * listRoomDetails returns MakerRoomIncomeDetailsDataEntity, and getRoomDayStat returns
     * DayIncomeCountDataEntity.
     */
    @POST("self/room/list")
    Observable<HttpResult<MakerRoomIncomeDataEntity>> listMakerRooms(@Body HttpParam httpParamEntity);

    @POST("self/report/send")
    Observable<HttpResult<Object>> reportSend(@Body HttpParam httpParamEntity);

    @POST("msg/search/nickname")
    Observable<HttpResult<UserInfoListEntity>> searchMsgByNickname(@Body HttpParam httpParamEntity);

    @POST("self/account/all/list")
    Observable<HttpResult<WalletRecordList>> listWalletRecords(@Body HttpParam httpParamEntity);

    /**
     * Returns UploadLifePhotoListEntity, the same type as getUploadLifePhotoUrl. addAlbum and
     * deleteAlbum reply untyped, and listAlbums returns UserAlbumDataEntity.
     */
    @POST("self/album/upload")
    Observable<HttpResult<UploadLifePhotoListEntity>> uploadAlbum(@Body HttpParam httpParam);

    @POST("user/like/list")
    Observable<HttpResult<UserFriendDataEntity>> listLikes(@Body HttpParam httpParam);

    /**
     * Takes no body. It returns the same UserInfoWholeDataEntity as getUserInfoAll, which posts an
     * HttpParam to user/info/all.
     */
    @POST("self/info/all")
    Observable<HttpResult<UserInfoWholeDataEntity>> getSelfInfoAll();

    @POST("self/room/detail/list")
    Observable<HttpResult<MakerRoomIncomeDetailsDataEntity>> listRoomDetails(@Body HttpParam httpParamEntity);

    @POST("user/share/after")
    Observable<HttpResult<Object>> reportShareAfter(@Body HttpParam httpParamEntity);

    @POST("self/storage/url")
    Observable<HttpResult<UploadAvatarListEntity>> getAvatarUploadUrl(@Body HttpParam httpParamEntity);

    /**
     * getSelfInfo, getUserInfo and setSelfInfoReg share UserInfoEntity, so one's own profile and
     * another user's profile decode into one class.
     */
    @POST("self/info")
    Observable<HttpResult<UserInfoEntity>> getSelfInfo(@Body HttpParam httpParam);

    @POST("user/nickname/check")
    Observable<HttpResult<Object>> checkNickname(@Body HttpParam httpParamEntity);

    @POST("user/fans/list")
    Observable<HttpResult<FansDataEntity>> listFans(@Body HttpParam httpParamEntity);

    @POST("user/friend/access")
    Observable<HttpResult<Object>> accessFriend(@Body HttpParam httpParamEntity);

    @POST("self/tips")
    Observable<HttpResult<SelfTipsDataEntity>> getSelfTips(@Body HttpParam httpParamEntity);

    @POST("user/be/like/list/normal")
    Observable<HttpResult<UserFriendDataEntity>> listLikedByNormal(@Body HttpParam httpParamEntity);

    @POST("user/vip/list")
    Observable<HttpResult<UserVIPGradeDataEntity>> listVipGrades();

    @POST("user/info/all")
    Observable<HttpResult<UserInfoWholeDataEntity>> getUserInfoAll(@Body HttpParam httpParam);

    @POST("user/guard/rank/list")
    Observable<HttpResult<GuardRankDataEntity>> listGuardRank(@Body HttpParam httpParamEntity);


    @POST("user/angel/data")
    Observable<HttpResult<UserAngleDataEntity>> getAngelData(@Body HttpParam httpParamEntity);

    @POST("user/blinddate/list")
    Observable<HttpResult<UserBlindDateDataEntity>> listBlindDates(@Body HttpParam httpParamEntity);

    @POST("user/follow/list")
    Observable<HttpResult<FollowersDataEntity>> listFollowers(@Body HttpParam httpParamEntity);

    @POST("user/follow/add")
    Observable<HttpResult<FollowResultDataEntity>> addFollow(@Body HttpParam httpParamEntity);

    @POST("self/album/list")
    Observable<HttpResult<UserAlbumDataEntity>> listAlbums(@Body HttpParam httpParamEntity);

    @POST("self/conf")
    Observable<HttpResult<UserConfigEntity>> getConfig(@Body HttpParam httpParamEntity);

    @POST("user/popup/data")
    Observable<HttpResult<AppEnterPopupData>> getPopupData(@Body HttpParam httpParamEntity);


    @POST("user/card/info")
    Observable<HttpResult<UserCardDataEntity>> getCardInfo(@Body HttpParam httpParamEntity);

    @POST("self/auth/get")
    Observable<HttpResult<IDAuthInfoEntity>> getIdAuthInfo(@Body HttpParam httpParam);

    // The four below are called only by UserApi facade methods that nothing calls yet; their
    // paths follow the neighbouring user/... and self/... endpoints.
    @POST("user/like/del")
    Observable<HttpResult<Object>> deleteLikeRecord(@Body HttpParam httpParamEntity);

    /**
     * Like the other untyped calls, postUserRequest, getUserTags and submitUrlKey decode their
     * data as Object. getUserTags therefore yields no typed tag list, only what the wrapper holds.
     */
    @POST("user/request")
    Observable<HttpResult<Object>> postUserRequest(@Body HttpParam httpParamEntity);

    @POST("user/tag/list")
    Observable<HttpResult<Object>> getUserTags(@Body HttpParam httpParamEntity);

    @POST("self/storage/submit")
    Observable<HttpResult<Object>> submitUrlKey(@Body HttpParam httpParamEntity);
}
