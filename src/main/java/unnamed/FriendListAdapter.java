/*
 * Binds each UserFriendEntity into a grid cell that shows the user's avatar, a nickname block and
 * a summary line. The summary is the user's signature, or the proposal text when there is no
 * signature. Tapping the avatar opens that user's personal home page, using the activity passed to
 * the constructor.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.UserFriendEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserNickNameLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

public class FriendListAdapter extends BaseItemAdapter<UserFriendEntity> {

    /**
     * Kept so the avatar click can start PersonalHomePageActivity from this activity.
     */
    public final Activity activity;

    public FriendListAdapter(Activity activity, @Nullable List<UserFriendEntity> data) {
        super(R.layout.item_grid_friends, data);
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    private void openHomePage(UserInfoEntity userInfo, View view) {
        PersonalHomePageActivity.Companion.start(getActivity(), userInfo);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, UserFriendEntity item) {
        UserInfoEntity userInfo = item.getUserInfo();
        String signature = UserInfoTextFormatter.getSignatureOrProposal(userInfo);

        AvatarLayout avatarLayout = helper.getView(R.id.avatar_layout);
        avatarLayout.setUserInfo(userInfo);
        // The listener captures this item's userInfo and is replaced on every bind, so a reused
        // cell opens the user it now shows.
        avatarLayout.setOnClickListener(view -> openHomePage(userInfo, view));

        UserNickNameLayout userNicknameLayout = helper.getView(R.id.nickname_layout);
        userNicknameLayout.setUserInfoData(userInfo, false, true);

        TextView tvSummary = helper.getView(R.id.tv_summary);
        tvSummary.setText(signature);
        // Reset to VISIBLE before the check, because a reused cell may have been hidden by an
        // earlier item with no signature.
        tvSummary.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(signature)) {
            tvSummary.setVisibility(View.GONE);
        }
    }
}
