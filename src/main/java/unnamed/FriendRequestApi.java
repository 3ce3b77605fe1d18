package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;

/**
 * Friend requests made from a room: applying to, or accepting, a user's friendship.
 */
public final class FriendRequestApi {

    /**
     * Sends the friend request for the user in room rmId; the callback gets the new relation.
     */
    public static void applyAddFriend(UserInfoEntity userInfo, long rmId, Callback callback) {
        UserApi.fetchUserRelation(userInfo.getUId(), rmId, new ApiCallback<UserInfoRelationEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoRelationEntity data) {
                callback.onResult(data);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showAppToast(throwable.getMessage());
            }
        });
    }

    public interface Callback {
        void onResult(UserInfoRelationEntity entity);
    }
}
