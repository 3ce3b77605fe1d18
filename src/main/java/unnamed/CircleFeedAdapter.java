/*
 * Binds each feed post (avatar, text with a clickable topic, images or a video, like, gift and
 * room controls) into a RecyclerView row. Row actions run through network callbacks that update
 * the item in place and rebind only that row's views. convert calls the bind helpers on every
 * bind, and callbacks such as toggleLike, onGiftSent and loadLikeUsers call the same helpers again
 * with the saved holder, so changes show without a full refresh. When scrolling settles, the
 * listener set up in the constructor restarts room-icon animations and, while this adapter is
 * registered with the shared AssistPlayer, picks a visible video to play. currentPlayingView is
 * the state shared by autoplay, playVideoAt and onPlayerEvent, which fades the cover once
 * rendering starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bramelix.yingsi.common.player.AssistPlayer;
import com.bramelix.yingsi.common.player.ExoDataSource;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.CircleGiftInfoEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoMediaEntity;
import com.bramelix.yingsi.core.bo.home.CircleLikeResultDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterVideoPlayActivity;
import com.bramelix.yingsi.ui.activitys.mine.DynamicMediaDetailActivity;
import com.bramelix.yingsi.ui.activitys.mine.DynamicsGiftBivingListActivity;
import com.bramelix.yingsi.ui.activitys.mine.XgqTopicDynamicActivity;
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLevelTextView;
import com.bramelix.yingsi.ui.widget.XgqChatMoreDialog;
import com.bramelix.yingsi.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The adapter keeps the RecyclerView it lays out because autoplay and room-icon playback query its
 * layout manager and screen position directly. That layout manager must be a LinearLayoutManager
 * or a subclass such as GridLayoutManager, or the casts in playVoiceAnimations and autoPlayVisible
 * throw.
 */
@Deprecated
public class CircleFeedAdapter extends BaseItemAdapter<CircleInfoItemEntity> implements PlayerEventListener {
    private final Activity activity;
    private final RecyclerView recyclerView;
    /**
     * Holds the video_content_layout of the row now playing, or null when nothing is. It is set in
     * playVideoAt, cleared in autoPlayRange when that row scrolls mostly out of view, and read by
     * onPlayerEvent to fade its cover.
     */
    @Nullable
    private View currentPlayingView;
    /**
     * Tag copied into like and gift events so listeners can tell which screen sent them; it stays
     * null until setPageSource is called.
     */
    private String pageSource;

