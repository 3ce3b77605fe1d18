package unnamed;

import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.data.entity.room.RoomAnnouncementResultEntity;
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

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit service of the room area (ApiManager.roomApi): room state, seats and applications,
 * invitations, managers, groups, candy and gift lists. RoomRequests and RoomAnnouncementRepository
 * call it. Every call is a POST whose body is the HttpParam (postRoomJson: a raw JSON body).
 */
public interface RoomService {
    @POST("room/announcement/info")
    Observable<HttpResult<RoomAnnouncementResultEntity>> getAnnouncement(@Body HttpParam param);

    @POST("room/announcement/set")
    Observable<HttpResult<Object>> updateAnnouncement(@Body HttpParam param);

    @POST("gift/list")
    Observable<HttpResult<GiftItemList>> getGiftList(@Body HttpParam param);

    @POST("xgq/gift/info")
    Observable<HttpResult<GiftItemEntity>> getGiftInfo(@Body HttpParam param);

    @POST("gift/user/list")
    Observable<HttpResult<GiftItemListV2>> getUserGiftList(@Body HttpParam param);

    @POST("gift/tab/list")
    Observable<HttpResult<GiftItemListV2>> getGiftListV2(@Body HttpParam param);

    @POST("room/user/last/info")
    Observable<HttpResult<UserLastStartRoomInfoDataEntity>> getUserLastStartRoom(@Body HttpParam param);

    @POST("room/last/info")
    Observable<HttpResult<RoomStartEntity>> getLastRoomStart(@Body HttpParam param);

    @POST("room/manager/remind")
    Observable<HttpResult<RoomManagerRemindEntity>> getRoomManagerRemind(@Body HttpParam param);

    @POST("room/invite/group/list")
    Observable<HttpResult<RoomInviteUserList>> getRoomInviteUsers(@Body HttpParam param);

    @POST("room/uid/list")
    Observable<HttpResult<RoomUidListEntity>> getRoomUidList(@Body HttpParam param);

    @POST("room/gift/get/list")
    Observable<HttpResult<RoomGiftGetList>> getRoomGiftGetList(@Body HttpParam param);

    @POST("room/manager/list")
    Observable<HttpResult<RoomManagerList>> getRoomManagers(@Body HttpParam param);

    @POST("room/gift/give/list")
    Observable<HttpResult<RoomUserGiftGiveList>> getRoomUserGiftGiveList(@Body HttpParam param);

    @POST("room/user/card/info")
    Observable<HttpResult<RoomUserCardInfoEntity>> getRoomUserCardInfo(@Body HttpParam param);

    @POST("room/user/rank/list")
    Observable<HttpResult<RoomUserRankList>> getRoomUserRankList(@Body HttpParam param);

    @POST("room/group/list")
    Observable<HttpResult<RoomGroupList>> getRoomGroups(@Body HttpParam param);

    @POST("room/info")
    Observable<HttpResult<RoomInfoEntity>> getRoomInfo(@Body HttpParam param);

    @POST("room/group/join")
    Observable<HttpResult<Object>> joinRoomGroup(@Body HttpParam param);

    @POST("room/group/set")
    Observable<HttpResult<Object>> setRoomGroup(@Body HttpParam param);

    @POST("room/start/conf")
    Observable<HttpResult<RoomStartConfList>> getRoomStartConfList(@Body HttpParam param);

    @POST("room/switch")
    Observable<HttpResult<RoomSwitchEntity>> getRoomSwitch(@Body HttpParam param);

    @POST("room/leave/dialog")
    Observable<HttpResult<RoomLeaveDialogEntity>> getRoomLeaveDialog(@Body HttpParam param);

    @POST("room/group/all/list")
    Observable<HttpResult<RoomGroupList>> getAllRoomGroups(@Body HttpParam param);

    @POST("room/user/list")
    Observable<HttpResult<RoomUserListEntity>> getRoomUserList(@Body HttpParam param);

    @POST("room/stat/all")
    Observable<HttpResult<RoomStatAll>> getRoomStatAll(@Body HttpParam param);

    @POST("room/stat")
    Observable<HttpResult<RoomStatEntity>> getRoomStat(@Body HttpParam param);

    @POST("room/start/info")
    Observable<HttpResult<RoomStartEntity>> getRoomStartInfo(@Body HttpParam param);

    @POST("room/invite/handle")
    Observable<HttpResult<Object>> handleRoomInvite(@Body HttpParam param);

    @POST("room/apply/up/handle")
    Observable<HttpResult<Object>> approveRoomApplyUp(@Body HttpParam param);

