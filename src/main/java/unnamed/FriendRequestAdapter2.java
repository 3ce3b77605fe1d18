/*
 * Fills each row of layout_friend_request_item from an ApplyFriendEntity: avatar and nickname from
 * its user info, an accept button enabled while isPassThrough is false, and an optional message.
 * Clicking the avatar opens that user's personal page. Clicking accept sends the decision through
 * UserApi and, on success, updates the entity and the button.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.ApplyFriendEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserNickNameLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

public class FriendRequestAdapter2 extends BaseItemAdapter<ApplyFriendEntity> {
    /**
     * Used as the context for launching the profile page from avatar clicks.
     */
    public final Activity activity;

    public FriendRequestAdapter2(Activity activity, @Nullable List<ApplyFriendEntity> data) {
        super(R.layout.layout_friend_request_item, data);
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * The clicked view is ignored; the entity captured when the row was bound decides which
     * profile opens.
     */
    private void openProfile(UserInfoEntity infoEntity, View view) {
        PersonalHomePageActivity.Companion.start(getActivity(), infoEntity);
    }

    @Override
    public void convert(BaseViewHolder helper, ApplyFriendEntity item) {
        final UserInfoEntity userInfoEntity = item.getUserInfo();
        AvatarLayout headView = helper.getView(R.id.item_head);
        headView.setUserInfo(userInfoEntity);
        headView.setOnClickListener(view -> openProfile(userInfoEntity, view));

        UserNickNameLayout nickNameLayout = helper.getView(R.id.item_nick_name);
        nickNameLayout.setUserInfoData(userInfoEntity, false, true);

        TextView acceptView = helper.getView(R.id.item_accept);
        acceptView.setEnabled(!item.isPassThrough());
        acceptView.setOnClickListener(view -> onAcceptClick(helper, item, view));

        TextView msgView = helper.getView(R.id.item_text);
        // Rows are reused for other items, so visibility is reset first. Without this, a row
        // hidden for an item with empty text would stay hidden for the next item bound to it.
        msgView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getText())) {
            msgView.setVisibility(View.GONE);
        }
        msgView.setText(item.getText());
    }

    public final void onAcceptClick(BaseViewHolder helper, ApplyFriendEntity item, View view) {
        acceptFriendRequest(helper, item);
    }

    public final void acceptFriendRequest(BaseViewHolder helper, ApplyFriendEntity entity) {
        TextView acceptView = helper.getView(R.id.item_accept);
        // The accept view is captured before the request so the callback can update it. On
        // success, the result becomes 1 and the enabled state is recomputed from the entity rather
        // than forced off.
        UserApi.sendFriendApplyDecision(entity.getUfaId(), entity.getUId(), new ApiCallback2<Object>() {
            @Override
            public void onSuccess(int status, String msg, Object o) {
                entity.setResult(1);
                acceptView.setEnabled(!entity.isPassThrough());
            }
        });
    }
}
