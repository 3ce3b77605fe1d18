/*
 * List adapter for recommended users. Each row shows the user's avatar and a text line filled by
 * UserInfoTextFormatter, and tapping the avatar opens that user's personal home page from the
 * given activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.RecommendTopUserEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

public class RecommendTopUserAdapter extends BaseItemAdapter<RecommendTopUserEntity> {

    public final Activity activity;

    public RecommendTopUserAdapter(Activity activity) {
        // Rows use the notify_msg_list_item layout.
        super(R.layout.notify_msg_list_item);
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, RecommendTopUserEntity item) {
        final UserInfoEntity user = item.getUserInfo();

        AvatarLayout imageView = (AvatarLayout) helper.getView(R.id.content_wrapper);
        imageView.setUserInfo(user);
        // The lambda captures this row's user, so a recycled view rebinds its click to the new
        // item on each convert.
        imageView.setOnClickListener(v -> this.onAvatarClick(user, v));

        TextView msgContentTv = (TextView) helper.getView(R.id.content_tv);
        UserInfoTextFormatter.bindPosAge(user, msgContentTv);
    }

    private void onAvatarClick(UserInfoEntity user, View v) {
        PersonalHomePageActivity.Companion.start(getActivity(), user);
    }
}