    @POST("room/mic/apply/handle")
    Observable<HttpResult<Object>> handleRoomMicApply(@Body HttpParam param);

    @POST("room/apply/handle")
    Observable<HttpResult<RoomStartEntity>> respondRoomApply(@Body HttpParam param);

    @POST("room/msg/status/set")
    Observable<HttpResult<Object>> setRoomStatus(@Body HttpParam param);

    @POST("room/user/banned")
    Observable<HttpResult<Object>> setRoomUserBanned(@Body HttpParam param);

    @POST("room/manager/del")
    Observable<HttpResult<Object>> setRoomUserOption(@Body HttpParam param);

    @POST("room/user/mute")
    Observable<HttpResult<Object>> muteRoomUser(@Body HttpParam param);

    @POST("room/user/unmute")
    Observable<HttpResult<Object>> unmuteRoomUser(@Body HttpParam param);

    @POST("room/user/kick")
    Observable<HttpResult<Object>> kickRoomUser(@Body HttpParam param);

    @POST("room/apply/join")
    Observable<HttpResult<RoomStartEntity>> joinRoomWithApply(@Body HttpParam param);

    @POST("room/stop")
    Observable<HttpResult<Object>> stopRoom(@Body HttpParam param);

    @POST("room/quit")
    Observable<HttpResult<Object>> quitRoom(@Body HttpParam param);

    @POST("room/user/clear")
    Observable<HttpResult<Object>> clearRoomUser(@Body HttpParam param);

    @POST("room/manager/add")
    Observable<HttpResult<Object>> setRoomManagerOpt(@Body HttpParam param);

    @POST("room/start")
    Observable<HttpResult<RoomStartEntity>> createRoom(@Body HttpParam param);

    @POST("room/invite/active/list")
    Observable<HttpResult<RoomInviteUserList>> getRoomInviteUsersByGender(@Body HttpParam param);

    @POST("room/candy/get")
    Observable<HttpResult<CandyGetEntity>> getRoomCandy(@Body HttpParam param);

    @POST("room/angel/make")
    Observable<HttpResult<MakeAngelResultEntity>> makeRoomAngel(@Body HttpParam param);

    @POST("room/candy/send")
    Observable<HttpResult<CandySendResultEntity>> sendRoomCandy(@Body HttpParam param);

    @POST("room/candy/conf")
    Observable<HttpResult<CandyConfEntity>> getCandyConf(@Body HttpParam param);

    @POST("room/candy/list")
    Observable<HttpResult<CandyRecordList>> getCandyRecords(@Body HttpParam param);

    @POST("room/hall/couple/rule/list")
    Observable<HttpResult<RoomCoupleRuleList>> getRoomCoupleRulesAlt(@Body HttpParam param);

    @POST("room/couple/rule/list")
    Observable<HttpResult<RoomCoupleRuleList>> getRoomCoupleRules(@Body HttpParam param);

    @POST("room/msg/disabled/list")
    Observable<HttpResult<RoomDisableMessageUserList>> getRoomDisabledMessageUsers(@Body HttpParam param);

    @POST("room/invite/friend/list")
    Observable<HttpResult<RoomInviteUserList>> getRoomInviteUsersOf(@Body HttpParam param);

    @POST("room/couple/make")
    Observable<HttpResult<MakeCoupleResultEntity>> makeRoomCouple(@Body HttpParam param);

    @POST("room/invite/batch/list")
    Observable<HttpResult<BatchInviteListEntity>> getBatchInviteList(@Body HttpParam param);

    @POST("room/share/info")
    Observable<HttpResult<ShareEntity>> getRoomShareInfo(@Body HttpParam param);

    @POST("room/apply/up/list")
    Observable<HttpResult<RoomApplyUpList>> getRoomApplyUpList(@Body HttpParam param);

    @POST("room/apply/up/status")
    Observable<HttpResult<RoomApplyUpStatusEntity>> getRoomApplyUpStatus(@Body HttpParam param);

    @POST("room/apply/info")
    Observable<HttpResult<RoomApplyInfoEntity>> getRoomApplyInfo(@Body HttpParam param);

    @POST("room/apply/list")
    Observable<HttpResult<RoomApplyInfoEntity>> getRoomApplyList(@Body HttpParam param);

    @POST("room/invite/item")
    Observable<HttpResult<RoomBatchInviteItemEntity>> getRoomInviteItem(@Body HttpParam param);

    @POST("room/msg/submit")
    Observable<HttpResult<Object>> postRoomJson(@Body RequestBody body);
}
