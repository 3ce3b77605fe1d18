/*
 * Nullable UserInfoSimpleEntity wrapper; of() fills a new holder through the chaining setter,
 * clear() resets it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;

public class UserInfoHolder {

    @Nullable
    public UserInfoSimpleEntity userInfo;

    public static UserInfoHolder of(UserInfoSimpleEntity userInfo) {
        return new UserInfoHolder().setUserInfo(userInfo);
    }

    @Nullable
    public UserInfoSimpleEntity getUserInfo() {
        return userInfo;
    }

    public void clear() {
        userInfo = null;
    }

    /**
     * Returns this so creation and setting chain, as of() does.
     */
    public UserInfoHolder setUserInfo(UserInfoSimpleEntity userInfo) {
        this.userInfo = userInfo;
        return this;
    }
}
