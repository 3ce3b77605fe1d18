package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

/**
 * Taps on a seat of the room: the seated user, their rose count, the gift and add-friend buttons,
 * and an empty seat (invite or apply: the seat's position and its index).
 */
public interface RoomItemListener {
    void onClickItem(UserInfoEntity userInfo);

    void onClickRoseNum(UserInfoEntity userInfo);

    void onClickSendGift(UserInfoEntity userInfo);

    void onClickAddFriend(UserInfoEntity userInfo);

    void onClickInvite(int position, int type);
}
