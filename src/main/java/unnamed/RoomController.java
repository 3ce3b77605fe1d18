package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import com.bramelix.yingsi.core.bo.BlindDateCardEntity;
import com.bramelix.yingsi.core.bo.GiftItemListV2;
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserAngleDataEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.room.CandyRecordList;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.ixriza.xgq.features.room.layout.RoomLiveContentLayout;
import com.ixriza.xgq.features.room.manager.GiftListLoader;
import com.ixriza.xgq.features.room.manager.RoomManager;
import com.ixriza.xgq.features.room.manager.RoomPermissionManager;
import com.ixriza.xgq.features.room.room.RoomViewHolder;
import com.ixriza.xgq.features.room.room.RoomViewModel;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Room operations and state queries for one room. RoomControllerDefaults below builds
 * Java-callable helpers only from these members.
 */
public interface RoomController {
    void clearMessages();

    RoomViewModel getRoomViewModel();

    void showUserInfoDialog(UserInfoEntity userInfo);

    boolean isRoomCreator(int uid);

    int getRoomStatus();

    void updateInvisible(int invisible);

    boolean isUserOnline(int uid);

    void closeRoom();

    void kickUser(int uid, int reason);

    void showMessage(RoomMessageEntity messageEntity);

    void onRoomClosed();

    boolean isInRoom();

    void setUserNickname(int uid, String nickName);

    void showTipMessage(RoomMessageEntity message);

    RoomRtcManager getRoomDialogManager();

    RoomViewHolder getRoomViewHolder();

    void refreshRoomInfo();

    boolean isRoomLocked();

    void onUserOnMic(int uId);

    RoomMessageDispatcher getRoomGiftPanel();

    boolean isUserOnMic(int uid);

    RoomInfoEntity getRoomInfo();

    void startLive();

    void showLoveEffect(UserInfoEntity showLoveUser, UserInfoEntity toUser, String showLoveText, int showCount);

    RoomRtmMessageSender getRoomMicManager();

    void followUser(UserInfoEntity userInfo);

    void reloadRoom(boolean updateRoomInfo);

    void clearCache();

    void muteUser(int uid);

    void resetRoom();

    void sendGift(UserInfoEntity userInfo, long giftId);

    BlindDateCardEntity getBlindDateCard();

    Lifecycle getHostLifecycle();

    void handleEvent(Object entity);

    CandyRecordList getCandyRecords();

    /** The room's main-thread handler for delayed work. */
    Handler getRoomGameManager();

    GiftItemListV2 getGiftList();

    RoomViewModel getLiveViewModel();

    void showWelcomeMessage(RoomMessageEntity msg);

    boolean isLiveStarted();

    void notifyUserLeft(int uId);

    void hideGiftAnimation();

    void showCommentDialog(UserInfoEntity userInfo);

    void sendGiftTo(UserInfoEntity userInfo, boolean isAddFriend, long giftId);

    UserAngleDataEntity getUserAngleData();

    void showUserProfile(UserInfoEntity infoEntity);

    RoomStartEntity getRoomStartInfo();

    void clearSeat(int pos);

    void showGiftAnimation(List<RoomUserEntity> users, GiftItemEntity giftItem, int count);

    void showUserMenu(UserInfoEntity userInfo);

    void mentionUser(UserInfoEntity userInfo);

    void dismissDialogs();

    void refreshMenu();

    void showMessageBubble(RoomMessageEntity msg);

    boolean isChatEnabled();

    Context getContext();

    void blockUser(int uid, int reason);

    void updateSpeakers(List<AudioVolumeInfo> speakers);

    void setSeatVoice(int pos, int voiceSet);

    RoomManager getRoomManager();

    /**
     * This overload takes no uid. It is separate from isRoomCreator(uid), which
     * RoomControllerDefaults.isRoomCreator calls with the login uid.
     */
    boolean isRoomCreator();

    RoomSeatView getRoomPlayer();

    boolean isUserSpeaking(int uid);

    void onMessageReceived(RoomMessageEntity message);

    void notifyUserJoined(int uId);

    boolean sendChatText(String text);

    RoomPermissionManager getPermissionManager();

    void refreshUser(int uId);

    int getSeatUid(int pos);

    long getRoomId();

    void handleMessage(RoomMessageEntity message, boolean useCache);

    RoomLiveContentLayout getLiveContentLayout();

    RoomChannelInfoEntity getChannelInfo();

    void sendAtMessage(UserInfoEntity atUser, String text);

