/*
 * View callback built on BaseView that receives a list of users together with a nextCursor string.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.util.List;

public interface UserInfoListCallback extends BaseView {
    void onUsersLoaded(List<UserInfoEntity> users, String nextCursor);
}
