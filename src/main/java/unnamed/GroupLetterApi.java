/*
 * Static entry points for group and private-letter requests against the LetterApi returned by
 * ApiManager. Nearly every method builds an HttpParam from its arguments, calls one LetterApi
 * endpoint, applies RxSchedulers.applySchedulers and subscribes either a CallbackObserver wrapping
 * the caller's callback or a BackgroundObserver when no one listens. Methods returning a
 * Subscription let the caller unsubscribe; the void ones can't be cancelled. Sending and receiving
 * letters first resolve a chat token, taken from LetterSp when a positive one is stored or fetched
 * once and stored there, and then chain the actual request on it.
 */
package unnamed;

import com.ixriza.xgq.http.ApiManager;

import rx.Subscription;
import rx.Observable;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.group.GroupConfigDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoDataEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoEntity;
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity;
import com.bramelix.yingsi.core.bo.group.GroupMemberDataEntity;
import com.bramelix.yingsi.core.bo.home.MsgSessionConfigEntity;
import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.bo.letter.LetterSession;
import com.bramelix.yingsi.core.bo.letter.server.HttpChatToken;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterRecvList;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSendResult;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSession;
import com.bramelix.yingsi.core.bo.letter.server.HttpLetterSessionList;
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity;
import com.bramelix.yingsi.core.sp.LetterSp;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.core.sp.UserCommonSp;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupLetterApi {

    /**
     * Fire-and-forget: there is no callback and no Subscription, so the caller never learns
     * whether the report succeeded.
     */
    public static void reportBack(String msgIdNumStr) {
        HttpParam param = new HttpParam.Builder()
                .putString("reportBack", msgIdNumStr)
                .build();
        getApi().reportBack(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BackgroundObserver<>());
    }

    /**
     * sessionId goes out under the "skey" key, the same key used for sessions by the other session
     * calls here.
     */
    public static void setReceiveLevel(String sessionId, int level, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("skey", sessionId)
                .putInt("reciveLevel", level)
                .build();
        getApi().setReceiveLevel(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * next is the paging cursor sent as is; the response type HttpLetterSessionList decides how
     * the following cursor is reported.
     */
    public static void fetchSessionPage(String next, ApiCallback<HttpLetterSessionList> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        getApi().fetchSessionPage(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription getGroupInfo(int groupId, ApiCallback<GroupInfoItemEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .build();
        return getApi().getGroupInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 群信息设置
     */
    public static Subscription updateGroup(int groupId, String name, String desc, long caCodePos, ApiCallback<GroupInfoEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .putString("name", name)
                .putString("desc", desc)
                .putLong("caCodePos", caCodePos)
                .build();
        return getApi().updateGroup(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Does nothing while logged out; otherwise fetches the group config and copies it into local
     * stores.
     */
    public static void syncGroupConfig() {
        if (!LoginSp.getInstance().isLogin()) return;

        // Errors are swallowed, so a failed sync leaves the previously stored allow-create flag
        // and quick texts unchanged.
        getGroupConfig(new ApiCallback2<GroupConfigDataEntity>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSuccess(int code, String message, GroupConfigDataEntity result) {
                // A null result is also ignored; otherwise both the allow-create flag in
                // UserCommonSp and the QuickTextStore list are overwritten together.
                if (result != null) {
                    UserCommonSp.getInstance().setAllowCreate(result.isAllowCreate());
                    QuickTextStore.getInstance().setQuickTexts(result.getGroupMsgQuickTextList());
                }
            }
        });
    }

    /**
     * Joining may cost roses; when the balance is short the callback gets onMoneyNotEnough.
     */
    public static Subscription joinGroup(int groupId, ApiCallback<RoomGroupEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .build();
        return getApi().joinGroup(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription quitGroup(int groupId, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .build();
        return getApi().quitGroup(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Requests the first page by sending an empty string as the cursor.
     */
    public static Subscription getGroupList(ApiCallback<GroupInfoDataEntity> callback) {
        return getGroupListPage("", callback);
    }

    public static Subscription getGroupListPage(String next, ApiCallback<GroupInfoDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("next", next)
                .build();
        return getApi().getGroupListPage(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Pages through members of one group; next is the cursor from the previous page.
     */
    public static Subscription getGroupMembers(int groupId, String next, ApiCallback<GroupMemberDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .putString("next", next)
                .build();
        return getApi().getGroupMembers(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 删除群成员
     */
    public static Subscription removeGroupMember(int groupId, int userId, ApiCallback<Object> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .putInt("uId", userId)
                .build();
        return getApi().removeGroupMember(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription getMsgSessionConfig(String sessionId, ApiCallback<MsgSessionConfigEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putString("skey", sessionId)
                .build();
        return getApi().getMsgSessionConfig(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription getGroupConfig(ApiCallback<GroupConfigDataEntity> callback) {
        return getApi().getGroupConfig(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public static Subscription getRoomGroup(int groupId, ApiCallback<RoomGroupEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("grpId", groupId)
                .build();
        return getApi().getRoomGroup(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取用户的群聊列表
     */
    public static Subscription getUserGroups(int uId, String next,
                                    final ApiCallback<GroupInfoDataEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("uId", uId)
                .putString("next", next)
                .build();
        return getApi().getUserGroups(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Unlike the calls that take callbacks, this does not compose applySchedulers; it only
     * observes on RxSchedulers.mainThread, and results go to a BackgroundObserver.
     */
    public static void removeSession(String sessionId) {
        Logger3.log("removeSession " + sessionId);
        HttpParam param = new HttpParam.Builder()
                .putString("skey", sessionId)
                .build();
        // retry(2) resubscribes after up to two errors, so the request is attempted at most three
        // times before the error reaches the observer.
        getApi().removeSession(param)
                .retry(2L)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new BackgroundObserver<>());
    }

    /**
     * The permission argument is sent under the "money" key, and caCodePos goes out as a long, the
     * same as in updateGroup.
     */
    public static Subscription createGroup(int permission, String title, String notice, long caCodePos, ApiCallback<GroupInfoEntity> callback) {
        HttpParam param = new HttpParam.Builder()
                .putInt("money", permission)
                .putString("name", title)
                .putString("desc", notice)
                .putLong("caCodePos", caCodePos)
                .build();
        return getApi().createGroup(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }


    /**
     * Same pattern as removeSession but without retries: a single attempt whose outcome reaches
     * only a BackgroundObserver.
     */
    public static void reportRead(String sessionId, String msgUuId) {
        Logger3.log("reportReaded " + sessionId + " - " + msgUuId);
        HttpParam param = new HttpParam.Builder()
                .putString("skey", sessionId)
                .putString("msgId", msgUuId)
                .build();
        getApi().reportRead(param)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new BackgroundObserver<>());
    }

    /**
     * Looked up on every call instead of cached in a field, so each request uses whatever
     * LetterApi ApiManager currently returns.
     */
    public static LetterApi getApi() {
        return ApiManager.getLetterApi();
    }


    /**
     * A stored token greater than 0 short-circuits the network call, so a token of 0 or below
     * counts as absent and triggers a fetch.
     */
    public static Observable<Long> fetchChatToken() {
        long token = LetterSp.getInstance().getChatToken();
        return token > 0 ? Observable.just(token) :
                getApi().fetchChatToken(HttpParam.DEFAULT_PARAM)
                        .map(new ResultDataMapper<>())
                        .map(GroupLetterApi::parseChatToken);
    }

    /**
     * Checks the cache again because a token may have been stored while the request was in flight;
     * in that case the stored value wins and the response is discarded.
     */
    public static Long parseChatToken(HttpResult result) {
        long cachedToken = LetterSp.getInstance().getChatToken();
        if (cachedToken > 0L) return cachedToken;

        // Assumes the payload is an HttpChatToken; the fetched number is saved to LetterSp before
        // it is returned, so later calls skip the request.
        HttpChatToken data = (HttpChatToken) result.getData();
        long token = data.chatTokenNum;
        LetterSp.getInstance().setChatToken(token);
        return token;
    }

    /**
     * 拉取格式化的IM会话列表
     */
    public static Observable<List<LetterSession>> fetchLetterSessions() {
        return getApi().fetchLetterSessions(HttpParam.DEFAULT_PARAM)
                .map(new ResultDataMapper<>())
                .map(GroupLetterApi::parseSessions);
    }

    /**
     * Returns a new empty list when the payload is null or has no sessions, so callers never get
     * null.
     */
    public static List<LetterSession> parseSessions(HttpResult result) {
        HttpLetterSessionList data = (HttpLetterSessionList) result.getData();
        if (data == null || CollectionUtils.isEmpty(data.getList()))
            return new ArrayList<>();

        List<HttpLetterSession> list = data.getList();
        List<LetterSession> sessionList = new ArrayList<>();

        for (HttpLetterSession session : list) {
            LetterSession letterSession = new LetterSession();
            letterSession.sessionId = session.skey;
            // The user id is derived from the session key rather than read from the response.
            letterSession.sessionUid = LetterIdParser.parseUserId(letterSession.sessionId);
            letterSession.lastTime = session.lastSendTime;
            sessionList.add(letterSession);
        }
        return sessionList;
    }

    /**
     * Chains token resolution and the receive request, so both run under the same scheduler
     * composition and any error from either reaches the callback.
     */
    public static void fetchRecvList(ApiCallback<HttpLetterRecvList> callback) {
        fetchChatToken()
                .flatMap(GroupLetterApi::buildRecvRequest)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Reads the stored receive position each time; when it is empty the "position" key is omitted
     * entirely rather than sent blank.
     */
    public static Observable buildRecvRequest(Long token) {
        String position = LetterSp.getInstance().getChatRecvPosition();

        Logger3.log("position: " + position);
        Logger3.log("chatToken: " + token);

        HttpParam.Builder builder = new HttpParam.Builder();
        if (!TextUtils.isEmpty(position)) {
            builder.putString("position", position);
        }
        builder.putObject("chatTokenNum", token);

        HttpParam param = builder.build();
        return getApi().getRecvList(param);
    }

    // ========================================== 消息的发送 ========================================== //
    /**
     * 发送消息
     *
     * @param message 消息发送对象
     */
    public static void sendMessage(LetterMessage message, ApiCallback<HttpLetterSendResult> callback) {
        // The token is resolved before the message is built, because buildSendRequest may fold it
        // into the message id.
        fetchChatToken()
                .flatMap(token -> buildSendRequest(message, token))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Assembles the body by message type and returns the raw send Observable; type 1 sends text
     * and attr, type 2 sends the image key with width, height and size, type 21 sends uId and
     * idNum, and any other type sends an empty body.
     */
    public static Observable buildSendRequest(LetterMessage message, Long chatToken) {
        HashMap<String, Object> body = new HashMap<>();
        LetterContent content;
        switch (message.type) { // 格式化消息内容信息
            case 1:
                content = message.content;
                body.put("text", content.text);
                body.put("attr", content.attr);
                break;
            case 2:
                content = message.content;
                body.put("url", content.uploadImageKey);
                body.put("width", content.width);
                body.put("height", content.height);
                body.put("size", content.size);
                break;
            case 21:
                content = message.content;
                body.put("uId", content.uId);
                body.put("idNum", content.idNum);
        }

        // Ids below 999999 are offset by the chat token; for example messageId 42 with token
        // 5000000 is sent as 5000042, while an id of 999999 or more is sent unchanged.
        long msgIdNum = message.messageId;
        Logger3.log("messageId: " + msgIdNum + "; chatToken: " + chatToken);
        if (msgIdNum < 999999L) {
            msgIdNum += chatToken;
        }

        HttpParam param = new HttpParam.Builder()
                .putInt("type", message.type)
                .putString("skey", message.sessionId)
                .putLong("msgIdNum", msgIdNum)
                .putObject("body", body)
                .build();

        return getApi().sendMessage(param);
    }
}
