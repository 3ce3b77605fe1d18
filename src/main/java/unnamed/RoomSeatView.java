/*
 * Contract for a room's seat view, combining seat queries and actions with the item click
 * callbacks of RoomItemListener. Every method has a default: void methods do nothing, and queries
 * return null, false or 0. DEFAULT is a shared instance that uses only these defaults, so a caller
 * can hold it instead of null and call any method without checks.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.ixriza.xgq.features.room.layout.RoomVideoVoiceSeatLayout;

public interface RoomSeatView extends RoomItemListener {

    /**
     * An anonymous instance with no overrides; its getters return null, false or 0, and every
     * other method does nothing.
     */
    RoomSeatView DEFAULT = new RoomSeatView() {
    };

    /**
     * 初始化更多语音座位布局
     */
    @Nullable
    default RoomVideoVoiceSeatLayout initMoreVoiceLayout() {
        // null means there is no extra voice seat layout, so callers must handle the null case.
        return null;
    }

    /**
     * 是否是管理者
     */
    default boolean isManager() {
        // The default reports not a manager, and setIsManager ignores its argument, so the value
        // changes only when both methods are overridden.
        return false;
    }

    /**
     * 设置是否是管理者
     */
    default void setIsManager(boolean isManager) {

    }

    /**
     * 设置房间状态管理
     */
    default void setRoomStatus(RoomController controller) {

    }

    /**
     * 获取房间管理器
     */
    @Nullable
    default RoomController getRoomStatus() {
        // null by default, because the default setRoomStatus stores nothing.
        return null;
    }

    /**
     * 用户进入房间
     *
     * @param uid 用户id
     */
    default void onUserJoined(long uid) {
    }

    /**
     * 用户离开房间
     *
     * @param uid 用户id
     */
    default void onUserOffline(int uid, boolean hasVideo) {
    }

    /**
     * 发送礼物获取到麦上用户爱心值请求
     */
    default void updateUserGiftGetLoveValue() {

    }

    /**
     * 点击玫瑰数
     */
    @Override
    default void onClickRoseNum(@NonNull UserInfoEntity userInfoEntity) {
    }

    /**
     * 点击item
     */
    @Override
    default void onClickItem(UserInfoEntity userInfoEntity) {
    }

    /**
     * 点击发送礼物
     */
    @Override
    default void onClickSendGift(UserInfoEntity userInfoEntity) {
    }

    /**
     * 点击添加好友
     */
    @Override
    default void onClickAddFriend(UserInfoEntity userInfoEntity) {
    }

    /**
     * 设置用户说话状态
     *
     * @param uid 用户id
     * @param isSpeaking 是否在说话
     */
    default void setUserSpeak(int uid, boolean isSpeaking) {
    }

    /**
     * 显示或隐藏用户视频
     *
     * @param uid 用户id
     * @param show 是否显示
     */
    default void onUserVideoShow(int uid, boolean show) {

    }

    /**
     * 显示用户视频
     *
     * @param uid 用户id
     * @param showUser 显示的用户
     * @param videoSurfaceView 渲染视图
     */
    default void showUserVideo(int uid, UserInfoEntity showUser, @Nullable SurfaceView videoSurfaceView) {

    }

    /**
     * 移除用户的视频
     */
    default void removeUserVideo(int uid) {

    }

    /**
     * 获取item的宽度
     */
    default int getItemWidth() {
        // 0 means no size is known; implementations that measure their items override this and
        // getItemHeight.
        return 0;
    }

    /**
     * 获取item的高度
     */
    default int getItemHeight() {
        return 0;
    }

    /**
     * 邀请点击事件
     */
    @Override
    default void onClickInvite(int position, int type) {
    }

    /**
     * 用户视频是否显示
     *
     * @param uid 用户id
     */
    default boolean isShowUserVideo(int uid) {
        // By default no user's video is reported as shown.
        return false;
    }

    /**
     * 是否显示全部座位数
     */
    default void isShowAllSeatNum(boolean isAllSeat) {
    }

    /**
     * 设置房间用户视频项操作监听
     */
    default void setRoomUserVideoItemOptListener(RoomItemListener roomItemListener) {

    }

    /**
     * 绑定完整的房间信息显示
     */
    default void bindRoomUserToView(RoomInfoEntity roomInfoEntity) {

    }

    /**
     * 获取指定位置 的 view
     */
    default View getUserItemView(int index) {
        // The default returns null for every index, including valid ones.
        return null;
    }
}
