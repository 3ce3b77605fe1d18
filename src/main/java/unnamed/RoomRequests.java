/*
 * Exposes room-related server calls as static methods that return RxJava Subscriptions. Each
 * request packs its arguments under short server keys such as "rmId", "uId" and "next". A few
 * requests also carry fixed result codes or optional keys. The methods also keep one piece of
 * shared state: startConfList, which loadRoomStartConfs fills through setStartConfList and
 * findStartConfBySwitchId reads, starting a load when it is empty. Some calls add behaviour on top
 * of the plain request: retry(3) on invite handling, stop and quit; a wallet asset refresh after
 * successful apply or join responses; and a dialog for resuming the last room.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Subscription;
import android.app.Activity;
import android.text.TextUtils;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.core.bo.GiftItemList;
import com.bramelix.yingsi.core.bo.GiftItemListV2;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.ShareEntity;
import com.bramelix.yingsi.core.bo.home.UserLastStartRoomInfoDataEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.room.BatchInviteListEntity;
import com.bramelix.yingsi.core.bo.room.CandyConfEntity;
import com.bramelix.yingsi.core.bo.room.CandyGetEntity;
import com.bramelix.yingsi.core.bo.room.CandyRecordList;
import com.bramelix.yingsi.core.bo.room.CandySendResultEntity;
import com.bramelix.yingsi.core.bo.room.MakeAngelResultEntity;
import com.bramelix.yingsi.core.bo.room.MakeCoupleResultEntity;
import com.bramelix.yingsi.core.bo.room.RoomApplyInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomApplyUpList;
import com.bramelix.yingsi.core.bo.room.RoomApplyUpStatusEntity;
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList;
import com.bramelix.yingsi.core.bo.room.RoomDisableMessageUserList;
import com.bramelix.yingsi.core.bo.room.RoomGiftGetList;
import com.bramelix.yingsi.core.bo.room.RoomGroupList;
import com.bramelix.yingsi.core.bo.room.RoomInviteUserList;
import com.bramelix.yingsi.core.bo.room.RoomLeaveDialogEntity;
import com.bramelix.yingsi.core.bo.room.RoomManagerList;
import com.bramelix.yingsi.core.bo.room.RoomManagerRemindEntity;
import com.bramelix.yingsi.core.bo.room.RoomStartConfEntity;
import com.bramelix.yingsi.core.bo.room.RoomStartConfList;
import com.bramelix.yingsi.core.bo.room.RoomStatAll;
import com.bramelix.yingsi.core.bo.room.RoomStatEntity;
import com.bramelix.yingsi.core.bo.room.RoomSwitchEntity;
import com.bramelix.yingsi.core.bo.room.RoomUidListEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserCardInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserGiftGiveList;
import com.bramelix.yingsi.core.bo.room.RoomUserListEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserRankList;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.dialogs.LastRoomEnterDialog;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.xgq.repository.RoomRepository;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static entry points for the room service. Almost every method builds an HttpParam, sends it
 * through the matching RoomService call, applies RxSchedulers.applySchedulers() and subscribes a
 * CallbackObserver around the given callback. The Subscription it returns is the only handle the caller
 * keeps.
 */
public class RoomRequests {
    /**
     * A static cache of start configurations. It is null until the first successful
     * loadRoomStartConfs, is replaced as a whole on each success, and is never cleared by this
     * class.
     */
    public static List<RoomStartConfEntity> startConfList;

    /**
     * Looked up from ApiManager on every call; this class caches nothing.
     */
    public static RoomService getRoomApi() {
        return ApiManager.getRoomApi();
    }

