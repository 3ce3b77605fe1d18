/*
 * Binds each recommended-user row: avatar, VIP flag, online status, a room label with wave and
 * voice animation, base info, nickname, like control, intro text, and either an album strip or VIP
 * styling. A header with a title and an action view sits above the rows, so adapter positions are
 * offset by the header count. When scrolling settles, the animation view in each visible row is
 * played again. Taps open the VIP page, a personal page, a photo viewer or a letter session. A
 * like request is sent only for a user not yet liked; on success it bumps the count and redraws
 * the like button of the row still showing that item.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserStatusEntity;
import com.bramelix.yingsi.core.bo.home.RecommendHotUserEntity;
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity;
import com.bramelix.yingsi.ui.activitys.home.LifePhotoDetailActivity;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.widget.AnimImageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.FlashAnimImageView;
import com.bramelix.yingsi.ui.widget.HeartbeatAnimImageView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.megvii.meglive_sdk.R;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.widget.HorizontalImageRecyclerView;
import com.ixriza.xgq.widget.WaveView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecommendHotUserAdapter extends BaseItemAdapter<RecommendHotUserEntity> {
    /**
     * Start point for every page opened from a tap.
     */
    public final Activity activity;
    public final RecyclerView recyclerView;

    /**
     * Called after the view-all tap in a VIP row has already opened the VIP page.
     */
    @Nullable
    public Function0<Unit> viewMoreClickListener;

    /**
     * Called when the header action view is tapped; null means the tap does nothing.
     */
    @Nullable
    public Function0<Unit> playButton;

    /** Set by the host: reload the list, or the next page, when the user asks to retry. */
    @Nullable
    public Runnable refreshRetryAction;

    @Nullable
    public Runnable loadMoreRetryAction;

    public RecommendHotUserAdapter(Activity activity, RecyclerView recyclerView) {
        super(R.layout.item_recommend_hot_user, new ArrayList());
        this.activity = activity;
        this.recyclerView = recyclerView;
        // Animations are restarted only when scrolling reaches SCROLL_STATE_IDLE, not on every
        // scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleAnims();
                }
            }
        });
        setHeaderAndEmpty(true);
        // The header is added before any data, which is why sendLike subtracts
        // getHeaderLayoutCount() from the adapter position.
        ItemHeaderBinding binding = ItemHeaderBinding.inflate(LayoutInflater.from(activity));
        binding.title.setText(R.string.recommend_hot_users);
        ViewUtils.setOnClick(binding.actionView, () -> onHeaderClick());
        addHeaderView(binding.getRoot());
    }

    private Activity getActivity() {
        return activity;
    }

    private void playVisibleAnims() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requires a LinearLayoutManager. Layout positions include the header row, and any holder
        // lacking a usable fate_voice view is logged and skipped.
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        while (findFirstVisibleItemPosition <= lastVisibleItemPosition) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(findFirstVisibleItemPosition);
            if (holder == null) {
                Logger3.e("playVideoAnim() - viewHolder = null");
            } else if (!(holder instanceof com.chad.library.adapter.base.BaseViewHolder)) {
                Logger3.e("viewHolder is not instanceof BaseViewHolder");
            } else {
                // getView can yield null when that row's layout has no such view.
                LottieAnimationView fateVoiceAnimView = (LottieAnimationView) ((com.chad.library.adapter.base.BaseViewHolder) holder).getView(R.id.fate_voice);
                if (fateVoiceAnimView == null) {
                    Logger3.e("fateVoiceAnimView = null");
                } else if (fateVoiceAnimView.getVisibility() == View.GONE) {
                    Logger3.e("fateVoiceAnimView visibility is GONE");
                } else {
                    fateVoiceAnimView.playAnimation();
                }
            }
            findFirstVisibleItemPosition++;
        }
    }

    /**
     * Holders are recycled, so each branch below sets visibility, colors, animations and listeners
     * both ways; dropping an else branch would leak the previous row's state into this one.
     */
    @Override
    public void convert(final com.chad.library.adapter.base.BaseViewHolder holder, final RecommendHotUserEntity item) {
        boolean isVip;
        String nickName;
        UserStatusEntity userStatusEntity;
        int online;
        int room;
        UserInfoEntity userInfo = item.getUserInfo();
        boolean isVuser = item.isVuser();
        final String signatureOrProposal = UserInfoTextFormatter.getSignatureOrProposal(userInfo);
        // Missing user info falls back to a non-VIP, empty-nickname, offline row.
        if (userInfo != null) {
            isVip = userInfo.getIsVip() == 1;
            nickName = userInfo.getNickName();
            userStatusEntity = userInfo.getStatus();
        } else {
            isVip = false;
            nickName = "";
            userStatusEntity = null;
        }
        AvatarLayout avatarLayout = (AvatarLayout) holder.getView(R.id.avatarLayout);
        avatarLayout.setUserInfo(userInfo);
        // isVuser and userInfo are captured now; the next bind replaces the listener.
        avatarLayout.setOnClickListener(view -> onAvatarClick(isVuser, userInfo, view));
        ImageView vipFlag = (ImageView) holder.getView(R.id.iv_vip_flag);
        if (isVip) {
            vipFlag.setVisibility(View.VISIBLE);
        } else {
            vipFlag.setVisibility(View.GONE);
        }
        if (userStatusEntity != null) {
            online = userStatusEntity.getOnline();
            room = userStatusEntity.getRoom();
        } else {
            online = 0;
            room = 0;
        }
        ImageView onlineStatus = (ImageView) holder.getView(R.id.iv_online_status);
        // Status 0 hides the icon, 1 shows online, 2 shows in-room, and any other value also hides
        // it.
        if (online == 0) {
            onlineStatus.setVisibility(View.GONE);
        } else {
            onlineStatus.setVisibility(View.VISIBLE);
            if (online == 1) {
                onlineStatus.setImageResource(R.drawable.status_online);
            } else if (online == 2) {
                onlineStatus.setImageResource(R.drawable.status_in_room);
            } else {
                onlineStatus.setVisibility(View.GONE);
            }
        }
        WaveView roomLayoutWave = (WaveView) holder.getView(R.id.wave_view);
        roomLayoutWave.setDuration(2600L);
        roomLayoutWave.setStyle(Paint.Style.FILL);
        LottieAnimationView fateVoiceAnimView = (LottieAnimationView) holder.getView(R.id.fate_voice);
        LinearLayout roomLayout = (LinearLayout) holder.getView(R.id.ll_room);
        TextView roomTypeText = (TextView) holder.getView(R.id.tv_roomType);
        // Room 0 stops and hides the label, wave and animation. Room 1 picks the private or public
        // style from item.isPrivate(), and any other non-zero room uses the blind-date style.
        if (room == 0) {
            fateVoiceAnimView.setVisibility(View.GONE);
            fateVoiceAnimView.pauseAnimation();
            roomLayout.setVisibility(View.GONE);
            roomLayoutWave.stopImmediately();
            roomLayoutWave.setVisibility(View.INVISIBLE);
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            fateVoiceAnimView.setVisibility(View.VISIBLE);
            if (room == 1) {
                if (item.isPrivate()) {
                    roomLayoutWave.setColor(Color.parseColor("#FF8D1A"));
                    roomLayout.setBackgroundResource(R.drawable.room_label_private_bg);
                    roomTypeText.setText(R.string.room_label_private);
                } else {
                    roomLayoutWave.setColor(Color.parseColor("#AC50F6"));
                    roomLayout.setBackgroundResource(R.drawable.room_label_public_bg);
                    roomTypeText.setText(R.string.room_label_public);
                }
            } else {
                roomLayoutWave.setColor(Color.parseColor("#FE3858"));
                roomLayout.setBackgroundResource(R.drawable.room_label_blind_date_bg);
                roomTypeText.setText(R.string.room_label_blind_date);
            }
            roomLayoutWave.start();
            roomLayoutWave.setVisibility(View.VISIBLE);
            // Played here for rows bound on screen; playVisibleAnims plays them again after
            // scrolling stops.
            fateVoiceAnimView.playAnimation();
        }
        UserLabelTextView userBaseInfoTextView = (UserLabelTextView) holder.getView(R.id.tv_base_info);
        userBaseInfoTextView.setUserInfo(item.getUserInfo());
        TextView nicknameText = (TextView) holder.getView(R.id.tv_nickname);
        nicknameText.setText(nickName);
        bindLikeButton(holder, item);
        final TextView introText = (TextView) holder.getView(R.id.tv_intro);
        introText.setText(signatureOrProposal);
        // Null or empty intro text collapses the view.
        if (TextUtils.isEmpty(signatureOrProposal)) {
            introText.setVisibility(View.GONE);
        } else {
            introText.setVisibility(View.VISIBLE);
        }
        ViewGroup topLayout = (ViewGroup) holder.getView(R.id.main);
        FlashAnimImageView flashAnimImageView = (FlashAnimImageView) holder.getView(R.id.flashAnimImageView);
        final View lineView = holder.getView(R.id.line);
        final HorizontalImageRecyclerView albumRecyclerView = (HorizontalImageRecyclerView) holder.getView(R.id.mRecyclerView);
        // The album strip is capped at 3 images through setMaxSize.
        albumRecyclerView.setMaxSize(3);
        final ImageFilterView viewAllImageView = (ImageFilterView) holder.getView(R.id.iv_view_all);
        // VIP rows clear the album and its click and show the view-all icon. Tapping that icon
        // opens the VIP page through onAvatarClick and then calls viewMoreClickListener.
        if (isVuser) {
            topLayout.setBackgroundColor(ResourceUtils.getColor(R.color.recommend_vip_top_bg));
            nicknameText.setTextColor(ResourceUtils.getColor(R.color.recommend_vip_text));
            introText.setTextColor(ResourceUtils.getColor(R.color.recommend_vip_text));
            introText.setMaxLines(2);
            userBaseInfoTextView.setTextColor(ResourceUtils.getColor(R.color.recommend_vip_text));
            flashAnimImageView.setVisibility(View.VISIBLE);
            flashAnimImageView.startAnim();
            albumRecyclerView.setImages(null);
            albumRecyclerView.setOnItemClick(null);
            lineView.setVisibility(View.VISIBLE);
            viewAllImageView.setVisibility(View.VISIBLE);
            viewAllImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendHotUserAdapter.this.onAvatarClick(isVuser, item.getUserInfo(), view);
                    if (RecommendHotUserAdapter.this.viewMoreClickListener != null) {
                        RecommendHotUserAdapter.this.viewMoreClickListener.invoke();
                    }
                }
            });
        } else {
            topLayout.setBackground(null);
            nicknameText.setTextColor(ResourceUtils.getColor(R.color.letter_tab_room_normal));
            introText.setTextColor(ResourceUtils.getColor(R.color.recommend_intro_text));
            introText.setMaxLines(1);
            userBaseInfoTextView.setTextColor(ResourceUtils.getColor(R.color.recommend_intro_text));
            flashAnimImageView.setVisibility(View.GONE);
            flashAnimImageView.stopAnim();
            viewAllImageView.setVisibility(View.INVISIBLE);
            viewAllImageView.setOnClickListener(null);
            // onAlbumImageClick casts these entries to HorizontalImageRecyclerView.Image, so the
            // list must hold only that type.
            final List albumImages = item.getAlbumImages();
            // The divider line shows only when there are no album images.
            if (albumImages == null || albumImages.isEmpty()) {
                lineView.setVisibility(View.VISIBLE);
                albumRecyclerView.setOnItemClick(null);
            } else {
                lineView.setVisibility(View.INVISIBLE);
                // The listener captures this row's list, so a tap opens the viewer on the images
                // bound here.
                albumRecyclerView.setOnItemClick((position, imageItem, view) -> onAlbumImageClick(albumImages, position, imageItem, view));
            }
            albumRecyclerView.setImages(albumImages);
        }
    }

    /**
     * view is unused; VIP users lead to the member-services VIP page, and others to the personal
     * home page for userInfo.
     */
    public final void onAvatarClick(boolean isVuser, UserInfoEntity userInfo, View view) {
        if (isVuser) {
            MemberServicesActivity.openVipPage(getActivity());
        } else {
            PersonalHomePageActivity.Companion.start(getActivity(), userInfo);
        }
    }

    public final void onAlbumImageClick(List list, int position, HorizontalImageRecyclerView.Image imageItem, View view) {
        // Converts every image in the row, not only the tapped one, and opens the viewer at the
        // tapped position so swiping reaches the rest.
        ArrayList<UserAlbumEntity> albumList = new ArrayList<>(list.size());
        for (HorizontalImageRecyclerView.Image image : (List<HorizontalImageRecyclerView.Image>) list) {
            albumList.add(UserAlbumEntity.createViewImages(image.getImage()));
        }
        LifePhotoDetailActivity.start(getActivity(), albumList, position, false);
    }

    public final void onHeaderClick() {
        if (playButton != null) {
            playButton.invoke();
        }
    }

    public final void onLikeClick(int uId, int likeNum, com.chad.library.adapter.base.BaseViewHolder holder, RecommendHotUserEntity recommendHotUserEntity) {
        // uId 0 is the default for a row with no entity, so nothing happens.
        if (uId == 0) {
            return;
        }
        // The letter session always opens; the like is sent only when likeNum, captured at bind
        // time, is 0 or less.
        LetterSessionActivity.start(getActivity(), uId);
        if (likeNum <= 0) {
            sendLike(uId, holder, recommendHotUserEntity);
        }
    }

    public final void sendLike(int uId, final com.chad.library.adapter.base.BaseViewHolder holder, final RecommendHotUserEntity item) {
        // Non-positive ids are dropped before any request.
        if (uId <= 0) {
            return;
        }
        // Failures are ignored, leaving the count and button unchanged.
        UserApi.requestUserOp(uId, new ApiCallback2<Object>() {
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(int code, String message, Object data) {
                if (item != null) {
                    // Increments the count on the entity itself, so later binds of any holder show
                    // the liked state.
                    item.setLikeNumIncrement(1);
                }
                // Rebind only while the holder still shows this entity; a recycled row picks up
                // the new count when it is next bound.
                int position = holder.getAdapterPosition() - RecommendHotUserAdapter.this.getHeaderLayoutCount();
                if (position >= 0 && position < RecommendHotUserAdapter.this.getData().size()
                        && RecommendHotUserAdapter.this.getData().get(position) == item) {
                    RecommendHotUserAdapter.this.bindLikeButton(holder, item);
                }
            }
        });
    }

    /**
     * Reads isVuser, likeNum and uId from the entity; a null entity gives a non-VIP row with id 0
     * and no likes.
     */
    public final void bindLikeButton(final com.chad.library.adapter.base.BaseViewHolder holder, final RecommendHotUserEntity recommendHotUserEntity) {
        boolean isVuser;
        int likeNum;
        int uId;
        if (recommendHotUserEntity != null) {
            isVuser = recommendHotUserEntity.isVuser();
            likeNum = recommendHotUserEntity.getLikeNum();
            uId = recommendHotUserEntity.getUId();
        } else {
            isVuser = false;
            uId = 0;
            likeNum = 0;
        }
        AnimImageView mLikeButton = (AnimImageView) holder.getView(R.id.btn_like);
        HeartbeatAnimImageView mLikeHeartLottie = (HeartbeatAnimImageView) holder.getView(R.id.likeHeartLottie);
        // VIP rows replace the like button with the heartbeat animation; the hidden button still
        // gets the click listener below.
        if (isVuser) {
            mLikeButton.setVisibility(View.GONE);
            mLikeHeartLottie.setVisibility(View.VISIBLE);
            mLikeHeartLottie.startAnim();
        } else {
            mLikeButton.setVisibility(View.VISIBLE);
            mLikeHeartLottie.stopAnim();
            mLikeHeartLottie.setVisibility(View.GONE);
            // Any positive count shows the liked image; 0 or less shows the empty one.
            if (likeNum > 0) {
                mLikeButton.setImageResource(R.drawable.like_button_liked);
            } else {
                mLikeButton.setImageResource(R.drawable.like_button_empty);
            }
        }
        // The listener captures the current uId and likeNum, which is why sendLike rebinds after
        // success: the next tap then sees the new count and only opens the session.
        mLikeButton.setOnClickAnimListener(() -> onLikeClick(uId, likeNum, holder, recommendHotUserEntity));
    }
}
