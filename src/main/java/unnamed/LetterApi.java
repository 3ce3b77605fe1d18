package unnamed;

import rx.Observable;

import com.bramelix.yingsi.core.bo.group.GroupConfigDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.group.GroupMemberDataEntity;
import com.bramelix.yingsi.core.bo.home.MsgSessionConfigEntity;
import com.bramelix.yingsi.core.bo.letter.server.HttpChatToken;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterRecvList;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSendResult;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSessionList;
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Private letters and letter groups (GroupLetterApi). Sessions are named by their key "skey",
 * groups by "grpId"; lists page with "next".
 */
public interface LetterApi {

    @POST("msg/session/list")
    Observable<HttpResult<HttpLetterSessionList>> fetchLetterSessions(@Body HttpParam param);

    @POST("msg/session/list")
    Observable<HttpResult<HttpLetterSessionList>> fetchSessionPage(@Body HttpParam param);

    @POST("msg/session/del")
    Observable<HttpResult<Object>> removeSession(@Body HttpParam param);

    @POST("msg/session/set")
    Observable<HttpResult<Object>> setReceiveLevel(@Body HttpParam param);

    @POST("msg/session/conf")
    Observable<HttpResult<MsgSessionConfigEntity>> getMsgSessionConfig(@Body HttpParam param);

    @POST("msg/chat/token")
    Observable<HttpResult<HttpChatToken>> fetchChatToken(@Body HttpParam param);

    @POST("msg/send")
    Observable<HttpResult<HttpLetterSendResult>> sendMessage(@Body HttpParam param);

    @POST("msg/recv/list")
    Observable<HttpResult<HttpLetterRecvList>> getRecvList(@Body HttpParam param);

    @POST("msg/recv/back")
    Observable<HttpResult<Object>> reportBack(@Body HttpParam param);

    @POST("msg/read")
    Observable<HttpResult<Object>> reportRead(@Body HttpParam param);

    @POST("group/conf")
    Observable<HttpResult<GroupConfigDataEntity>> getGroupConfig(@Body HttpParam param);

    @POST("group/create")
    Observable<HttpResult<GroupInfoEntity>> createGroup(@Body HttpParam param);

    @POST("group/info")
    Observable<HttpResult<GroupInfoItemEntity>> getGroupInfo(@Body HttpParam param);

    @POST("group/room/info")
    Observable<HttpResult<RoomGroupEntity>> getRoomGroup(@Body HttpParam param);

    @POST("group/set")
    Observable<HttpResult<GroupInfoEntity>> updateGroup(@Body HttpParam param);

    @POST("group/join")
    Observable<HttpResult<RoomGroupEntity>> joinGroup(@Body HttpParam param);

    @POST("group/quit")
    Observable<HttpResult<Object>> quitGroup(@Body HttpParam param);

    @POST("group/self/list")
    Observable<HttpResult<GroupInfoDataEntity>> getGroupListPage(@Body HttpParam param);

    @POST("group/user/list")
    Observable<HttpResult<GroupInfoDataEntity>> getUserGroups(@Body HttpParam param);

    @POST("group/member/list")
    Observable<HttpResult<GroupMemberDataEntity>> getGroupMembers(@Body HttpParam param);

    @POST("group/member/del")
    Observable<HttpResult<Object>> removeGroupMember(@Body HttpParam param);
}
