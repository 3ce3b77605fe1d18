/*
 * Callbacks for the Mine screen: its layout id, full and basic user info, self tips, sign-in
 * results and errors, plus the couple uid and the hosting Activity.
 */
package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity;
import com.bramelix.yingsi.core.bo.mine.SelfTipsDataEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;

public interface MineView extends BaseView {
    int getLayoutResId();
    void showWholeUserInfo(UserInfoWholeDataEntity data);
    void showUserInfo(UserInfoEntity user);
    void showSelfTips(SelfTipsDataEntity entity);
    void showSignInResult(SignInResultDataEntity dataItem);
    void onError();
    int getCoupleUid();

    Activity getActivity();
}
