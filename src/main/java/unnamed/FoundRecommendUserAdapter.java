/*
 * Fills each recommended-user row of a list and runs its follow button. convert reads the entity's
 * user info, with empty or -1 defaults when it is null. It then shows the avatar, a VIP badge when
 * the level is above zero, a glory image when its URL is set, and the name, prefixed by a
 * placeholder that a title image later replaces. A click follows at once, or asks in a dialog
 * before unfollowing when the user is already followed. On success, updateFollowState posts a
 * FollowUserEvent, writes the new flag into the matching entity and rebinds the rows.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoGloryEntity;
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.megvii.meglive_sdk.R;

import java.util.List;

public class FoundRecommendUserAdapter extends BaseItemAdapter<FoundRecommendUserEntity> {
    public final Activity activity;
    /**
     * Pixel size passed to ImageLoader for the title image shown in front of the user name.
     */
    public final int headerWidth;
    public final int headerHeight;

    public FoundRecommendUserAdapter(Activity activity, @Nullable List<FoundRecommendUserEntity> data) {
        super(R.layout.item_found_recommend_user, data);
        this.activity = activity;

        headerWidth = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.recommend_header_width);
        headerHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.recommend_header_height);
    }

    @Override
    public void convert(BaseViewHolder helper, final FoundRecommendUserEntity item) {
        // User info may be null; the defaults below then bind an empty row, and an isFollow of -1
        // falls to the unfollowed button style.
        final UserInfoEntity userInfo = item.getUserInfo();

        String headerUrl = "";
        String userName = "";
        int isFollow = -1;
        long userId = -1;
        UserVIPGradeEntity vip = null;
        String faceTitleUrl = "";
        UserInfoGloryEntity glory = null;
        if (userInfo != null) {
            headerUrl = userInfo.getAvatar();
            userName = userInfo.getShowUserName();
            isFollow = userInfo.getIsFollow();
            userId = userInfo.getUId();
            vip = userInfo.getVip();
            faceTitleUrl = userInfo.getFaceTitleUrl();
            glory = userInfo.getGlory();
        }

        // 占位文字随后会被头衔图片替换
        if (!TextUtils.isEmpty(faceTitleUrl)) {
            // For example, a name Amy with a title URL becomes the placeholder, a space, then Amy.
            userName = TextPrefix.PLACEHOLDER + " " + userName;
        }

        CustomImageView userName_imgv = helper.getView(R.id.head_image_view);
        userName_imgv.loadAvatar(headerUrl);

        int star = 0;
        String vipTagUrl = null;
        if (vip != null) {
            star = vip.getLevel();
            vipTagUrl = vip.getImageAngle();
        }

        CustomImageView vipAngleImgv = helper.getView(R.id.vip_icon_view);
        // Both VIP views are hidden first so a reused row keeps no badge from an earlier item;
        // level 0, and no VIP at all, leave them hidden.
        vipAngleImgv.setVisibility(View.GONE);
        ImageView vipAngleBgImgv = helper.getView(R.id.vip_bg_view);

        vipAngleBgImgv.setVisibility(View.GONE);
        if (star > 0) {
            vipAngleBgImgv.setVisibility(View.VISIBLE);
            vipAngleImgv.setVisibility(View.VISIBLE);
            vipAngleImgv.load(vipTagUrl);
        }

        String gloryUrl = null;
        if (glory != null) {
            gloryUrl = glory.getImageUrl();
        }
        CustomImageView imgGlory = helper.getView(R.id.face_glory_view);
        imgGlory.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(gloryUrl)) {
            imgGlory.setVisibility(View.VISIBLE);
            imgGlory.loadRound(gloryUrl, R.color.transparent, 0);
        } else {
            imgGlory.setVisibility(View.GONE);
        }

        TextView userNickName_hea = helper.getView(R.id.user_name_view);

        SpanTextBuilder spanHelper = new SpanTextBuilder(userName);
        // The tag records which builder this TextView currently shows, so the image callback can
        // tell whether the view was bound to another item before the image arrived.
        userNickName_hea.setTag(spanHelper);
        if (!TextUtils.isEmpty(faceTitleUrl)) {
            // The text is set right away with the placeholder; when the drawable comes back,
            // applyFaceTitle swaps it in and sets the text again.
            ImageLoader.loadWithCallback(userNickName_hea.getContext(), faceTitleUrl, headerWidth, headerHeight,
                    drawable -> applyFaceTitle(spanHelper, userNickName_hea, drawable));
        }
        userNickName_hea.setText(spanHelper.build());
        userNickName_hea.setMovementMethod(ParentClickLinkMovement.getInstance());

        final TextView postTimeTv = helper.getView(R.id.follow_btn);
        // Only 1 means followed; 0 and the -1 default both show the follow style.
        if (isFollow == 1) {
            postTimeTv.setBackgroundResource(R.drawable.followed_btn_bg);
            postTimeTv.setText(R.string.text_followed);
            postTimeTv.setTextColor(ResourceUtils.getColor(R.color.followed_text));
        } else {
            postTimeTv.setBackgroundResource(R.drawable.follow_btn_bg);
            postTimeTv.setText(R.string.text_follow);
            postTimeTv.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        // Copied into final locals because isFollow and userId are reassigned above, and a lambda
        // can only capture effectively final variables.
        final int followState = isFollow;
        final long clickUserId = userId;
        // The listener keeps the state from bind time; after a change, notifyDataSetChanged
        // rebinds the row and sets a new listener.
        postTimeTv.setOnClickListener(v -> onFollowClick(followState, clickUserId));
    }

    private static void applyFaceTitle(SpanTextBuilder helper, TextView userNickName_hea, Drawable result) {
        // Returns when the view now holds another item's builder, so a late image never lands on
        // the wrong name.
        if (userNickName_hea.getTag() != helper) {
            return;
        }
        helper.replaceImage(TextPrefix.PLACEHOLDER, result);
        userNickName_hea.setText(helper.build());
    }

    /**
     * Followed (1) needs a confirmation first; any other value follows straight away.
     */
    public final void onFollowClick(final int follow, final long userId) {
        if (follow == 1) {
            showUnfollowDialog(userId);
        } else {
            follow(userId);
        }
    }

    /**
     * Only success is handled here: it shows a toast and stores 1 for this user.
     */
    public final void follow(final long userId) {
        UserApi.followUser(userId, new ApiCallback2<FollowResultDataEntity>() {
            @Override
            public void onSuccess(int code, String errMsg, FollowResultDataEntity followResultDataEntity) {
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.follow_success));
                callUpdateFollow(FoundRecommendUserAdapter.this, 1, userId);
            }
        });
    }

    public final void unfollow(final long userId) {
        UserApi.unfollowUser(userId, new ApiCallback2<FollowResultDataEntity>() {
            @Override
            public void onSuccess(int code, String errMsg, FollowResultDataEntity followResultDataEntity) {
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.unfollow_success));
                callUpdateFollow(FoundRecommendUserAdapter.this, 0, userId);
            }
        });
    }

    public static void callUpdateFollow(FoundRecommendUserAdapter adapter, int follow, long userId) {
        adapter.updateFollowState(follow, userId);
    }

    /**
     * Posts the change with code 11, then updates only the first entity whose user id matches,
     * skipping ones without user info; the list is redrawn even when none match.
     */
    public final void updateFollowState(int follow, final long userId) {
        AppEventBus.getDefault().post(new FollowUserEvent(11, follow, userId));
        for (FoundRecommendUserEntity item : mData) {
            UserInfoEntity userInfo = item.getUserInfo();
            if (userInfo != null && userId == userInfo.getUId()) {
                userInfo.setIsFollow(follow);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public static void callUnfollow(FoundRecommendUserAdapter adapter, long userId) {
        adapter.unfollow(userId);
    }

    /**
     * The dialog is built on the adapter's activity, and unfollow is called only from onConfirm.
     */
    public final void showUnfollowDialog(final long userId) {
        ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        dialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                callUnfollow(FoundRecommendUserAdapter.this, userId);
            }
        });
        dialog.show();
    }
}
