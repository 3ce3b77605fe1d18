/*
 * Wraps the user-related HTTP endpoints of the api object from getApi() as static helpers, one
 * request per helper. Nearly every helper builds an HttpParam, calls one endpoint, composes
 * RxSchedulers.applySchedulers(), and subscribes with a CallbackObserver or an inline
 * HttpResultSubscriber that relays success and failure to the caller's ApiCallback. Helpers that
 * return the Subscription let the caller unsubscribe; the void ones give the caller no handle. A
 * few helpers also write results into the UserInfoSp singleton, and the upload helpers return an
 * unscheduled Observable that yields only the response payload. The static avatarBitmaps map is
 * the only state held in this class, filled by cacheAvatarBitmap.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Subscriber;
import rx.Subscription;
import rx.Observable;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.AppEnterPopupData;
import com.bramelix.yingsi.core.bo.BlindDateCardEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardQueryEntity;
import com.bramelix.yingsi.core.bo.BlindDateCardRecvEntity;
import com.bramelix.yingsi.core.bo.UserAngleDataEntity;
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
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.helpers.FileDownloadHelper;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息相关接口
 */
public class UserApi {

    /**
     * Cache of decoded avatar bitmaps keyed by the MD5 string of an avatar value. Within this
     * class only cacheAvatarBitmap adds entries and nothing removes them.
     */
    public static final HashMap<String, Bitmap> avatarBitmaps = new HashMap<>();

    /**
     * Returns the same map instance as avatarBitmaps, typed as a raw HashMap, so element types are
     * unchecked at the call site; cacheAvatarBitmap writes its results through this accessor.
     */
    public static HashMap getAvatarBitmaps() {
        return avatarBitmaps;
    }

    /**
     * Looks up the FriendApi from ApiManager on every call instead of holding it.
     */
    public static FriendApi getApi() {
        // Every helper in this class calls getApi() per request, so whatever ApiManager returns at
        // that moment serves the request.
        return ApiManager.getUserInfoApi();
    }