    void showGiftMessage(RoomMessageEntity msg);

    void release();

    void refreshSeats();

    GiftListLoader getRoomGiftManager();

    boolean isUserBlocked(int uid);

    void setInChat(boolean inChat);

    void updateItems(Items items);

    void setRoomPlayer(RoomSeatView player);

    boolean isInChat();

    void updateRoomInfo(RoomInfoEntity roomInfo);

    void updateChatTipTextView(boolean enable);

    void setInvisible(int invisible);

    long getLastSyncTime();

    void inviteUser(int uid);

    boolean isUserAdmin(int uid);

    void removeUserFromRoom(int uid);

    int getUserSeatIndex(int uid);

    void unmuteUser(int uid);

    void trackEvent(String key);

    void applyUp(int itemPos, int isAuto);

    boolean isBroadcaster(int uid);

    /** Opens the rose ranking of a seated user. */
    void showRoseList(UserInfoEntity userInfo);

    /** Default implementations and default-argument variants of {@link RoomController} methods. */
    final class RoomControllerDefaults {
        private RoomControllerDefaults() {
        }

        public static void applyUp(RoomController controller, int itemPos, int isAuto) {
            controller.applyUp(itemPos, isAuto);
        }

        public static void applyUp(RoomController controller, int itemPos) {
            applyUp(controller, itemPos, 0);
        }

        /**
         * Returns null when the controller has no gift manager.
         */
        public static GiftItemListV2 getDefaultGiftList(RoomController controller) {
            GiftListLoader manager = controller.getRoomGiftManager();
            return manager == null ? null : manager.getGiftList();
        }

        /**
         * The login uid is narrowed to an int to match the int uids the controller takes.
         */
        public static boolean isSelfBroadcaster(RoomController controller) {
            return controller.isBroadcaster((int) UserUtils.getLoginUid());
        }

        /**
         * getRoomStartInfo() may be null and is passed to RoomStateUtils unchanged. The seat
         * helpers below do the same.
         */
        public static boolean isSeatOccupied(RoomController controller, int seatIndex) {
            return RoomStateUtils.isSeatOccupied(controller.getRoomStartInfo(), seatIndex);
        }

        /**
         * The one-argument form reads the login uid on every call, so it always checks the
         * currently logged-in user.
         */
        public static boolean isBroadcaster(RoomController controller, int uid) {
            return controller.isBroadcaster(uid);
        }

        public static boolean isBroadcaster(RoomController controller) {
            return isBroadcaster(controller, (int) UserUtils.getLoginUid());
        }

        /**
         * Only msgStatus 0 allows chat. With no room info chat counts as not allowed until room
         * info exists.
         */
        public static boolean isChatAllowed(RoomController controller) {
            RoomInfoEntity info = controller.getRoomInfo();
            return info != null && info.getMsgStatus() == 0;
        }

        public static boolean isSelfRoomOwner(RoomController controller) {
            return controller.isRoomCreator((int) UserUtils.getLoginUid());
        }

        public static boolean isSeatReserved(RoomController controller, int seatIndex) {
            return RoomStateUtils.isSeatReserved(controller.getRoomStartInfo(), seatIndex);
        }

        /**
         * Same pattern as isBroadcaster. Omitting uid checks the login user through
         * isRoomCreator(uid), not through the no-argument overload.
         */
        public static boolean isRoomCreator(RoomController controller, int uid) {
            return controller.isRoomCreator(uid);
        }

        public static boolean isRoomCreator(RoomController controller) {
            return isRoomCreator(controller, (int) UserUtils.getLoginUid());
        }

        public static boolean isSeatFree(RoomController controller, int seatIndex) {
            return RoomStateUtils.isSeatFree(controller.getRoomStartInfo(), seatIndex);
        }

        public static void resetSeat(RoomController controller, int seatIndex) {
            RoomStateUtils.resetSeat(controller.getRoomStartInfo(), seatIndex);
        }

        /**
         * Java callers get showCommentDialog(controller), which passes a null user.
         */
        public static void showCommentDialog(RoomController controller, UserInfoEntity userInfo) {
            controller.showCommentDialog(userInfo);
        }

        public static void showCommentDialog(RoomController controller) {
            showCommentDialog(controller, null);
        }

        /**
         * The status is applied to whatever getRoomStartInfo() returns at call time, null
         * included.
         */
        public static void updateRoomStart(RoomController controller, int status) {
            RoomStateUtils.updateRoomStart(controller.getRoomStartInfo(), status);
        }
    }
}