    public static Subscription getGiftList(ApiCallback<GiftItemList> apiCallback) {
        // HttpParam.EMPTY is used by every request that sends no arguments.
        return getRoomApi().getGiftList(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getGiftInfo(long giftId, ApiCallback<GiftItemEntity> apiCallback) {
        // The gift id goes to the server under "gId", unlike the "uId" and "rmId" keys used
        // elsewhere.
        return getRoomApi().getGiftInfo(new HttpParam.Builder().putLong("gId", giftId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getUserGiftList(int uid, long roomId, ApiCallback<GiftItemListV2> apiCallback) {
        return getRoomApi().getUserGiftList(new HttpParam.Builder().putInt("uId", uid).putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getGiftListV2(ApiCallback<GiftItemListV2> apiCallback) {
        return getRoomApi().getGiftListV2(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getUserLastStartRoom(int uid, ApiCallback<UserLastStartRoomInfoDataEntity> apiCallback) {
        return getRoomApi().getUserLastStartRoom(new HttpParam.Builder().putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getLastRoomStart(ApiCallback<RoomStartEntity> apiCallback) {
        return getRoomApi().getLastRoomStart(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomManagerRemind(long roomId, ApiCallback<RoomManagerRemindEntity> apiCallback) {
        return getRoomApi().getRoomManagerRemind(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInviteUsers(long roomId, long sex, String keyword, ApiCallback<RoomInviteUserList> apiCallback) {
        // The sex filter is sent as a long under "gender", and keyword is sent under "next", the
        // same key the other list calls here use for their string argument.
        return getRoomApi().getRoomInviteUsers(new HttpParam.Builder().putLong("rmId", roomId).putLong("gender", sex).putString("next", keyword).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomUidList(long roomId, ApiCallback<RoomUidListEntity> apiCallback) {
        return getRoomApi().getRoomUidList(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomGiftGetList(long roomId, List<Integer> uIdList, ApiCallback<RoomGiftGetList> apiCallback) {
        // The whole id list is sent as one "uIdList" value through putObject, and its encoding is
        // left to HttpParam.
        return getRoomApi().getRoomGiftGetList(new HttpParam.Builder().putLong("rmId", roomId).putObject("uIdList", uIdList).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomManagerList(long roomId, ApiCallback<RoomManagerList> apiCallback) {
        // The endpoint is RoomService.getRoomManagers, even though this wrapper is named
        // getRoomManagerList.
        return getRoomApi().getRoomManagers(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomUserGiftGiveList(long roomId, String useKey, ApiCallback<RoomUserGiftGiveList> apiCallback) {
        // useKey is sent under "next", not "useKey", unlike respondRoomApply and getRoomApplyList.
        return getRoomApi().getRoomUserGiftGiveList(new HttpParam.Builder().putLong("rmId", roomId).putString("next", useKey).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomUserCardInfo(long roomId, int uid, ApiCallback<RoomUserCardInfoEntity> apiCallback) {
        return getRoomApi().getRoomUserCardInfo(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomUserRankList(long roomId, int uid, String useKey, ApiCallback<RoomUserRankList> apiCallback) {
        return getRoomApi().getRoomUserRankList(new HttpParam.Builder().putInt("uId", uid).putLong("rmId", roomId).putString("next", useKey).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomGroups(long roomId, ApiCallback<RoomGroupList> apiCallback) {
        return getRoomApi().getRoomGroups(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInfo(long roomId, ApiCallback<RoomInfoEntity> apiCallback) {
        return getRoomApi().getRoomInfo(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription joinRoomGroup(long roomId, int groupId, ApiCallback<Object> apiCallback) {
        return getRoomApi().joinRoomGroup(new HttpParam.Builder().putLong("rmId", roomId).putInt("grpId", groupId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription setRoomGroup(long roomId, int groupId, ApiCallback<Object> apiCallback) {
        return getRoomApi().setRoomGroup(new HttpParam.Builder().putLong("rmId", roomId).putInt("grpId", groupId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomStartConfList(ApiCallback<RoomStartConfList> apiCallback) {
        return getRoomApi().getRoomStartConfList(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Returns the first cached configuration whose getSwitchId equals switchId, or null. On a cold
     * cache it returns null at once while a load runs in the background, so callers must be ready
     * to ask again later.
     */
    public static RoomStartConfEntity findStartConfBySwitchId(int switchId) {
        // Nothing cached yet: start loading the list and report no match for now
        if (CollectionUtils.isEmpty(startConfList)) {
            // The null callback means the loaded list only reaches startConfList. For example, a
            // first call with switchId 5 returns null even if the server list holds switch 5, and
            // a repeat call after the load finds it.
            loadRoomStartConfs(null);
            return null;
        }
        // If two entries share a switch id, the scan returns the earlier one in list order.
        for (RoomStartConfEntity item : startConfList) {
            if (switchId == item.getSwitchId()) {
                return item;
            }
        }
        return null;
    }

    public static Subscription getRoomSwitch(long roomId, ApiCallback<RoomSwitchEntity> apiCallback) {
        return getRoomApi().getRoomSwitch(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomLeaveDialog(long roomId, ApiCallback<RoomLeaveDialogEntity> apiCallback) {
        // HttpParam.of is a shortcut that starts a builder with "rmId" already set, in place of
        // new Builder().putLong.
        return getRoomApi().getRoomLeaveDialog(HttpParam.of("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomGroupsAll(long roomId, ApiCallback<RoomGroupList> apiCallback) {
        // getRoomGroupsAll and getRoomGroupsNext call the same getAllRoomGroups endpoint; the Next
        // variant only adds the "next" string.
        return getRoomApi().getAllRoomGroups(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomGroupsNext(long roomId, String useKey, ApiCallback<RoomGroupList> apiCallback) {
        return getRoomApi().getAllRoomGroups(new HttpParam.Builder().putLong("rmId", roomId).putString("next", useKey).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomUserList(long roomId, String keyword, ApiCallback<RoomUserListEntity> apiCallback) {
        return getRoomApi().getRoomUserList(new HttpParam.Builder().putLong("rmId", roomId).putString("next", keyword).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomStatAll(long roomId, long latestStatTime, boolean isCollect, ApiCallback<RoomStatAll> apiCallback) {
        // tipTime is sent only for a positive latestStatTime, so 0 or a negative value requests
        // stats with no time marker. isCollect is sent as "isActive" 1 or 0; for example, (room,
        // 0, true) sends only rmId and isActive=1.
        HttpParam.Builder builder = new HttpParam.Builder().putLong("rmId", roomId);
        if (latestStatTime > 0) {
            builder.putLong("tipTime", latestStatTime);
        }
        return getRoomApi().getRoomStatAll(builder.putInt("isActive", isCollect ? 1 : 0).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomStat(long roomId, ApiCallback<RoomStatEntity> apiCallback) {
        return getRoomApi().getRoomStat(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomStartInfo(long roomId, ApiCallback<RoomStartEntity> apiCallback) {
        return getRoomApi().getRoomStartInfo(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription rejectRoomInvite(long roomId, long rmirId) {
        // The invite handling codes used here are 2 for reject, 3 for an accepting response and 4
        // for a refusing response.
        return handleRoomInvite(roomId, rmirId, 2);
    }

    public static Subscription respondRoomInvite(long roomId, long rmirId, boolean result) {
        return handleRoomInvite(roomId, rmirId, result ? 3 : 4);
    }

    public static Subscription handleRoomInvite(long roomId, long rmirId, int result) {
        // retry(3L) resubscribes up to three more times after an error, so the request can run up
        // to four times. The observer is built with a null callback, so the only handle the caller
        // gets is the Subscription.
        return getRoomApi().handleRoomInvite(new HttpParam.Builder().putLong("rmId", roomId).putLong("rmirId", rmirId).putInt("result", result).build()).retry(3L).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(null));
    }

    public static Subscription approveRoomApplyUp(long roomId, int uid, int ruarId, ApiCallback<Object> apiCallback) {
        // The result is fixed at 1, and both the request id (ruarId) and the user id are sent.
        return getRoomApi().approveRoomApplyUp(new HttpParam.Builder().putLong("rmId", roomId).putInt("ruarId", ruarId).putInt("result", 1).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription handleRoomMicApply(long roomId, int ruarId, int result, ApiCallback<Object> apiCallback) {
        // The ruarId argument is sent under the key "pos", not "ruarId".
        return getRoomApi().handleRoomMicApply(new HttpParam.Builder().putLong("rmId", roomId).putInt("pos", ruarId).putInt("result", result).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription respondRoomApply(long roomId, int ruarId, int result, String useKey, final ApiCallback<RoomStartEntity> apiCallback) {
        // The anonymous subclass calls super.onSuccess first, so apiCallback gets the result
        // before WalletApi.refreshAssets runs. The refresh happens only on success.
        return getRoomApi().respondRoomApply(new HttpParam.Builder().putLong("rmId", roomId).putInt("ruarId", ruarId).putInt("result", result).putString("useKey", useKey).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<RoomStartEntity>(apiCallback) {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
                super.onSuccess(code, msg, data);
                WalletApi.refreshAssets();
            }
        });
    }

    public static Subscription rejectRoomApply(long roomId, int ruarId) {
        // Rejection uses result 2 with an empty useKey and a callback that ignores both outcomes.
        // Because it goes through respondRoomApply, a successful reject still triggers the wallet
        // refresh.
        return respondRoomApply(roomId, ruarId, 2, "", new ApiCallback<RoomStartEntity>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
            }
        });
    }

    public static Subscription updateMessageStatus(long roomId, int status, ApiCallback<Object> apiCallback) {
        // Despite the method name, this calls the setRoomStatus endpoint and passes status as
        // "status".
        return getRoomApi().setRoomStatus(new HttpParam.Builder().putLong("rmId", roomId).putInt("status", status).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription setRoomUserBanned(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().setRoomUserBanned(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription setRoomUserOption(long roomId, int uid, ApiCallback<Object> apiCallback) {
        // The target user is sent as "uIdOpt", the same key setRoomManagerOpt uses, rather than
        // "uId".
        return getRoomApi().setRoomUserOption(new HttpParam.Builder().putLong("rmId", roomId).putInt("uIdOpt", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription muteRoomUser(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().muteRoomUser(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription unmuteRoomUser(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().unmuteRoomUser(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription kickRoomUser(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().kickRoomUser(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription rejectRoomJoin(long roomId, int ruarId) {
        // Sends result 2 with isApply 0 and an empty key, and ignores the outcome. A success still
        // refreshes wallet assets through joinRoomWithApply.
        return joinRoomWithApply(roomId, ruarId, 2, 0, "", new ApiCallback<RoomStartEntity>() {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
            }
        });
    }

    public static Subscription joinRoomWithApply(long roomId, int ruarId, int result, int type, String key, final ApiCallback<RoomStartEntity> apiCallback) {
        // type is sent as "isApply" and key as "useKey". As with respondRoomApply, the caller's
        // onSuccess runs before the wallet refresh.
        return getRoomApi().joinRoomWithApply(new HttpParam.Builder().putLong("rmId", roomId).putInt("ruarId", ruarId).putInt("result", result).putInt("isApply", type).putString("useKey", key).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<RoomStartEntity>(apiCallback) {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
                super.onSuccess(code, msg, data);
                WalletApi.refreshAssets();
            }
        });
    }

    public static Subscription stopRoom(long roomId, ApiCallback<Object> apiCallback) {
        // stopRoom and quitRoom both retry up to three times on error before apiCallback sees the
        // failure.
        return getRoomApi().stopRoom(new HttpParam.Builder().putLong("rmId", roomId).build()).retry(3L).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription quitRoom(long roomId, ApiCallback<Object> apiCallback) {
        return getRoomApi().quitRoom(new HttpParam.Builder().putLong("rmId", roomId).build()).retry(3L).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription clearRoomUser(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().clearRoomUser(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription setRoomManagerOpt(long roomId, int uid, ApiCallback<Object> apiCallback) {
        return getRoomApi().setRoomManagerOpt(new HttpParam.Builder().putLong("rmId", roomId).putInt("uIdOpt", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription createRoom(long roomId, int type, String key, int appliedId, ApiCallback<RoomStartEntity> apiCallback) {
        // The title is added only for a non-empty key, so a null or "" key lets the server choose
        // its own default. appliedId is sent under "isPrivate".
        HttpParam.Builder builder = new HttpParam.Builder().putLong("rmId", roomId).putInt("type", type);
        if (!TextUtils.isEmpty(key)) {
            builder.putString("title", key);
        }
        // Builder calls are chained onto the same builder, so the optional title sits alongside
        // "rmId", "type" and "isPrivate" in one request.
        return getRoomApi().createRoom(builder.putInt("isPrivate", appliedId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInviteUsersByGender(long roomId, int sex, String keyword, ApiCallback<RoomInviteUserList> apiCallback) {
        // This takes an int sex where getRoomInviteUsers takes a long, and it calls a separate
        // endpoint.
        return getRoomApi().getRoomInviteUsersByGender(new HttpParam.Builder().putLong("rmId", roomId).putString("next", keyword).putInt("gender", sex).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomCandy(long roomId, int candyId, ApiCallback<CandyGetEntity> apiCallback) {
        return getRoomApi().getRoomCandy(new HttpParam.Builder().putLong("rmId", roomId).putInt("cdrId", candyId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription makeRoomAngel(long roomId, List<Integer> uIdList, ApiCallback<MakeAngelResultEntity> apiCallback) {
        return getRoomApi().makeRoomAngel(new HttpParam.Builder().putLong("rmId", roomId).putObject("uIdList", uIdList).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription sendRoomCandy(long roomId, int roseCount, int candyCount, ApiCallback<CandySendResultEntity> apiCallback) {
        return getRoomApi().sendRoomCandy(new HttpParam.Builder().putLong("rmId", roomId).putInt("roseNum", roseCount).putInt("candyNum", candyCount).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getCandyConf(ApiCallback<CandyConfEntity> apiCallback) {
        return getRoomApi().getCandyConf(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getCandyRecords(long roomId, ApiCallback<CandyRecordList> apiCallback) {
        return getRoomApi().getCandyRecords(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomCoupleRulesAlt(ApiCallback<RoomCoupleRuleList> apiCallback) {
        return getRoomApi().getRoomCoupleRulesAlt(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomCoupleRules(ApiCallback<RoomCoupleRuleList> apiCallback) {
        return getRoomApi().getRoomCoupleRules(HttpParam.EMPTY).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomDisabledMessageUsers(long roomId, ApiCallback<RoomDisableMessageUserList> apiCallback) {
        return getRoomApi().getRoomDisabledMessageUsers(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInviteUsersOf(long roomId, int sex, String keyword, ApiCallback<RoomInviteUserList> apiCallback) {
        return getRoomApi().getRoomInviteUsersOf(new HttpParam.Builder().putLong("rmId", roomId).putInt("gender", sex).putString("next", keyword).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription makeRoomCouple(long roomId, int uIdMan, int uIdWoman, ApiCallback<MakeCoupleResultEntity> apiCallback) {
        // The two user ids go out under "uIdMan" and "uIdWoMan", with that exact casing.
        return getRoomApi().makeRoomCouple(new HttpParam.Builder().putLong("rmId", roomId).putInt("uIdMan", uIdMan).putInt("uIdWoMan", uIdWoman).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getBatchInviteList(long roomId, ApiCallback<BatchInviteListEntity> apiCallback) {
        return getRoomApi().getBatchInviteList(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomShareInfo(long roomId, ApiCallback<ShareEntity> apiCallback) {
        return getRoomApi().getRoomShareInfo(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomApplyUpList(long roomId, ApiCallback<RoomApplyUpList> apiCallback) {
        return getRoomApi().getRoomApplyUpList(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomApplyUpStatus(long roomId, ApiCallback<RoomApplyUpStatusEntity> apiCallback) {
        return getRoomApi().getRoomApplyUpStatus(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomApplyInfo(long roomId, ApiCallback<RoomApplyInfoEntity> apiCallback) {
        return getRoomApi().getRoomApplyInfo(new HttpParam.Builder().putLong("rmId", roomId).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomApplyList(long roomId, int pos, int isAuto, String useKey, ApiCallback<RoomApplyInfoEntity> apiCallback) {
        // pos is sent only when positive and useKey only when non-empty, while isAuto is always
        // sent. For example, (room, 0, 1, "") sends just rmId and isAuto=1.
        HttpParam.Builder builder = new HttpParam.Builder().putLong("rmId", roomId);
        if (pos > 0) {
            builder.putInt("pos", pos);
        }
        if (!TextUtils.isEmpty(useKey)) {
            builder.putString("useKey", useKey);
        }
        return getRoomApi().getRoomApplyList(builder.putInt("isAuto", isAuto).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInviteItem(long roomId, int uid, ApiCallback<RoomBatchInviteItemEntity> apiCallback) {
        return getRoomApi().getRoomInviteItem(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    public static Subscription getRoomInvitePayItem(long roomId, int uid, int payOption, ApiCallback<RoomBatchInviteItemEntity> apiCallback) {
        // This uses the same getRoomInviteItem endpoint as getRoomInviteItem above and adds only
        // "isPay".
        return getRoomApi().getRoomInviteItem(new HttpParam.Builder().putLong("rmId", roomId).putInt("uId", uid).putInt("isPay", payOption).build()).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver<>(apiCallback));
    }

    /**
     * Fetches the start configuration list and stores it in startConfList, then forwards the
     * result to apiCallback if one is given. When no user is logged in, it sends no request and
     * reports an Exception to a non-null callback.
     */
    public static void loadRoomStartConfs(final ApiCallback<RoomStartConfList> apiCallback) {
        if (!AccountApi.isLogin()) {
            if (apiCallback != null) {
                apiCallback.onFailure(new Exception("用户未登录"));
                return;
            }
            return;
        }
        getRoomStartConfList(new ApiCallback<RoomStartConfList>() {
            @Override
            public void onSuccess(int code, String msg, RoomStartConfList data) {
                // The cache is updated before the caller's callback runs, so code inside onSuccess
                // can already use findStartConfBySwitchId.
                RoomRequests.setStartConfList(data.getList());
                ApiCallback<RoomStartConfList> callback = apiCallback;
                if (callback != null) {
                    callback.onSuccess(code, msg, data);
                }
            }

            @Override
            public void onFailure(Throwable data) {
                // A failure leaves startConfList as it was, so earlier cached entries stay usable.
                ApiCallback<RoomStartConfList> callback = apiCallback;
                if (callback != null) {
                    callback.onFailure(data);
                }
            }
        });
    }

    public static void setStartConfList(List<RoomStartConfEntity> list) {
        startConfList = list;
    }

    public static void checkLastRoomEnter() {
        // Asks for the last started room and, on success, acts only when there is an active
        // activity and the data passes RoomStateUtils.isInvalid as valid.
        getLastRoomStart(new ApiCallback<RoomStartEntity>() {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity data) {
                Activity topActivity = ActivityTracker.getActiveActivity();
                if (topActivity != null && data != null) {
                    if (!RoomStateUtils.isInvalid(data)) {
                        // The RTC room and channel info are stored whenever the data is valid,
                        // even when the top activity is not MainActivity and no dialog appears.
                        RoomRepository.INSTANCE.setRoomRtc(data.getRoomInfo(), data.getChannelInfo());
                        if (topActivity instanceof MainActivity) {
                            new LastRoomEnterDialog(topActivity, data).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable data) {
                // Failures are only logged, and no caller is notified.
                Logger3.log("checkLaskRoomInfo error: " + data.getMessage());
            }
        });
    }

    public static void submitRoomJson(String json) {
        // RequestBody.create(MediaType, String) encodes the string with the charset named in the
        // media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The result goes to a BackgroundObserver and the Subscription is dropped, so callers
        // cannot cancel the request or learn its outcome.
        getRoomApi().postRoomJson(body).compose(RxSchedulers.applySchedulers()).subscribe(new BackgroundObserver<>());
    }
}