    /**
     * Runs initSdk with no caller callback. defer postpones the call to initSdk until
     * subscription, so the device-info read and report happen inside the composed chain. Without
     * defer, initSdk would run synchronously on the calling thread before compose is even applied.
     */
    public static void initSdkAsync() {
        Observable.defer(() -> UserApi.initSdk())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<>());
    }

    /**
     * Refreshes the cached statistics with default params. On success the entity is written to
     * UserInfoSp; a failure is dropped with no retry, leaving the previously stored stat in place.
     * No Subscription is returned, so the caller cannot cancel the request.
     */
    public static void refreshUserInfoStat() {
        getApi().getUserStat(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserInfoStatEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {

                    }

                    @Override
                    public void onSuccess(int code, String msg, UserInfoStatEntity data) {
                        //update user info stat
                        UserInfoSp.getInstance().setUserInfoStat(data);
                    }
                });
    }

    /**
     * Requests the VIP grade list with no parameters and relays the code, message and data, or the
     * exception, to callback unchanged. Unsubscribing the returned Subscription stops delivery to
     * the callback.
     */
    public static Subscription fetchVipGrade(final ApiCallback<UserVIPGradeDataEntity> callback) {
        return getApi().listVipGrades()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserVIPGradeDataEntity>() {

                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserVIPGradeDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Requests upload targets for the given type, with list sent under extList. No scheduler
     * transformer is applied and nothing subscribes here, so the caller picks threads and starts
     * the request. The stream passes through ResultDataMapper and is then reduced to the
     * HttpResult payload, so subscribers see only the UploadAvatarListEntity.
     */
    public static Observable<UploadAvatarListEntity> uploadAvatarList(int type, List<String> list) {
        HttpParam param = new HttpParam.Builder()
                .putInt("type", type)
                .putObject("extList", list)
                .build();
        return getApi().getUploadAvatarUrl(param).map(new ResultDataMapper<>())
                .map(HttpResult::getData);
    }

    /**
     * The four counters are forwarded untouched as ints under keys of the same names. For example,
     * invitePopupNum 1 and invitePopupTotal 3 arrive as exactly 1 and 3; this method does no range
     * checks.
     */
    public static Subscription fetchEnterPopup(int invitePopupNum,
                                      int invitePopupTotal,
                                      int recruitPopupNum,
                                      int recruitPopupTotal,
                                      final ApiCallback<AppEnterPopupData> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("invitePopupNum", invitePopupNum)
                .putInt("invitePopupTotal", invitePopupTotal)
                .putInt("recruitPopupNum", recruitPopupNum)
                .putInt("recruitPopupTotal", recruitPopupTotal)
                .build();
        return getApi().getPopupData(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The nickname goes to the checkNickname endpoint, not to setSelfInfo, which updateSignature
     * and updateUserProfile use. The callback receives an untyped Object result.
     */
    public static Subscription updateNickName(String nickName,
                                     final ApiCallback<Object> callback) {
        HttpParam param = HttpParam.of("nickName", nickName).build();
        return getApi().checkNickname(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Loads the rename popup content. Only HttpParam.DEFAULT_PARAM is sent, so the result depends
     * on the server-side state of the signed-in account.
     */
    public static Subscription fetchChangeNamePopup(final ApiCallback<ChangeUserNamePopUpEntity> callback) {
        return getApi().getNicknamePopup(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 用户搜索
     *
     * @param nickName nickName
     * @param callback callback
     * @return Subscription
     */
    public static Subscription searchUsersByNickName(String nickName, ApiCallback<UserInfoListEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("nickName", nickName)
                .build();
        // The same nickName-only parameter is used by searchUserListByName and searchUserList; the
        // three differ only in endpoint, and this one calls searchMsgByNickname.
        return getApi().searchMsgByNickname(param).compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Generic self-info update: whatever keys the caller packed into params go to setSelfInfo, and
     * the result is relayed through an inline subscriber. It returns void, so
     * updateFeatureAndInterest, which delegates here, gives its caller no Subscription either.
     */
    public static void updateUserInfoSet(HttpParam params, ApiCallback<UserInfoSetEntity> callback) {
        getApi().setSelfInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserInfoSetEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, final UserInfoSetEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Fetches the signed-in user's full profile bundle with no parameters. refreshUserInfoWhole
     * calls this and copies parts of the result into UserInfoSp.
     */
    public static Subscription fetchSelfWholeInfo(ApiCallback<UserInfoWholeDataEntity> callback) {
        return getApi().getSelfInfoAll()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Lists friend applications. next is forwarded verbatim under the key next; no null or empty
     * check is made here.
     */
    public static Subscription fetchApplyFriends(String next, ApiCallback<ApplyFriendDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listFriendApplications(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Lists room income through listMakerRooms using next. fetchRoomIncomeDetails takes a room id
     * plus the same kind of next value for a single room.
     */
    public static Subscription fetchRoomIncome(String next, ApiCallback<MakerRoomIncomeDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listMakerRooms(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * One of four thin wrappers over requestByType; this one posts type friendApply to
     * reportUnread.
     */
    public static Subscription fetchFriendApplies(ApiCallback<Object> callback) {
        return requestByType("friendApply", callback);
    }

    /**
     * Unread statistics with default params only; the entity goes to callback without being stored
     * locally.
     */
    public static Subscription fetchUnreadStat(ApiCallback<UserUnreadStatDataEntity> callback) {
        return getApi().getUnreadStat(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Builds a partial profile update in which each field is included only when set. Strings are
     * skipped when TextUtils.isEmpty is true, which covers both null and "". Example: gender 0,
     * nickName "" and every other string null sends only gender=0.
     */
    public static void updateUserProfile(String avatarKey,
                                         int gender,
                                         String birthDayString,
                                         String signature,
                                         String nickName, ApiCallback<UserInfoSetEntity> callback) {
        HttpParam.Builder params = new HttpParam.Builder();
        if (!TextUtils.isEmpty(avatarKey)) {
            params.putString("avatarKey", avatarKey);
        }
        // The > -1 test keeps 0 as a value that is sent; -1 or any other negative leaves gender
        // out of the request.
        if (gender > -1) {
            params.putInt("gender", gender);
        }
        if (!TextUtils.isEmpty(birthDayString)) {
            params.putString("birthDayString", birthDayString);
        }
        if (!TextUtils.isEmpty(signature)) {
            params.putString("signature", signature);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.putString("nickName", nickName);
        }
        // Posts to setSelfInfo, the same endpoint that updateUserInfoSet and updateSignature use;
        // updateUserInfo instead posts to setSelfInfoReg.
        getApi().setSelfInfo(params.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Nickname change carrying popup context. coupleId is sent under gId and changeNickCardNum
     * under gIdNum. All four keys are always put, with no emptiness or range checks, unlike
     * updateUserProfile.
     */
    public static void updateNickNamePop(String nickName, int popType, long coupleId, long changeNickCardNum, ApiCallback<UserInfoSetEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("nickName", nickName)
                .putInt("popType", popType)
                .putLong("gId", coupleId)
                .putLong("gIdNum", changeNickCardNum)
                .build();
        getApi().setSelfInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * showRead variant of requestByType; posts type showRead to reportUnread.
     */
    public static Subscription markShowRead(final ApiCallback<Object> callback) {
        return requestByType("showRead", callback);
    }

    /**
     * Signature-only update through setSelfInfo. There is no emptiness check, unlike
     * updateUserProfile, so signature is passed to putString as given. The returned Subscription
     * is discarded.
     */
    public static void updateSignature(String signature, final ApiCallback<UserInfoSetEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("signature", signature)
                .build();
        getApi().setSelfInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reads the settings that setPhotoPrivate and setGiftReceiveEnabled write through
     * setSelfSetting.
     */
    public static Subscription fetchUserSetting(final ApiCallback<UserSettingEntity> callback) {
        return getApi().getSelfSetting(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchWalletRecords(String next, final ApiCallback<WalletRecordList> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listWalletRecords(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Encodes the flag as the integer the key takes: true sends photoPrivate=1 and false sends
     * photoPrivate=0. Only this one key is in the request.
     */
    public static Subscription setPhotoPrivate(boolean isPrivate, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("photoPrivate", isPrivate ? 1 : 0)
                .build();
        return getApi().setSelfSetting(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same 1/0 encoding as setPhotoPrivate, under giftReceive. Each settings helper sends a single
     * key, so changing two settings takes two requests.
     */
    public static Subscription setGiftReceiveEnabled(boolean isEnabled, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("giftReceive", isEnabled ? 1 : 0)
                .build();
        return getApi().setSelfSetting(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * mediaId is sent under uamId to deleteAlbum. addLifePhoto, which posts to addAlbum,
     * identifies the item by a storage key instead.
     */
    public static Subscription deleteAlbumItem(long mediaId, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uamId", mediaId)
                .build();
        return getApi().deleteAlbum(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Adds an uploaded life photo, by its storage key, to the user's album.
     */
    public static Subscription addLifePhoto(String key, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("key", key)
                .build();
        return getApi().addAlbum(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The id is sent under its own name, ulkId, to deleteLikeRecord, and the callback gets an
     * untyped Object.
     */
    public static Subscription deleteLikeRecord(long ulkId, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("ulkId", ulkId)
                .build();
        return getApi().deleteLikeRecord(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Backpack list for the signed-in user; next is forwarded verbatim.
     */
    public static Subscription fetchBackpack(String next, final ApiCallback<BackpackDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listBackpack(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Blind-date list through listBlindDates; next is forwarded verbatim.
     */
    public static Subscription fetchUserBlindDates(String next, final ApiCallback<UserBlindDateDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listBlindDates(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Calls searchUserByNickname with the same single nickName key as searchUsersByNickName and
     * searchUserList.
     */
    public static Subscription searchUserListByName(String nickName, ApiCallback<UserInfoListEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("nickName", nickName)
                .build();
        return getApi().searchUserByNickname(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Calls searchUserByName; only the endpoint differs from searchUserListByName.
     */
    public static Subscription searchUserList(String nickName, ApiCallback<UserInfoListEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("nickName", nickName)
                .build();
        return getApi().searchUserByName(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Updates partner filters. A value of 0 in any Integer means not set and drops that key; a
     * null or empty codeMulti is dropped too. Each Integer must be non-null, because intValue() is
     * called on it directly and unboxing null throws NullPointerException. Example: ageMin 20,
     * ageMax 30, all others 0 and an empty codeMulti sends only ageMin=20 and ageMax=30.
     */
    public static Subscription updateProposalFilter(Integer ageMin,
                                           Integer ageMax,
                                           Integer heightMin,
                                           Integer heightMax,
                                           Integer education,
                                           Integer income,
                                           ArrayList<Long> codeMulti,
                                           ApiCallback<UserProposalInfoSetEntity> callback) {
        HttpParam.Builder params = new HttpParam.Builder();
        if (ageMin.intValue() != 0) {
            params.putObject("ageMin", ageMin);
        }
        if (ageMax.intValue() != 0) {
            params.putObject("ageMax", ageMax);
        }
        if (heightMin.intValue() != 0) {
            params.putObject("heightMin", heightMin);
        }
        if (heightMax.intValue() != 0) {
            params.putObject("heightMax", heightMax);
        }
        if (education.intValue() != 0) {
            params.putObject("education", education);
        }
        if (income.intValue() != 0) {
            params.putObject("income", income);
        }
        if (codeMulti != null && codeMulti.size() > 0) {
            params.putObject("codeMulti", codeMulti);
        }
        return getApi().setProposalInfo(params.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reads the filters that updateProposalFilter writes. getProposalInfo takes no HttpParam.
     */
    public static Subscription fetchProposalInfo(ApiCallback<UserInfoProposalInfoEntity> callback) {
        return getApi().getProposalInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to addLike. requestUserListAction is the list form and posts a uIdList to
     * addLikeBatch.
     */
    public static Subscription requestUserOp(long uid, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        return getApi().addLike(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends both ufaId and uId to accessFriend.
     */
    public static Subscription sendFriendApplyDecision(long ufaId, long uid, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("ufaId", ufaId)
                .putLong("uId", uid)
                .build();
        return getApi().accessFriend(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Calls the same accessFriend endpoint as sendFriendApplyDecision, but with uId alone and no
     * ufaId.
     */
    public static Subscription requestUserInfoAction(long uid, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        return getApi().accessFriend(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reads and reports device info with the application context as soon as it is called, then
     * returns an Observable that just emits TRUE. Because the report runs at call time,
     * initSdkAsync wraps this call in defer to move it into subscription.
     */
    public static Observable initSdk() {
        DeviceInfoReporter.readDeviceInfoAndReport(App.getContext());
        return Observable.just(Boolean.TRUE);
    }

    /**
     * The elements of actions are sent as the uIdList values for addLikeBatch, in list order.
     */
    public static Subscription requestUserListAction(List<Integer> actions,
                                            ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putObject("uIdList", actions)
                .build();
        return getApi().addLikeBatch(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to addShowread. This is a different endpoint from markShowRead, which goes through
     * reportUnread.
     */
    public static Subscription requestUserEvent(long id, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", id)
                .build();
        return getApi().addShowread(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to deleteBlack. sendUserAction posts the same key to addBlack.
     */
    public static Subscription requestUserToggle(long id, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", id)
                .build();
        return getApi().deleteBlack(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to postUserRequest and relays an untyped result.
     */
    public static Subscription sendUserRequest(long uid, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        return getApi().postUserRequest(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Follow request. It returns void, so the caller cannot cancel it; the result arrives as a
     * FollowResultDataEntity.
     */
    public static void followUser(long id, final ApiCallback<FollowResultDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", id)
                .build();
        getApi().addFollow(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<FollowResultDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, FollowResultDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Mirror of followUser through deleteFollow. It delivers the same FollowResultDataEntity type,
     * so one handler can serve both.
     */
    public static void unfollowUser(long userId, final ApiCallback<FollowResultDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", userId)
                .build();
        getApi().deleteFollow(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<FollowResultDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, FollowResultDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Sends uId to reportDevPush through an inline relay subscriber. It returns void.
     */
    public static void requestUserReport(long uid, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        getApi().reportDevPush(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Shared helper behind fetchFriendApplies, markShowRead, fetchNotices and fetchLikes. It posts
     * a single type string to reportUnread; for example, fetchNotices sends type=notice. Any other
     * type string is passed through unchecked.
     */
    public static Subscription requestByType(String type, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("type", type)
                .build();
        return getApi().reportUnread(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * notice variant of requestByType.
     */
    public static Subscription fetchNotices(final ApiCallback<Object> callback) {
        return requestByType("notice", callback);
    }

    /**
     * Pages through listLikedByNormal with next. fetchFriendsByCursor, fetchFriendsCursor and
     * fetchFriendsPage send the same key to listFriends, listLikes and listLikedBy respectively.
     */
    public static Subscription fetchFriendsNext(String next, final ApiCallback<UserFriendDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listLikedByNormal(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same next-only request as fetchFriendsNext, sent to listFriends.
     */
    public static Subscription fetchFriendsByCursor(String next, final ApiCallback<UserFriendDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listFriends(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same next-only request as fetchFriendsNext, sent to listLikes.
     */
    public static Subscription fetchFriendsCursor(String next, final ApiCallback<UserFriendDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listLikes(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same next-only request as fetchFriendsNext, sent to listLikedBy.
     */
    public static Subscription fetchFriendsPage(String next, final ApiCallback<UserFriendDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listLikedBy(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends next to listRecentVisitorsNormal. fetchRecentVisitorsPage sends the same key to
     * listRecentVisitors.
     */
    public static Subscription fetchRecentVisitors(final String next, final ApiCallback<RecentVisitorDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listRecentVisitorsNormal(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same request shape as fetchRecentVisitors, sent to the listRecentVisitors endpoint.
     */
    public static Subscription fetchRecentVisitorsPage(final String next, final ApiCallback<RecentVisitorDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listRecentVisitors(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * like variant of requestByType.
     */
    public static Subscription fetchLikes(final ApiCallback<Object> callback) {
        return requestByType("like", callback);
    }

    /**
     * Album list for the signed-in user with default params only; no user id is sent.
     */
    public static Subscription fetchUserAlbum(final ApiCallback<UserAlbumDataEntity> callback) {
        return getApi().listAlbums(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Takes an int user id and sends it under uId to getAngelData.
     */
    public static Subscription fetchUserAngle(int uid, final ApiCallback<UserAngleDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("uId", uid)
                .build();
        return getApi().getAngelData(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Fan list for a given user id, with nickName added as a filter only when non-empty. Unlike
     * fetchFollowers, it returns void, so the request cannot be cancelled.
     */
    public static void fetchFans(String next, long uid, String nickName, final ApiCallback<FansDataEntity> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putString("next", next)
                .putLong("uId", uid);
        if (!TextUtils.isEmpty(nickName)) {
            param.putString("nickName", nickName);
        }
        getApi().listFans(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<FansDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, FansDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Same parameter rules as fetchFans: next and uId are always sent and nickName only when
     * non-empty. Here the Subscription is returned.
     */
    public static Subscription fetchFollowers(String next, long uid, String nickName, final ApiCallback<FollowersDataEntity> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putString("next", next)
                .putLong("uId", uid);
        if (!TextUtils.isEmpty(nickName)) {
            param.putString("nickName", nickName);
        }
        return getApi().listFollowers(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<FollowersDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, FollowersDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Guard rank for an int user id; next and uId are always sent.
     */
    public static Subscription fetchGuardRank(int uid, String next, final ApiCallback<GuardRankDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .putInt("uId", uid)
                .build();
        return getApi().listGuardRank(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Gift rank for a long user id, relayed through an inline subscriber; next and uId are always
     * sent.
     */
    public static Subscription fetchGiftRank(String next, long uid, final ApiCallback<GiftRankDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .putLong("uId", uid)
                .build();
        return getApi().listGiftRank(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<GiftRankDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, GiftRankDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * The date string is forwarded as given to getRoomDayStat; its format is not checked here.
     */
    public static Subscription fetchDayIncome(String date, final ApiCallback<DayIncomeCountDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("date", date)
                .build();
        return getApi().getRoomDayStat(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * roomId is sent under rmId together with next to listRoomDetails.
     */
    public static Subscription fetchRoomIncomeDetails(long roomId, String next, final ApiCallback<MakerRoomIncomeDetailsDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("rmId", roomId)
                .putString("next", next)
                .build();
        return getApi().listRoomDetails(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The callback is typed to a List, so the payload is a bare list rather than a wrapper entity.
     */
    public static Subscription fetchRecommendTopUsers(final ApiCallback<List<RecommendTopUserEntity>> callback) {
        return getApi().listRecommend(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same shape as uploadAvatarList, but type is fixed at 13 and the endpoint is uploadAlbum. The
     * caller subscribes and chooses the threads.
     */
    public static Observable<UploadLifePhotoListEntity> uploadLifePhotoList(List<String> photoList) {
        HttpParam param = new HttpParam.Builder()
                .putInt("type", 13)
                .putObject("extList", photoList)
                .build();
        return getApi().uploadAlbum(param)
                .map(new ResultDataMapper<>())
                .map(HttpResult::getData);
    }

    /**
     * type is fixed at 1, and the endpoint is getAvatarUploadUrl, which is distinct from the
     * getUploadAvatarUrl endpoint that uploadAvatarList calls.
     */
    public static Observable<UploadAvatarListEntity> uploadPhotoList(List<String> photoList) {
        HttpParam param = new HttpParam.Builder()
                .putInt("type", 1)
                .putObject("extList", photoList)
                .build();
        return getApi().getAvatarUploadUrl(param)
                .map(new ResultDataMapper<>())
                .map(HttpResult::getData);
    }

    /**
     * Sends nickName to searchMaker.
     */
    public static Subscription searchMakers(String nickName, final ApiCallback<SearchMakerDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("nickName", nickName)
                .build();
        return getApi().searchMaker(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Looks up a card by an idNum string. It returns void, so the caller gets no Subscription.
     */
    public static void fetchUserCardByIdNum(String idNum, final ApiCallback<UserCardDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("idNum", idNum)
                .build();
        getApi().getCardInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserCardDataEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserCardDataEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Tips for the signed-in user with default params only.
     */
    public static Subscription fetchSelfTips(final ApiCallback<SelfTipsDataEntity> callback) {
        return getApi().getSelfTips(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Saves a remark about another user. The target id goes under uIdRemark and remarkContent
     * under desc. urId is added only when positive, so passing 0 sends only uIdRemark, nickName,
     * contact and desc.
     */
    public static Subscription saveUserRemark(int uid,
                                     int urId,
                                     String nickName,
                                     String contact,
                                     String remarkContent,
                                     final ApiCallback<UserRemarkInfoEntity> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("uIdRemark", uid)
                .putString("nickName", nickName)
                .putString("contact", contact)
                .putString("desc", remarkContent);
        if (urId > 0) {
            param.putInt("urId", urId);
        }
        HttpParam p = param.build();
        return getApi().setUserRemark(p)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * cardId is sent under the key rmId to getBlindDateCard.
     */
    public static Subscription fetchBlindDateCard(long cardId, final ApiCallback<BlindDateCardEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("rmId", cardId)
                .build();
        return getApi().getBlindDateCard(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Blind-date card query with default params only.
     */
    public static Subscription fetchBlindDateCardQuery(ApiCallback<BlindDateCardQueryEntity> callback) {
        return getApi().queryBlindDateCard(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * key is sent under getUpCardKey and status under type to receiveBlindDateCard.
     */
    public static Subscription fetchReceivedBlindDateCard(String key, int status, ApiCallback<BlindDateCardRecvEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("getUpCardKey", key)
                .putInt("type", status)
                .build();
        return getApi().receiveBlindDateCard(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends an int uId to getCouple.
     */
    public static Subscription fetchCoupleInfo(int uid, final ApiCallback<CoupleInfoEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("uId", uid)
                .build();
        return getApi().getCouple(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Removal text with default params only.
     */
    public static Subscription fetchCoupleRemoveText(final ApiCallback<CoupleRemoveTextEntity> callback) {
        return getApi().getCoupleRemoveText(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Gift to a list of users through giveGift. scenes is always sent, rmId only when roomId is
     * positive, and then uIdList and gId. Unlike sendGiftToUser and sendGiftBatch, no giftNum is
     * sent.
     */
    public static Subscription sendRoomGift(int scene,
                                   long roomId,
                                   List<Integer> selfSendUserIds,
                                   long giftId,
                                   ApiCallback<RoomGiveGiftBatchList> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("scenes", scene);
        if (roomId > 0) {
            param.putLong("rmId", roomId);
        }
        param.putObject("uIdList", selfSendUserIds)
                .putLong("gId", giftId);
        return getApi().giveGift(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Single-recipient form of sendRoomGift: one uId instead of uIdList, with giftNum always sent,
     * even when it is 0.
     */
    public static Subscription sendGiftToUser(int scene,
                                     long roomId,
                                     int userId,
                                     long giftId,
                                     int giftNum,
                                     ApiCallback<RoomGiveGiftBatchList> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("scenes", scene);
        if (roomId > 0) {
            param.putLong("rmId", roomId);
        }
        param.putInt("uId", userId)
                .putLong("gId", giftId)
                .putInt("giftNum", giftNum);

        return getApi().giveGift(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Batch gift through giveGiftBatch, where roomId, ctrId and giftNum are each sent only when
     * positive. Example: roomId 0, ctrId 5 and giftNum 0 send scenes, uIdList, gId and ctrId=5.
     */
    public static Subscription sendGiftBatch(int scene,
                                    long roomId,
                                    List<Integer> selfSendUserIds,
                                    long giftId,
                                    long ctrId,
                                    int giftNum,
                                    ApiCallback<RoomGiveGiftBatchList> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("scenes", scene);
        if (roomId > 0) {
            param.putLong("rmId", roomId);
        }
        param.putObject("uIdList", selfSendUserIds)
                .putLong("gId", giftId);
        if (ctrId > 0) {
            param.putLong("ctrId", ctrId);
        }
        if (giftNum > 0) {
            param.putInt("giftNum", giftNum);
        }
        return getApi().giveGiftBatch(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to addBlack. requestUserToggle sends the same key to deleteBlack.
     */
    public static Subscription sendUserAction(final long uid, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        return getApi().addBlack(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * In this method 0 is a real value: uId, rmId and grpId are each sent whenever the id is 0 or
     * more, so pass a negative number to leave one out. submitReport below uses > 0
     * instead, where 0 also means "not set".
     */
    public static Subscription sendInteractionEvent(int type, long ctrId, long mediaId, long roomId, long serverId, ApiCallback<Object> callback) {
        // type and ctrId, sent as rtId, are always present; mediaId travels as uId and serverId as
        // grpId. Example: mediaId 0, roomId -1 and serverId -1 send type, rtId and uId=0.
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("type", type)
                .putLong("rtId", ctrId);
        if (mediaId >= 0) {
            param.putLong("uId", mediaId);
        }
        if (roomId >= 0) {
            param.putLong("rmId", roomId);
        }
        if (serverId >= 0) {
            param.putLong("grpId", serverId);
        }
        return getApi().reportSend(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Full report through the same reportSend endpoint. ids are sent only when positive, wordsId
     * goes under ctrId while ctrId itself goes under rtId, content goes under text when non-empty,
     * and imageList is sent only when CollectionUtils.isEmpty is false. Example: mediaId 12,
     * roomId 0, wordsId 0, content "" and no images send type, rtId and uId=12.
     */
    public static Subscription submitReport(int type,
                                                 long ctrId,
                                                 long mediaId,
                                                 long roomId,
                                                 long serverId,
                                                 long wordsId,
                                                 String content,
                                                 List<String> imageList,
                                                 ApiCallback<Object> callback) {
        HttpParam.Builder param = new HttpParam.Builder()
                .putInt("type", type)
                .putLong("rtId", ctrId);
        if (mediaId > 0) {
            param.putLong("uId", mediaId);
        }
        if (roomId > 0) {
            param.putLong("rmId", roomId);
        }
        if (serverId > 0) {
            param.putLong("grpId", serverId);
        }
        if (wordsId > 0) {
            param.putLong("ctrId", wordsId);
        }
        if (!TextUtils.isEmpty(content)) {
            param.putString("text", content);
        }
        if (!CollectionUtils.isEmpty(imageList)) {
            param.putObject("imageList", imageList);
        }
        return getApi().reportSend(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends uId to reportFollowDisabled. It returns void and relays the untyped result.
     */
    public static void clearUserRecord(long mediaId, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", mediaId)
                .build();
        getApi().reportFollowDisabled(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Both lists are put unconditionally, even when empty, and then handed to updateUserInfoSet.
     * The result therefore arrives through setSelfInfo like any other self-info update, with no
     * Subscription returned.
     */
    public static void updateFeatureAndInterest(ArrayList<Long> feature, ArrayList<Long> interest,
                                                ApiCallback<UserInfoSetEntity> callback) {
        HttpParam.Builder param = new HttpParam.Builder();
        param.putObject("feature", feature);
        param.putObject("interest", interest);
        updateUserInfoSet(param.build(), callback);
    }

    /**
     * Invite share settings with default params only.
     */
    public static Subscription fetchInviteUserShare(final ApiCallback<InviteUserShareEntity> callback) {
        return getApi().getInviteShareConfig(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Tag list with default params; the callback receives an untyped Object.
     */
    public static Subscription fetchUserTags(ApiCallback<Object> callback) {
        return getApi().getUserTags(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * The first argument is sent under uId and the second under rmId, the second only when
     * positive. The call goes to applyFriend, and the callback receives a UserInfoRelationEntity.
     */
    public static Subscription fetchUserRelation(long rmId, long mUserId, ApiCallback<UserInfoRelationEntity> callback) {
        HttpParam.Builder param = new HttpParam.Builder();
        param.putLong("uId", rmId);
        if (mUserId > 0) {
            param.putLong("rmId", mUserId);
        }
        return getApi().applyFriend(param.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Batch profile lookup: the id list is sent as uIdList, and the result arrives as a single
     * UserInfoList.
     */
    public static Subscription fetchUserInfoList(List<Integer> uIds, final ApiCallback<UserInfoList> callback) {
        HttpParam param = new HttpParam.Builder()
                .putObject("uIdList", uIds)
                .build();
        return getApi().getUserInfoBatch(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reloads the basic profile only while AccountApi reports a login. On failure nothing is
     * written, so the stored profile stays as it was.
     */
    public static void refreshUserInfo() {
        if (!AccountApi.isLogin()) {
            return;
        }
        UserApi.loadUserInfo(new ApiCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                UserInfoSp.getInstance().saveUserInfo(data);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Runs only while logged in. On a non-null result it copies three things into UserInfoSp: the
     * nested user info and the basic-info and proposal-info completion flags. A null payload or a
     * failure leaves all three unchanged.
     */
    public static void refreshUserInfoWhole() {
        if (!AccountApi.isLogin()) {
            return;
        }
        fetchSelfWholeInfo(new ApiCallback<UserInfoWholeDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, UserInfoWholeDataEntity data) {
                if (data != null) {
                    UserInfoSp.getInstance().saveUserInfo(data.getUserInfo());
                    UserInfoSp.getInstance().setBasicInfoFinish(data.isBasicInfoFinish());
                    UserInfoSp.getInstance().setProposalInfoFinish(data.isProposalInfoFinish());
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Stores the invite code from a non-null result before calling back, so the callback sees the
     * new code in UserInfoSp. A null payload still reaches callback, with storage left unchanged.
     */
    public static void fetchInviteInfo(final ApiCallback<UserInviteInfoEntity> callback) {
        getApi().getInviteInfo(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserInviteInfoEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserInviteInfoEntity data) {
                        if (data != null) {
                            UserInfoSp.getInstance().setInviteCode(data.getInviteCode());
                        }
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Writes the entity to UserInfoSp first and then calls back, so a callback that reads
     * UserInfoSp sees the fresh profile. refreshUserInfo builds on this.
     */
    public static void loadUserInfo(final ApiCallback<UserInfoEntity> callback) {
        getApi().getSelfInfo(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserInfoEntity>() {

                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserInfoEntity data) {
                        UserInfoSp.getInstance().saveUserInfo(data);
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * retry(2L) sits on the raw request, before scheduling. An error therefore resubscribes to
     * getUserInfo up to twice, for three attempts in all, and only the error from the last attempt
     * reaches callback.onFailure. The result is not stored.
     */
    public static void fetchUserInfo(int uid, final ApiCallback<UserInfoEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("uId", uid)
                .build();
        getApi().getUserInfo(param)
                .retry(2L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserInfoEntity>() {

                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserInfoEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Full profile of any user by long id. fetchSelfWholeInfo is the form for the signed-in user
     * and takes no id.
     */
    public static Subscription fetchUserWholeInfo(long uid, final ApiCallback<UserInfoWholeDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putLong("uId", uid)
                .build();
        return getApi().getUserInfoAll(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription fetchMyFriendBlindDates(String next, final ApiCallback<MyFirendsBlindDateDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listFriendRooms(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends exactly the same request as fetchMyFriendBlindDates: next to listFriendRooms.
     */
    public static Subscription fetchMyFriendBlindDatesNext(String next, final ApiCallback<MyFirendsBlindDateDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().listFriendRooms(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reports a share before it happens: shareType and the caller's map go to reportShareBefore,
     * and a BackgroundObserver consumes the response, so no callback is involved.
     */
    public static Subscription reportShareData(String type, Map<String, Object> data) {
        HttpParam param = new HttpParam.Builder()
                .putString("shareType", type)
                .putObject("shareData", data)
                .build();
        return getApi().reportShareBefore(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BackgroundObserver<>());
    }

    /**
     * Reports a finished share with the same two keys as reportShareData plus the int shareResult,
     * sent to reportShareAfter.
     */
    public static Subscription reportShare(String type, Map<String, Object> data, int result) {
        HttpParam param = new HttpParam.Builder()
                .putString("shareType", type)
                .putObject("shareData", data)
                .putInt("shareResult", result)
                .build();
        return getApi().reportShareAfter(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BackgroundObserver<>());
    }

    /**
     * Routes through updateUserInfo with null avatarKey, birthDayString and nickName, so isEmpty
     * drops those three keys; recUrl ends up under the inviteCode key.
     */
    public static void updateInviteCode(int invitedCode, String recUrl, final ApiCallback<UserInfoEntity> callback) {
        updateUserInfo(null, invitedCode, null, recUrl, null, callback);
    }

    /**
     * Like updateUserProfile, but posts to setSelfInfoReg, sends recUrl under inviteCode where
     * updateUserProfile sends a signature, and delivers a UserInfoEntity. The omission rules are
     * the same: null or empty strings are skipped, and gender is sent only when greater than -1,
     * so 0 counts.
     */
    public static void updateUserInfo(String avatarKey,
                                      int gender,
                                      String birthDayString,
                                      String recUrl,
                                      String nickName, final ApiCallback<UserInfoEntity> callback) {
        HttpParam.Builder params = new HttpParam.Builder();
        if (!TextUtils.isEmpty(avatarKey)) {
            params.putString("avatarKey", avatarKey);
        }
        if (gender > -1) {
            params.putInt("gender", gender);
        }
        if (!TextUtils.isEmpty(birthDayString)) {
            params.putString("birthDayString", birthDayString);
        }
        if (!TextUtils.isEmpty(recUrl)) {
            params.putString("inviteCode", recUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.putString("nickName", nickName);
        }
        getApi().setSelfInfoReg(params.build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Blacklist page for next, relayed through an inline subscriber. It returns void.
     */
    public static void fetchBlackList(String next, final ApiCallback<UserBlackDataListEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        getApi().listBlacklist(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserBlackDataListEntity>() {
                    @Override
                    public void onFailure(HttpRequestException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserBlackDataListEntity data) {
                        callback.onSuccess(code, msg, data);
                    }
                });
    }

    /**
     * Fills the avatar cache for the stored avatar. It returns at once when no avatar is stored or
     * the key already maps to a bitmap; otherwise it loads one and puts it under that key. A load
     * error is swallowed, so no entry is created and the next call tries again.
     */
    public static void cacheAvatarBitmap() {
        final String avatar = UserInfoSp.getInstance().getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        // The MD5 of the avatar string is the key, so a changed avatar value gets a new key while
        // the old bitmap stays in the map.
        String cacheKey = Md5Utils.md5(avatar);
        Bitmap bitmap = avatarBitmaps.get(cacheKey);
        if (bitmap != null) {
            return;
        }
        // decode the avatar off the main thread and keep it in the cache
        Observable.just(avatar).map(avatarKey -> loadAvatarBitmap(avatarKey))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap b) {
                        UserApi.getAvatarBitmaps().put(cacheKey, b);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Loads through FileDownloadHelper with the key and the gender stored in UserInfoSp, and
     * blocks the caller until the helper returns. cacheAvatarBitmap calls it from inside its map
     * step.
     */
    public static Bitmap loadAvatarBitmap(String avatarKey) {
        int defaultGender = UserInfoSp.getInstance().getGender();
        return FileDownloadHelper.loadAvatarBitmap(avatarKey, defaultGender);
    }

    /**
     * Sends the key under urlKey, with type fixed at 1, to submitUrlKey.
     */
    public static Subscription submitUrlKey(String key, final ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("urlKey", key)
                .putInt("type", 1)
                .build();
        return getApi().submitUrlKey(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reads the current identity-verification state with default params.
     */
    public static Subscription fetchIdAuthInfo(final ApiCallback<IDAuthInfoEntity> callback) {
        return getApi().getIdAuthInfo(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends realName and idCard to getIdAuthOrder; the callback receives an IDAuthOrderEntity.
     */
    public static Subscription submitIdAuth(String realName, String idCard, final ApiCallback<IDAuthOrderEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("realName", realName)
                .putString("idCard", idCard)
                .build();
        return getApi().getIdAuthOrder(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Sends an int result and an orderNo to getIdAuthBack; the callback receives the same
     * IDAuthInfoEntity type that fetchIdAuthInfo returns.
     */
    public static Subscription submitIdAuthResult(int result, String orderNo, final ApiCallback<IDAuthInfoEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("result", result)
                .putString("orderNo", orderNo)
                .build();
        return getApi().getIdAuthBack(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

}