    public CircleFeedAdapter(Activity activity, @Nullable List<CircleInfoItemEntity> data, RecyclerView recyclerView) {
        super(R.layout.xgq_circle_detail_item, data);

        this.activity = activity;
        this.recyclerView = recyclerView;

        // Reacts only to the change to idle, so animations and autoplay are re-evaluated once per
        // drag or fling rather than on every scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Room-icon animations run first, then autoplay; both read the visible range
                    // from the same layout manager.
                    playVoiceAnimations();
                    autoPlayVisible();
                }
            }
        });
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    private Activity getActivity() {
        return activity;
    }

    private void onVideoClick(CircleInfoItemEntity contentItem, View view) {
        LetterVideoPlayActivity.launchActivity(getActivity(), contentItem.getFirstMediaUrl());
    }

    private void onGiftBarClick(CircleInfoItemEntity contentItem, View view) {
        openGiftList(contentItem.getCtrId());
    }

    /**
     * uId is the poster's id narrowed to int in bindLikeUsers. The chat screen opens on every tap,
     * but the extra request runs only while likeUserNum is zero or negative. Once that request
     * succeeds and sets the count to 1, later taps skip it.
     */
    private void onLetterClick(int uId, int likeUserNum, BaseViewHolder helper, CircleInfoItemEntity contentItem, View view) {
        LetterSessionActivity.start(getActivity(), uId);
        if (likeUserNum <= 0) {
            loadLikeUsers(uId, helper, contentItem);
        }
    }

    private void onMoreClick(CircleInfoItemEntity contentItem, View view) {
        showMoreMenu(contentItem);
    }

    /**
     * The dialog passes itself into the item callback, so it is dismissed before the request
     * starts; a null dialog is tolerated.
     */
    private void onMoreDialogDelete(CircleInfoItemEntity contentItem, XgqChatMoreDialog xgqMoreMenuDialog) {
        if (xgqMoreMenuDialog != null) {
            xgqMoreMenuDialog.dismiss();
        }
        deleteCircle(contentItem);
    }

    /**
     * The menu holds a single delete entry; ivMore, which opens it, is shown only on the viewer's
     * own posts.
     */
    private void showMoreMenu(CircleInfoItemEntity contentItem) {
        List<XgqChatMoreDialog.MoreItem> items = new ArrayList<>();
        XgqChatMoreDialog.MoreItem moreMenuItem =
                new XgqChatMoreDialog.MoreItem(ResourceUtils.getString(R.string.del), (xgqMoreMenuDialog) ->
                        onMoreDialogDelete(contentItem, xgqMoreMenuDialog));
        items.add(moreMenuItem);
        XgqChatMoreDialog xgqMoreMenuDialog = new XgqChatMoreDialog(getActivity(), items);
        xgqMoreMenuDialog.show();
    }

    /**
     * Shows a blocking loading dialog, then sends the post's ctrId through
     * CircleApi2.reportCircle. The row is removed only on success; on failure the dialog is
     * dismissed and the item stays in the list.
     */
    private void deleteCircle(CircleInfoItemEntity contentItem) {
        if (contentItem == null) {
            return;
        }
        LoadingDialog.show(getActivity(), "");
        CircleApi2.reportCircle(contentItem.getCtrId(), new ApiCallback2<String>() {
            @Override
            public void onSuccess(int code, String msg, String resultData) {
                LoadingDialog.dismiss();
                removeCircle(contentItem);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * List.remove(Object) matches by equals. The whole list is refreshed rather than one row
     * because positions after the removed item shift. The event carries both the id and the item
     * so other screens can drop their own copy.
     */
    private void removeCircle(CircleInfoItemEntity contentItem) {
        if (mData != null) {
            mData.remove(contentItem);
        }
        notifyDataSetChanged();
        AppEventBus.getInstance().post(new DeleteCircleContentEvent(contentItem.getCtrId(), contentItem));
    }

    /**
     * Wired to tv_follow in convert; it opens the gift dialog aimed at the poster and passes the
     * post's ctrId, so the gift is tied to this post.
     */
    private void onGiftClick(BaseViewHolder helper, CircleInfoItemEntity contentItem, UserInfoEntity userInfo, CircleInfoEntity itemData, View view) {
        showGiftDialog(helper, contentItem, userInfo, itemData.getCtrId());
    }

    private void onGiftItemClick(CircleInfoItemEntity contentItem, BaseQuickAdapter adapter, View view, int position) {
        openGiftList(contentItem.getCtrId());
    }

    /**
     * position is the tapped cell in the media grid and becomes the starting index of the detail
     * viewer. A video post opens the player on its first media URL instead.
     */
    private void onMediaClick(CircleInfoItemEntity contentItem, BaseQuickAdapter adapter, View view, int position) {
        if (contentItem.isVideo()) {
            LetterVideoPlayActivity.launchActivity(getActivity(), contentItem.getFirstMediaUrl());
        } else {
            DynamicMediaDetailActivity.startWithEntities(getActivity(), contentItem.getMediaList(), position);
        }
    }

    private void onLikeButtonClick(BaseViewHolder helper, CircleInfoItemEntity contentItem, View view) {
        likeCircle(helper, contentItem);
    }

    /**
     * targetAction asks the server for the opposite of the current state: 0 unlikes a liked post,
     * 1 likes an unliked one. On failure nothing local changes.
     */
    private void likeCircle(BaseViewHolder helper, CircleInfoItemEntity contentItem) {
        final int targetAction = contentItem.isLike() ? 0 : 1;
        CircleApi2.likeCircle(contentItem.getCtrId(), targetAction, new ApiCallback2<CircleLikeResultDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, CircleLikeResultDataEntity resultData) {
                // The animation plays only when the server reports the post as liked, so an unlike
                // shows no animation.
                if (resultData.isLike()) {
                    playLikeAnim(helper, contentItem);
                }

                // The local flip happens after every success, whatever state the server returned.
                toggleLike(helper, contentItem);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);

            }
        });
    }

    /**
     * Flips the local like flag and count without reading the server result. For example, a liked
     * post with likeNum 5 becomes isLike 0 with likeNum 4, and the event carries action 0. An
     * unliked post with 5 becomes isLike 1 with 6, and the event carries action 1. The button is
     * then rebound from the updated item.
     */
    private void toggleLike(BaseViewHolder helper, CircleInfoItemEntity contentItem) {
        int likeNum = contentItem.getLikeNum();
        if (contentItem.isLike()) {
            contentItem.setIsLike(0);
            contentItem.setLikeNum(likeNum - 1);
            ToastUtils.show(R.string.like_cancelled);
            AppEventBus.getInstance().post(new LikeCircleContentEvent(pageSource, 0, contentItem.getCtrId()));
        } else {
            contentItem.setIsLike(1);
            contentItem.setLikeNum(likeNum + 1);
            ToastUtils.show(R.string.like_done);
            AppEventBus.getInstance().post(new LikeCircleContentEvent(pageSource, 1, contentItem.getCtrId()));
        }
        bindLikeButton(helper, contentItem);
    }

    private void openGiftList(long ctrId) {
        DynamicsGiftBivingListActivity.start(getActivity(), ctrId);
    }

    private void openUserHome(CircleInfoEntity itemData, View view) {
        PersonalHomePageActivity.Companion.start(getActivity(), itemData.getUserInfo());
    }

    private void openReport(CircleInfoEntity itemData, View view) {
        LetterUserReportActivity.startFromContent(getActivity(), itemData.getCtrId());
    }

    private void openRoom(CircleInfoItemEntity contentItem, View view) {
        BlindDateRoomStarter.startRoomByIds(getActivity(), contentItem.getRmId(), contentItem.getUId(),
                contentItem.getIsPrivate());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Each bind, including rebinds of recycled rows, reports the item's ctrId to
        // CircleExposureTracker. The guard skips positions past the end of the data list and null
        // entries.
        if (mData.size() > position && mData.get(position) != null) {
            CircleInfoItemEntity itemEntity = mData.get(position);
            CircleExposureTracker.getInstance().add(itemEntity.getCtrId());
        }
    }

    /**
     * Rebinds every view of a possibly recycled row from this item, so each branch below sets both
     * the shown and the hidden state. The like Lottie view is forced to GONE first in case a
     * previous like animation on this view left it visible.
     */
    @Override
    public void convert(BaseViewHolder helper, CircleInfoItemEntity item) {
        ((LottieAnimationView) helper.getView(R.id.iv_like_lottie)).setVisibility(View.GONE);

        CircleInfoEntity itemData = item.getCircleInfo();

        TextView tvTime = helper.getView(R.id.tv_time);
        long timeMillis = itemData.getFirstTime();
        tvTime.setText(DateUtils.formatTimeAgo(timeMillis));

        // 点赞按钮
        bindLikeButton(helper, item);

        AvatarLayout ivAvatar = helper.getView(R.id.iv_avatar);
        ivAvatar.setShowHangingsIcon(false);
        ivAvatar.setUserInfo(item.getUserInfo());
        ivAvatar.setOnClickListener(v -> openUserHome(itemData, v));

        UserLevelTextView tvAvatarLevel = helper.getView(R.id.tv_avatar_level);
        tvAvatarLevel.setUserInfo(item.getUserInfo());

        TextView tvContent = helper.getView(R.id.tv_content);

        // For example, topic "#Travel" and text "Hello" give "#Travel Hello", in which only the
        // "#Travel" span is colored and tappable. With no topic, the plain text is shown. If both
        // are empty, the view is hidden and cleared.
        String topicName = item.getCircleTopicText();
        String textContent = itemData.getText();
        String contentText = textContent;
        CircleTopicEntity firstItemCircleTopicEntity = itemData.getFirstItemCircleTopicEntity();

        if (!TextUtils.isEmpty(topicName)) {
            contentText = topicName + " " + textContent;
        }

        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {
            tvContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(topicName)) {
                tvContent.setText(textContent);
            } else {
                // 判断是否可以加上话题颜色
                SpannableBuilder builder = new SpannableBuilder(contentText);
                SpannableBuilder.SpanItem wordSpan = builder.findText(topicName);
                builder.setTextColor(R.color.cf550a8, wordSpan);
                // The tap reads the id and name from the item's first topic entity, not from the
                // topicName text shown; with no such entity the tap does nothing.
                builder.setClickable(wordSpan, new OnSpanClickListener() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (firstItemCircleTopicEntity == null) {
                            return;
                        }
                        long tsModelId = firstItemCircleTopicEntity.getTprsId();
                        String topicName = firstItemCircleTopicEntity.getNameText();
                        XgqTopicDynamicActivity.launch(getActivity(), tsModelId, topicName);
                    }
                });
                tvContent.setText(builder.build());
            }
        }
        // A movement method is set on every bind so the topic span can receive taps.
        tvContent.setMovementMethod(new ParentClickLinkMovement());


        // 设置主图片
        bindMedia(helper, item);

        // Defaults used when the post carries no user info: gender 1, not VIP, empty nickname, not
        // self.
        boolean isSelf = false;
        boolean isVip = false;
        String nickName = "";
        int gender = 1;

        UserInfoEntity userInfo = itemData.getUserInfo();
        if (userInfo != null) {
            gender = userInfo.getGender();
            isVip = userInfo.getIsVip() == 1;
            nickName = userInfo.getNickName();
            isSelf = userInfo.isSelf();
        }

        FrameLayout flGenderBorder = helper.getView(R.id.gender_border);
        flGenderBorder.setVisibility(View.VISIBLE);

        ImageView ivMore = helper.getView(R.id.iv_more);
        if (item.isSelf()) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        ivMore.setOnClickListener((v) -> onMoreClick(item, v));

        ImageView ivGender = helper.getView(R.id.iv_gender);
        // Gender 1, which is also the default above, shows the female icon; any other value shows
        // the male icon.
        if (gender == 1) {
            ivGender.setImageResource(R.drawable.vector_gender_female);
        } else {
            ivGender.setImageResource(R.drawable.vector_gender_male);
        }

        // 昵称
        TextView tvNickName = helper.getView(R.id.tv_nick_name);
        tvNickName.setText(nickName);

        ImageView ivReport = helper.getView(R.id.iv_report);
        if (item.isSelf()) {
            ivReport.setVisibility(View.GONE);
        } else {
            ivReport.setVisibility(View.GONE);
        }
        ivReport.setOnClickListener(v -> openReport(itemData, v));

        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Follow visibility uses the user info's isSelf, while ivMore, the room badge and the
        // letter button use the item's isSelf.
        if (isSelf) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }

        final boolean finalIsVip = isVip;
        final UserInfoEntity finalUserInfo = userInfo;
        // The callback opens the gift dialog through onGiftClick; the captured helper lets a
        // successful gift update this same row.
        final ScaleClickListener followClickListener = new ScaleClickListener();
        followClickListener.attachTo(tvFollow);
        followClickListener.setClickCallback((View v) ->
                onGiftClick(helper, item, finalUserInfo, itemData, v));

        bindNameTag(finalIsVip, helper, item);
        bindLikeUsers(helper, item);
        bindRoomBadge(helper, item);
        bindGiftList(helper, item);
        // The browse count is shown as the raw number followed by a fixed suffix.
        helper.setText(R.id.tv_browse, item.getShowNum() + "浏览");
    }

    /**
     * The dialog is tied to this post through setCtrId, and send errors are ignored. On success
     * the row is updated locally and a CircleSendGiftsEvent carrying the page source and ctrId is
     * posted.
     */
    private void showGiftDialog(BaseViewHolder helper, CircleInfoItemEntity circleItem, UserInfoEntity userInfo, long ctrId) {
        GiftDialog dialog = new GiftDialog(getActivity(), userInfo);
        dialog.setNotDimAmount(false);
        dialog.setScenes(11);
        dialog.setCtrId(ctrId);
        dialog.setOnGiveGiftCallBack(new GiftDialog.GiveGiftCallBackAdapter() {
            @Override
            public void onGiveGiftError(GiftItemEntity giftItem, Throwable e) {
            }

            @Override
            public void onGiveGiftSuccess(GiftItemEntity giftItem) {
                onGiftSent(helper, circleItem, giftItem);

                AppEventBus.getInstance().post(new CircleSendGiftsEvent(pageSource, ctrId));
            }
        });
        dialog.show();
    }

    /**
     * Without a gift item the recorded price is 0. An entry built from the current user's info in
     * UserInfoSp is set into the post's gift list, and the gift bar is rebound so the giver's
     * avatar appears without a reload.
     */
    private void onGiftSent(BaseViewHolder helper, CircleInfoItemEntity circleItem, GiftItemEntity giftItem) {
        long giftPrice = 0;
        if (giftItem != null) {
            giftPrice = giftItem.getgPrice();
        }

        circleItem.setGiftListItem(CircleGiftInfoEntity.createCircleGiftInfoData(
                UserInfoSp.getInstance().getUserInfo(), giftPrice));

        bindGiftList(helper, circleItem);
    }

    /**
     * Builds a fresh horizontal layout manager and GiftUserAdapter on every call, because the row
     * may be recycled from another post. An empty list, as judged by CollectionHelper.isEmpty,
     * hides both the avatar bar and the spacer under it. Tapping an avatar or the bar opens the
     * same gift list screen for this post.
     */
    private void bindGiftList(BaseViewHolder helper, CircleInfoItemEntity circleItem) {
        View giftHeadBottomSpace = helper.getView(R.id.giftHeadBottomSpace);
        RelativeLayout rlGiftRoot = helper.getView(R.id.rl_gift_root);
        // 投喂礼物列表头像
        RecyclerView recyclerView = helper.getView(R.id.dynamic_ry_head_icon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()); // 创建基于线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);  // 给recyclerView设置布局管理器
        List<CircleGiftInfoEntity> list = circleItem.getGiftList();
        logDebug("setGiftUserData() = list = " + list);

        if (CollectionHelper.isEmpty(list)) {
            giftHeadBottomSpace.setVisibility(View.GONE);
            rlGiftRoot.setVisibility(View.GONE);
        } else {
            giftHeadBottomSpace.setVisibility(View.VISIBLE);
            rlGiftRoot.setVisibility(View.VISIBLE);
        }
        // 设置适配器
        BaseQuickAdapter giftUserIconAdapter = new GiftUserAdapter(list);
        recyclerView.setAdapter(giftUserIconAdapter);

        giftUserIconAdapter.setOnItemClickListener((adapter, view, position) -> {
            onGiftItemClick(circleItem, adapter, view, position);
        });

        rlGiftRoot.setOnClickListener(v -> onGiftBarClick(circleItem, v));
    }

    /**
     * On the viewer's own posts the whole badge is hidden. Otherwise, room 0 hides it and pauses
     * the icon, room 1 picks the private or public style from isPrivate, and any other nonzero
     * value uses the third style. The click listener is set even when the badge is hidden.
     */
    private void bindRoomBadge(BaseViewHolder helper, CircleInfoItemEntity item) {
        LottieAnimationView ivRoomIcon = helper.getView(R.id.iv_room_icon);
        LinearLayout fateRoomGradientLayout = helper.getView(R.id.fate_room_gradient_layout);
        TextView tvFateRoom = helper.getView(R.id.tv_fate_room);
        fateRoomGradientLayout.setOnClickListener(v -> openRoom(item, v));

        if (item.isSelf()) {
            fateRoomGradientLayout.setVisibility(View.GONE);
        } else {
            int room = item.getRoom();
            if (room == 0) {
                ivRoomIcon.setVisibility(View.GONE);
                ivRoomIcon.pauseAnimation();
                fateRoomGradientLayout.setVisibility(View.GONE);
            } else {
                fateRoomGradientLayout.setVisibility(View.VISIBLE);
                ivRoomIcon.setVisibility(View.VISIBLE);
                if (room == 1) {
                    if (item.isPrivate()) {
                        // 私密
                        fateRoomGradientLayout.setBackgroundResource(R.drawable.vector_commontop3nav_new_cp5);
                        tvFateRoom.setText(R.string.private_room);
                    } else {
                        // 公开
                        fateRoomGradientLayout.setBackgroundResource(R.drawable.vector_commontop3nav_new_cp3);
                        tvFateRoom.setText(R.string.public_room);
                    }
                } else {
                    fateRoomGradientLayout.setBackgroundResource(R.drawable.vector_commontop3nav_new_cp4);
                    tvFateRoom.setText(R.string.roomTypeFate1);
                }

                // Starts the icon for a newly bound row; playVoiceAnimations restarts it for
                // visible rows after scrolling stops.
                ivRoomIcon.playAnimation();
            }
        }
    }

    /**
     * The icon switches to the second drawable once likeUserNum is positive. The click captures
     * likeUserNum at bind time, so loadLikeUsers calls this method again to refresh both the icon
     * and the captured count. The button is hidden on the viewer's own posts.
     */
    private void bindLikeUsers(BaseViewHolder helper, final CircleInfoItemEntity contentItem) {
        final TextView tvLetters = helper.getView(R.id.tv_letters);

        final int likeUserNum = contentItem.getLikeUserNum();
        final int uId = (int) contentItem.getUId();
        tvLetters.setVisibility(View.VISIBLE);
        if (likeUserNum > 0) {
            tvLetters.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.xgq_circle_letter_icon_2_vector, 0, 0);
        } else {
            tvLetters.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.xgq_circle_letter_icon_vector, 0, 0);
        }
        final ScaleClickListener scaleClickListener = new ScaleClickListener();
        scaleClickListener.attachTo(tvLetters);
        scaleClickListener.setClickCallback((View v) -> onLetterClick(uId, likeUserNum, helper, contentItem, v));

        if (contentItem.isSelf()) {
            tvLetters.setVisibility(View.GONE);
        } else {
            tvLetters.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A nonpositive id skips the request. On success the count is set to 1 and the letter button
     * is rebound with the same holder; failures are ignored.
     */
    private void loadLikeUsers(int uId, BaseViewHolder helper, CircleInfoItemEntity contentItem) {
        if (uId <= 0) {
            return;
        }
        UserApi.requestUserOp(uId, new ApiCallback2<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object resultData) {
                if (contentItem != null) {
                    contentItem.setLikeUserNum(1);
                }
                bindLikeUsers(helper, contentItem);
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * The tag text comes from UserInfoTextFormatter. An empty result hides the tag; otherwise the
     * background marks VIP users.
     */
    private void bindNameTag(boolean isVip, BaseViewHolder helper, CircleInfoItemEntity item) {
        final TextView tvNameTag = helper.getView(R.id.tv_name_tag);
        String userTag = UserInfoTextFormatter.formatDefaultSummary(item.getUserInfo());
        tvNameTag.setText(userTag);
        if (TextUtils.isEmpty(userTag)) {
            tvNameTag.setVisibility(View.GONE);
        } else {
            tvNameTag.setVisibility(View.VISIBLE);
            if (isVip) {
                tvNameTag.setBackgroundResource(R.drawable.vector_tag_vip_vector);
            } else {
                tvNameTag.setBackgroundResource(R.drawable.vector_tag_vector);
            }
        }
    }

    /**
     * Liked posts get the filled icon, the highlight color and the liked label; the count shows
     * only when likeNum is above 0. The click listener captures this item, so it is set again on
     * each bind and never acts on the previous item of a recycled row.
     */
    private void bindLikeButton(BaseViewHolder helper, CircleInfoItemEntity item) {
        final LinearLayout btnLike = helper.getView(R.id.btn_like);
        final ImageView ivLike = helper.getView(R.id.iv_like);
        final TextView tvLike = helper.getView(R.id.tv_like);
        final TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        if (item.isLike()) {
            ivLike.setImageResource(R.drawable.xgq_circle_red_liked_vector);
            tvLikeNum.setTextColor(ResourceUtils.getColor(
                    R.color.cf550a8));
            tvLike.setText("已赞");
        } else {
            ivLike.setImageResource(R.drawable.xgq_circle_red_like_vector);
            tvLikeNum.setTextColor(ResourceUtils.getColor(
                    R.color.cffffff));
            tvLike.setText("点赞");
        }

        if (item.getLikeNum() > 0) {
            tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            tvLikeNum.setVisibility(View.GONE);
        }
        tvLikeNum.setText(item.getLikeNumText());
        btnLike.setOnClickListener(v -> onLikeButtonClick(helper, item, v));
    }

    /**
     * A video post shows the cover of its first media item with a play button. Any other post puts
     * its images into a grid whose column count comes from getSpanCount, and an empty media list
     * hides the grid. Each branch hides the other container, since a recycled row may have shown
     * either one.
     */
    private void bindMedia(BaseViewHolder helper, CircleInfoItemEntity item) {
        CircleInfoEntity itemData = item.getCircleInfo();

        FrameLayout fullContainer = helper.getView(R.id.video_content_layout);
        ImageView ivCover = helper.getView(R.id.iv_video_cover);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        RecyclerView rvGridMedia = helper.getView(R.id.rv_media);
        if (itemData.isVideo()) {
            // 视频
            CircleInfoMediaEntity mediaItem = itemData.getFirstMediaData();

            fullContainer.setVisibility(View.VISIBLE);
            rvGridMedia.setVisibility(View.GONE);
            ImageLoader.loadIntoView(ivCover, mediaItem.getUrlShow(), R.color.cffffff);

            ivPlay.setOnClickListener((v) -> onVideoClick(item, v));
        } else {
            // 图片
            fullContainer.setVisibility(View.GONE);
            rvGridMedia.setVisibility(View.VISIBLE);
            int spanCount = itemData.getSpanCount();
            // A new GridLayoutManager and MediaGridAdapter are created on every bind, so the grid
            // matches this item's span count and list.
            rvGridMedia.setLayoutManager(new GridLayoutManager(activity, spanCount));
            List<CircleInfoMediaEntity> mediaList = itemData.getMediaList();
            BaseQuickAdapter adapter = new MediaGridAdapter(spanCount, mediaList);
            rvGridMedia.setAdapter(adapter);

            adapter.setOnItemClickListener((a, v, position) -> {
                onMediaClick(item, a, v, position);
            });

            if (CollectionHelper.isEmpty(mediaList)) {
                rvGridMedia.setVisibility(View.GONE);
            } else {
                rvGridMedia.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the static heart while the Lottie animation plays and shows it again when the
     * animation ends.
     */
    private void playLikeAnim(BaseViewHolder helper, CircleInfoItemEntity resultData) {
        final LottieAnimationView ivLikeLottie = helper.getView(R.id.iv_like_lottie);
        final ImageView ivLike = helper.getView(R.id.iv_like);
        ivLikeLottie.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.INVISIBLE);
        ivLikeLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivLikeLottie.setVisibility(View.GONE);
                ivLike.setVisibility(View.VISIBLE);
                Logger3.e("playLikeAnim() - onAnimationEnd()");
            }
        });
        ivLikeLottie.playAnimation();
    }

    // 播放可见条目中的房间图标动画
    private void playVoiceAnimations() {
        // Visible here includes partly visible rows. Rows whose holder is missing or of another
        // type, or whose icon is GONE, are only logged.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            if (viewHolder == null) {
                Logger3.e("playVideoAnim() - viewHolder = null");
            } else if (!(viewHolder instanceof BaseViewHolder)) {
                Logger3.e("viewHolder is not instanceof BaseViewHolder");
            } else {
                LottieAnimationView fateVoiceAnimView = ((BaseViewHolder) viewHolder).getView(R.id.iv_room_icon);
                if (fateVoiceAnimView == null) {
                    Logger3.e("fateVoiceAnimView = null");
                } else if (fateVoiceAnimView.getVisibility() == View.GONE) {
                    Logger3.e("fateVoiceAnimView visibility is GONE");
                } else {
                    fateVoiceAnimView.playAnimation();
                }
            }
        }
    }

    private void logDebug(Object msg) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Log.d("VoideShow", "" + msg);
    }

    /**
     * True only while this adapter is registered as a listener on the shared AssistPlayer;
     * autoPlayVisible does nothing otherwise.
     */
    public boolean doPlayVideo() {
        return AssistPlayer.getSharedInstance().containsPlayerEventListener(this);
    }

    /**
     * 自动播放可见区域内的视频
     */
    public void autoPlayVisible() {
        if (!doPlayVideo()) {
            return;
        }

        // Prefers completely visible rows. If none of them holds a video, or none is completely
        // visible (NO_POSITION), it falls back to rows that are only partly visible.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        if (!hasVideoInRange(first, last)) {
            first = layoutManager.findFirstVisibleItemPosition();
            last = layoutManager.findLastVisibleItemPosition();
            logDebug(doPlayVideo() + " : " + Integer.toHexString(hashCode()) +
                    " playFixVideoView from " + first + " to " + last);
            autoPlayRange(first, last);
            return;
        }

        autoPlayRange(first, last);
    }

    /**
     * Walks the range from top to bottom. For each row with a video container, it first checks the
     * playing row and then tries to play this row if at least half of its container is visible.
     * playVideoAt rejects non-video items, so image rows fall through. For example, a 600 px
     * container stops at 200 px visible or less and starts at 300 px or more.
     */
    private void autoPlayRange(int first, int last) {
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            if (viewHolder == null) {
                logDebug("playFixVideoView: " + i + " view holder is null");
                continue;
            }

            if (!(viewHolder instanceof BaseViewHolder)) {
                continue;
            }

            FrameLayout videoContentLayout = ((BaseViewHolder) viewHolder).getView(R.id.video_content_layout);
            if (videoContentLayout == null) {
                logDebug("videoContentLayout is null");
                continue;
            }

            if (currentPlayingView != null) {
                View previousPlayingView = currentPlayingView;
                int visibility = visibleHeight(previousPlayingView);
                if (visibility <= previousPlayingView.getHeight() / 3) {
                    logDebug("stop play video: " + visibility
                            + ", play height: " + previousPlayingView.getHeight());
                    // Stopping also clears currentPlayingView, so a later row that reaches half
                    // visibility can take over.
                    AssistPlayer.getSharedInstance().stop();
                    hideVideoCover(previousPlayingView);
                    currentPlayingView = null;
                }
            }

            int visibleHeight = visibleHeight(videoContentLayout);
            logDebug("visible height: " + visibleHeight
                    + ", videoContentLayout height: " + videoContentLayout.getHeight());
            if (visibleHeight >= videoContentLayout.getHeight() / 2) {
                // 播放上面可见的halfVisibleVideoView

                boolean ret = playVideoAt(videoContentLayout, i);
                logDebug("playFixVideoView playVideo: " + i + ", " + ret);
                if (ret) {
                    // Leaving the loop after the first success means at most one video is started
                    // per settle.
                    break;
                }
            }
        }
    }

    /**
     * Restores the cover and play icon to full opacity with no delay, undoing the fade in
     * onPlayerEvent so a stopped row shows its cover again; null is ignored.
     */
    private void hideVideoCover(View view) {
        if (view != null) {
            view.findViewById(R.id.iv_video_cover).animate().alpha(1f).setDuration(0).start();
            view.findViewById(R.id.playIconIv).animate().alpha(1f).setDuration(0).start();
        }
    }

    private boolean hasVideoInRange(int first, int last) {
        // NO_POSITION means no row qualified, so there is no range to scan.
        if (first == RecyclerView.NO_POSITION) {
            return false;
        }

        for (int i = first; i <= last; i++) {
            if (isVideoItem(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same header offset as playVideoAt. Any failure, such as an index past the list
     * or a missing circle info or media item, is caught and logged, and the position counts as
     * non-video.
     */
    private boolean isVideoItem(int position) {
        try {
            int currentPosition = position;
            if (getHeaderLayoutCount() > 0 && currentPosition > 0) {
                currentPosition -= 1;
            }
            CircleInfoItemEntity item = mData.get(currentPosition);
            return item.getCircleInfo().getFirstMediaData().isVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 计算 view 在列表与屏幕范围内的可见高度
    private int visibleHeight(View view) {
        if (view == null) {
            return 0;
        }

        int[] ulocation = new int[2];
        recyclerView.getLocationOnScreen(ulocation);
        int listY = ulocation[1];

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewY = location[1];
        int viewHeight = view.getHeight();

        // Starts from the full height and trims one side. For example, list top 200, view top 150
        // and height 600 give 600 + (150 - 200) = 550. A view starting at 1700 that overflows a
        // 2000 px screen gives 2000 - 1700 = 300. A view entirely above the list top gives zero or
        // a negative value.
        int visible = viewHeight;

        if (viewY <= listY) {
            visible = visible + (viewY - listY);

        } else if (viewY + viewHeight >= ScreenUtils.getScreenHeight()) {
            visible = ScreenUtils.getScreenHeight() - location[1];
        }

        return visible;
    }

    /**
     * Looks up the row's view again by position. If the passed view is that row's container, the
     * shared player is playing and the video container has a child, the row counts as already
     * playing and true is returned without restarting.
     */
    private boolean playVideoAt(View view, int position) {
        logDebug("playVideo: current view: " + view);
        View viewAtPosition = recyclerView.getLayoutManager().findViewByPosition(position);
        if (viewAtPosition == null) {
            logDebug("item view null");
            return false;
        }

        FrameLayout fullContainer = viewAtPosition.findViewById(R.id.video_content_layout);
        FrameLayout videoContainer = viewAtPosition.findViewById(R.id.video_container);

        if (view == fullContainer && AssistPlayer.getSharedInstance().isPlaying()) {
            logDebug("playVideo current view playing: count " + videoContainer.getChildCount());
            if (videoContainer.getChildCount() > 0) {
                return true;
            }
        }

        // When getHeaderLayoutCount() is positive, every position above 0 is shifted down by one before lookup.
        // Position 3 reads item 2, and position 0 is never shifted.
        int truePosition = position;
        if (getHeaderLayoutCount() > 0 && truePosition > 0) {
            truePosition = truePosition - 1;
        }

        CircleInfoItemEntity entity = getItem(truePosition);
        // A missing item is reported as not played, so autoPlayRange keeps scanning.
        if (entity == null) {
            return false;
        }

        CircleInfoMediaEntity mediaItem = entity.getCircleInfo().getFirstMediaData();
        if (mediaItem != null && mediaItem.isVideo()) {
            logDebug("play video item: " + mediaItem.getUrl() + "; truePosition: " + truePosition);

            // The previous row's cover is restored before the new video starts. currentPlayingView
            // is set right after play is called, so onPlayerEvent fades the new row's cover.
            hideVideoCover(currentPlayingView);
            playVideoMedia(videoContainer, mediaItem);
            currentPlayingView = fullContainer;
            return true;
        }
        return false;
    }

    /**
     * Only the event the log names as render start changes the UI. It fades the current row's
     * cover and play icon to transparent over 300 ms, provided that row's video container has a
     * child. The other listed codes are only logged.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99015) {
            logDebug("onPlayerEvent RENDER_START");

            View view = currentPlayingView;
            if (view != null) {
                FrameLayout videoContainer = view.findViewById(R.id.video_container);
                int childCount = videoContainer.getChildCount();
                if (childCount > 0) {
                    view.findViewById(R.id.iv_video_cover).animate().alpha(0f).setDuration(300).start();
                    view.findViewById(R.id.playIconIv).animate().alpha(0f).setDuration(300).start();
                }
                logDebug("videoContainer child count: " + childCount + ", " + doPlayVideo());
            }

        } else if (eventCode == -99028) {
            logDebug("PLAYER_EVENT_ON_TIMED_TEXT_ERROR");

        } else if (eventCode == -99052) {
            logDebug("PLAYER_EVENT_ON_PROVIDER_DATA_ERROR");

        } else if (eventCode == -99004) {
            logDebug("onPlayerEvent ON_START");

        } else if (eventCode == -99007) {
            logDebug("onPlayerEvent ON_STOP");
        }
    }

    /**
     * The URL is passed through VideoCacheProxy before playback, and caching on the data source
     * itself is turned off. The shared player then plays into this row's video container.
     */
    private void playVideoMedia(FrameLayout videoContainer, CircleInfoMediaEntity mediaItem) {
        String mediaUrl = mediaItem.getUrl();
        logDebug("do real playVideo: " + mediaUrl
                + "; in view: " + videoContainer + "; " + videoContainer.getChildCount());
        String cacheUrl = VideoCacheProxy.getInstance().getProxyUrl(mediaUrl);
        ExoDataSource dataSource = new ExoDataSource(cacheUrl, new DefaultExoSourceListener());
        dataSource.setCacheEnabled(false);
        dataSource.setTitle("");
        AssistPlayer.getSharedInstance().play(videoContainer, dataSource);
    }
}
