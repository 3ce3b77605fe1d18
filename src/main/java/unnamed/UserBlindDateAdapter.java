package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserNickNameLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

/**
 * Blind-date partner rows: avatar (opens the user's home page), name and signature.
 */
public class UserBlindDateAdapter extends BaseItemAdapter<UserBlindDateEntity> {

    public final Context context;

    public UserBlindDateAdapter(Context context, @Nullable List<UserBlindDateEntity> data) {
        super(R.layout.item_grid_friends, data);
        this.context = context;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, UserBlindDateEntity item) {
        UserInfoEntity userInfo = item.getUserInfo();
        String signature = UserInfoTextFormatter.getSignatureOrProposal(userInfo);

        AvatarLayout avatarLayout = helper.getView(R.id.avatar_layout);
        avatarLayout.setUserInfo(userInfo);
        avatarLayout.setOnClickListener(view -> PersonalHomePageActivity.Companion.start(context, userInfo));

        UserNickNameLayout userNicknameLayout = helper.getView(R.id.nickname_layout);
        userNicknameLayout.setUserInfoData(userInfo);

        TextView tvSummary = helper.getView(R.id.tv_summary);
        tvSummary.setText(signature);
        tvSummary.setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
    }
}
