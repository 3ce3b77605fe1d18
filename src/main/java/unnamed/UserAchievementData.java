/*
 * Public-field holder pairing a type and uId with room-user and user-info objects; toString prints
 * all four fields.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;

import org.jetbrains.annotations.NotNull;

public class UserAchievementData {
    public int type;
    public int uId;
    public RoomUserEntity user;
    public UserInfoEntity userInfo;

    @NotNull
    @Override
    public String toString() {
        return "UserAchievementData{" + "type=" + type +
               ", uId=" + uId + ", user=" + user +
               ", userInfo=" + userInfo + '}';
    }
}
