package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.app.lib.http.HttpRequestException;

/**
 * Sends the avatar key, gender and birthday of the attached screen. On success the returned
 * profile is stored and the screen closes; on failure the server's message is shown.
 */
public class ProfileSubmitHelper {

    public ProfileEditListener listener;

    public void attach(ProfileEditListener listener) {
        this.listener = listener;
    }

    public void release() {
        this.listener = null;
    }

    public void submit() {
        if (listener == null) {
            return;
        }
        UserApi.updateUserProfile(listener.getAvatarUrl(), listener.getGenderCode(), listener.getBirthdayText(),
                null, null, new ApiCallback<UserInfoSetEntity>() {
                    @Override
                    public void onSuccess(int code, String message, UserInfoSetEntity data) {
                        UserInfoEntity userInfo = data == null ? null : data.getUserInfo();
                        if (userInfo != null) {
                            UserInfoSp.getInstance().saveUserInfo(userInfo);
                        }
                        if (listener instanceof Activity) {
                            ((Activity) listener).finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (throwable instanceof HttpRequestException) {
                            ToastUtils.show(throwable.getMessage());
                        }
                    }
                });
    }
}
