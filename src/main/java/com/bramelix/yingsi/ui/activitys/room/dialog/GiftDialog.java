package com.bramelix.yingsi.ui.activitys.room.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.ActivityTracker;
import com.bramelix.yingsi.App;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.GiftItemListV2;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.UserConfigAdRoomGiftEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoRelationEntity;
import com.bramelix.yingsi.core.bo.mine.BackpackEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomGiveGiftBatchList;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.bramelix.yingsi.core.events.GiftDataUpdateEvent;
import com.bramelix.yingsi.core.events.GiftDownloadFailEvent;
import com.bramelix.yingsi.core.events.room.GiveGiftRewardEvent;
import com.bramelix.yingsi.core.events.room.RoomGiveGiftSuccessEvent;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;
import com.bramelix.yingsi.core.sp.SelfConfigSp;
import com.bramelix.yingsi.ui.activitys.room.widget.BackpackListView;
import com.bramelix.yingsi.ui.activitys.room.widget.GiftPageView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;
import com.megvii.meglive_sdk.R;
import com.ixriza.xgq.features.room.manager.RoomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.AppEventBus;
import unnamed.AppLinkHelper;
import unnamed.Balance;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.GiftAndRoomMessages;
import unnamed.GiftCountPopupWindow;
import unnamed.GiftPageAdapter;
import unnamed.Logger3;
import unnamed.RoomController;
import unnamed.RoomStateUtils;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.ViewClickListener;
import unnamed.WalletApi;

/**
 * 送礼物对话框
 * 对话框内对象:
 * <ul>
 * <li>场景变量 scenes</li>
 * <li>单聊{@link GiftDialog#mUserInfo}</li>
 * <li>房间状态{@link GiftDialog#mRoomStatus}</li>
 * <li>是否添加好友{@link GiftDialog#isAddFriend}</li>
 * </ul>
 */
public class GiftDialog extends BlindDateBaseDialog {

    /**
     * When true, show() removes the background dim.
     */
    boolean isNotDimAmount = true;

    public static final int SCENES_ADD_FRIEND = 4; //添加好友
    public static final int SCENES_NONE = 0;        // 未分场景
    public static final int TAB_GIFT = 0;
    public static final int TAB_BACKPACK = 1;
    public static final int SCENES_IM = 1;// 私聊送礼
    public static final int SCENES_BLIND_DATE_N2N = 3;  //盲约非1V1
    public static final int SCENES_BLINE_DATE_121 = 2;   //盲约1v1
    public static final int SCENES_USER_PAGE = 5;   //用户个人页
    public static final int SCENES_TIMELINE = 11; // 时间轴
    public static final int SCENES_SINGLE_LIVE = 12; //直播间


    public interface GiftGiveListener {

        void onSelectGift(GiftItemEntity giftItemData);

        void onGiveGift(GiftItemEntity giftItemData);
    }

    /**
     * This is sent only with paid gifts (sendGiftBatch); set it through setCtrId before the user
     * sends.
     */
    long mCtrId = 0;

    public interface GiveGiftCallBack {
        void onGiveGiftSuccess(GiftItemEntity giftItemData);

        void onGiveGiftError(GiftItemEntity giftItemData, Throwable throwable);
    }

    private GiveGiftCallBack onGiveGiftCallBack;

    /**
     * Makes the error callback a no-op, so callers only need to handle success.
     */
    public abstract static class GiveGiftCallBackAdapter implements GiveGiftCallBack {
        @Override
        public void onGiveGiftError(GiftItemEntity giftItemData, Throwable throwable) {

        }
    }


    private int mTab;

    @Nullable
    final RoomController mRoomStatus;
    int mScenes;
    @Nullable
    UserInfoEntity mUserInfo;
    final boolean isAddFriend;
    private long mCurGiftItemId;

    final AvatarLayout mAvatarView;
    final TextView mNicknameView;
    final TextView mMyRoseNum;
    final TextView mBtnRecharge;
    final TextView mBtnSendGift;
    final TextView mSendGiftAddFriendTip;
    final ImageView mRightArrowView;
    final ViewPager mViewPager;
    final XgqViewPagerIndicator mIndicator;
    final LinearLayout mTitleRightLayout;

    private final View mGiftAdLayout;
    private final View mGiftAdContentLayout;
    private final CustomImageView mGiftAdIconView;
    private final TextView mGiftAdText1;
    private final TextView mGiftAdText2;
    private final TextView mGiftAdBtnText;

    private final View mGiftContentLayout;

    GiftPageView mGiftListView;         // 礼物
    BackpackListView mBackpackListView; // 背包

    private final View mBtnCountView;            // 数量选择按钮
    private final TextView mTvCountView;
    private final ImageView mIvCountArrowView;

    private final Activity mActivity;
    private Toast mToast;

    public GiftDialog(@NonNull Activity activity) {
        this(activity, null);
    }

    public GiftDialog(@NonNull Activity activity, UserInfoEntity userInfoEntity) {
        this(activity, userInfoEntity, null);
    }

    public GiftDialog(@NonNull Activity activity, UserInfoEntity userInfo, RoomController roomStatus) {
        this(activity, userInfo, roomStatus, false, null, 0, TAB_GIFT, SCENES_NONE);
    }

    public GiftDialog(
            @NonNull Activity activity,
            @Nullable UserInfoEntity userInfo,
            @Nullable RoomController roomStatus,
            boolean isAddFriend,
            GiftItemListV2 roomGiftItemList,
            long curGiftItemId,
            int tab,
            int scenes) {
        super(activity);
        mActivity = activity;
        this.mUserInfo = userInfo;
        this.mRoomStatus = roomStatus;
        this.isAddFriend = isAddFriend;
        this.mCurGiftItemId = curGiftItemId;
        this.mTab = tab;
        this.mScenes = scenes;
        mAvatarView = (AvatarLayout) findViewById(R.id.av_user_head_img);
        mNicknameView = (TextView) findViewById(R.id.tv_user_nick_name);
        mMyRoseNum = (TextView) findViewById(R.id.tv_my_rose_num);
        mBtnRecharge = (TextView) findViewById(R.id.btn_recharge);
        mBtnSendGift = (TextView) findViewById(R.id.btn_send_gift);
        mSendGiftAddFriendTip = (TextView) findViewById(R.id.tv_send_gift_add_friend_tip);
        mRightArrowView = (ImageView) findViewById(R.id.iv_right_arrow);
        mViewPager = (ViewPager) findViewById(R.id.goods_view_pager);
        mIndicator = (XgqViewPagerIndicator) findViewById(R.id.goods_view_pager_indicator);
        mTitleRightLayout = (LinearLayout) findViewById(R.id.ll_svg_user_info_bar);

        mGiftAdLayout = findViewById(R.id.fl_gift_ad_layout);
        mGiftAdContentLayout = findViewById(R.id.ll_gift_ad_content);
        mGiftAdIconView = findViewById(R.id.iv_gift_ad_icon);
        mGiftAdText1 = findViewById(R.id.tv_gift_ad_text1);
        mGiftAdText2 = findViewById(R.id.tv_gift_ad_text2);
        mGiftAdBtnText = findViewById(R.id.tv_gift_ad_btn_text);

        mGiftContentLayout = findViewById(R.id.v_gift_dialog_content);

        mBtnCountView = findViewById(R.id.fl_btn_count);
        mTvCountView = (TextView) findViewById(R.id.tv_count);
        mIvCountArrowView = (ImageView) findViewById(R.id.iv_arrow);

        mBtnCountView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The count picker applies only to the gift tab; backpack items are always given
                // one at a time.
                if (mViewPager.getCurrentItem() == TAB_BACKPACK) {
                    return;
                }
                GiftItemEntity curGiftItem = mGiftListView.getCurGiftItem();
                // The picker opens only when the gift offers more than one quantity, since a
                // single option leaves nothing to choose.
                if (curGiftItem == null || CollectionUtils.size(curGiftItem.getBuyNum()) <= 1) {
                    return;
                }

                PopupWindow popupWindow = new GiftCountPopupWindow(mActivity, curGiftItem.getBuyNum(), mTvCountView);

                // Gravity.BOTTOM measures yOff upward from the screen bottom, so the popup sits
                // one button height plus 20dp above it.
                int yOff = mBtnCountView.getHeight() + DensityUtils.dp2px(mActivity, 20f);
                // Moves the popup horizontally to line up with the button. For example, with a
                // 1080px screen, a density of 3 (126dp = 378px) and a 200px button: 540 - 378 +
                // 100 = 262.
                int xOff = ScreenUtils.getScreenWidth() / 2 - DensityUtils.dp2px(mActivity, 126f) + mBtnCountView.getWidth() / 2;
                popupWindow.showAtLocation(mBtnCountView, Gravity.BOTTOM, xOff, yOff);

                // The arrow flips back only when the popup closes, however it is closed.
                popupWindow.setOnDismissListener(() -> {
                    resetArrow();
                });

                // 更新箭头状态
                mIvCountArrowView.animate().rotation(180).setDuration(150).start();
            }

            private void resetArrow() {
                mIvCountArrowView.animate().rotation(0).setDuration(150).start();
            }
        });

        // Ad visibility is decided once, when the dialog is built.
        showOrHideGiftAdView();

        bindUserInfo(userInfo);
        mMyRoseNum.setText(String.valueOf(Balance.getBalance()));
        setDialogLinearLayoutColor(activity.getResources().getColor(R.color.white));
        setContentLayoutHeight(DensityUtils.dp2px(activity, 266));

        mBtnRecharge.setOnClickListener(v -> {
            dismiss();
            showRechargeRoseDialog(activity);
        });

        // gift click
        mBtnSendGift.setOnClickListener(v -> {
            if (mViewPager.getCurrentItem() == TAB_GIFT) {
                GiftItemEntity giftItemData = mGiftListView.getCurGiftItem();
                if (giftItemData != null) {
                    giveGift(giftItemData);
                } else {
                    ToastUtils.showAppToast("请选择礼物");
                }
            } else {
                if (mBackpackListView != null) {
                    BackpackEntity giftItemData = mBackpackListView.getBackpack();
                    if (giftItemData != null) {
                        giveBackpack(giftItemData);
                    } else {
                        ToastUtils.showAppToast("请选择礼物");
                    }
                }
            }
        });
        // click when room
        if (mRoomStatus != null) {
            mTitleRightLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectSendGiftUser();
                }
            });
        }
        showBottomLayout();

        mIndicator.setSelectedTextSize(16);
        mIndicator.setNormalTextSize(14);

        List<View> pageList = new ArrayList<>();
        mGiftListView = new GiftPageView(activity);
        mGiftListView.setCurGiftItemId(mCurGiftItemId);
        mGiftListView.setRoomGiftItemList(roomGiftItemList);
        mGiftListView.setOnGiveGiftListener(new GiftGiveListener() {
            @Override
            public void onSelectGift(GiftItemEntity giftItemData) {
                selectGiftItem(giftItemData);
            }

            @Override
            public void onGiveGift(GiftItemEntity giftItemData) {
                giveGift(giftItemData);
            }
        });
        pageList.add(mGiftListView);

        final String[] pageTitleList;
        if (isHideBackpack()) {
            pageTitleList = new String[]{"礼物"};
        } else {
            pageTitleList = new String[]{"礼物", "背包"};
            mBackpackListView = new BackpackListView(activity);
            mBackpackListView.setOnGiveBackpackListener(giftItemData -> {
                GiftDialog.this.giveBackpack(giftItemData);
            });
            pageList.add(mBackpackListView);
        }
        final GiftPageAdapter pagerAdapter = new GiftPageAdapter(pageTitleList, pageList);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // The add-friend flag and whether a room is active decide which gifts the page shows.
        mGiftListView.showGiftData(isAddFriend, RoomManager.getInstance().hasRoom());
        if (mBackpackListView != null) {
            mBackpackListView.showBackpackData();
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the backpack page, which exists only when mBackpackListView was
                // created. Its data is reloaded on every visit, and the count is forced to 1.
                if (position == 1 && mBackpackListView != null) {
                    mBackpackListView.showBackpackData();
                    mTvCountView.setText("1");
                    mIvCountArrowView.setVisibility(View.GONE);
                } else {
                    // Coming back to the gift tab restores the count and arrow for whichever gift
                    // is still selected.
                    GiftItemEntity curGiftItem = mGiftListView.getCurGiftItem();
                    selectGiftItem(curGiftItem);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page switch is posted so that it runs after the adapter and indicator set up above
        // are attached. Backpack is page 1 only when the backpack tab exists.
        if (mTab == TAB_BACKPACK && !isHideBackpack()) {
            mViewPager.post(() -> {
                mViewPager.setCurrentItem(1);
            });
        } else {
            mViewPager.post(() -> {
                mViewPager.setCurrentItem(0);
            });
        }
    }

    private boolean isHideBackpack() {
        // The backpack tab is dropped in add-friend mode or without a room, unless the caller
        // asked for the backpack tab. So mBackpackListView can be null, and every use of it checks
        // for that.
        return (isAddFriend || mRoomStatus == null) && mTab != TAB_BACKPACK;
    }

    /**
     * Keeps null seats and the current user out of the recipient list, so you never give a gift to
     * yourself.
     */
    private void add(List<UserInfoEntity> list, UserInfoEntity user) {
        if (user != null && !user.isSelf()) {
            list.add(user);
        }
    }

    private void selectGiftItem(GiftItemEntity giftItemData) {
        if (mViewPager.getCurrentItem() == TAB_BACKPACK) {
            mIvCountArrowView.setVisibility(View.GONE);
        } else if (giftItemData != null) {
            List<Integer> buyNum = giftItemData.getBuyNum();
            int size = CollectionUtils.size(buyNum);
            if (size >= 1) {
                mTvCountView.setText(String.valueOf(buyNum.get(0)));
            } else {
                mTvCountView.setText("1");
            }
            if (size > 1) {
                mIvCountArrowView.setVisibility(View.VISIBLE);
            } else {
                mIvCountArrowView.setVisibility(View.GONE);
            }
        } else {
            mIvCountArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * A null user shows "全麦" with the nickname wrapping its content. A real user takes the spare
     * width through weight 1. In add-friend mode the arrow stays hidden and the add-friend tip is
     * shown instead.
     */
    private void bindUserInfo(UserInfoEntity user) {
        this.mUserInfo = user;
        if (user == null) {
            mAvatarView.setVisibility(View.GONE);
            mNicknameView.setText("全麦");
            mRightArrowView.setVisibility(View.VISIBLE);
            mSendGiftAddFriendTip.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mNicknameView.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
            linearLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mNicknameView.setLayoutParams(linearLayoutParams);
        } else {
            mAvatarView.setVisibility(View.VISIBLE);
            mAvatarView.setUserInfo(user);
            mNicknameView.setText(user.getNickName());
            mRightArrowView.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp = mNicknameView.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
            linearLayoutParams.width = 0;
            linearLayoutParams.weight = 1;
            mNicknameView.setLayoutParams(linearLayoutParams);

            if (isAddFriend) {
                mSendGiftAddFriendTip.setVisibility(View.VISIBLE);
                mRightArrowView.setVisibility(View.GONE);
            } else {
                mSendGiftAddFriendTip.setVisibility(View.GONE);
                mRightArrowView.setVisibility(View.VISIBLE);
            }
        }
        // Needed because the visibility and width changes above alter the header layout.
        mTitleRightLayout.requestLayout();
    }

    /**
     * Choosing a different recipient does nothing in add-friend mode or without room info. The
     * picked user replaces the header target, and null means all on the mic.
     */
    private void showSelectSendGiftUser() {
        RoomInfoEntity roomInfo = getRoomInfo();
        if (roomInfo == null || isAddFriend) {
            return;
        }
        BlindDateRoomSendGiftSelectDialog dialog = new BlindDateRoomSendGiftSelectDialog(mActivity, roomInfo,
                userInfoEntity -> bindUserInfo(userInfoEntity));
        dialog.show();
    }

    /**
     * After a send, backpack counts are reloaded only if that tab is showing. The gift tab depends
     * on the asset refresh alone.
     */
    private void checkRefreshAssets() {
        WalletApi.refreshAssets();
        if (mViewPager.getCurrentItem() == TAB_BACKPACK && mBackpackListView != null) {
            mBackpackListView.showBackpackData();
        }
    }

    /**
     * Reads the quantity back from the label the picker writes to. Non-numeric text, zero or
     * negative values all fall back to 1.
     */
    private int getGiveGiftCount() {
        final String mTvCountViewText = mTvCountView.getText().toString();
        int count = 1;
        try {
            count = Integer.parseInt(mTvCountViewText);
            if (count <= 0) {
                count = 1;
            }
        } catch (Exception err) {
            Logger3.d("error count text: %s", mTvCountViewText);
        }
        return count;
    }

    /**
     * Each recipient gets exactly one backpack item, so the stock must cover every recipient. For
     * example, 3 users on the mic with 2 items left is refused.
     */
    private void giveBackpack(BackpackEntity giftItemData) {
        final GiftItemEntity entity = giftItemData.getGiftData();
        long remaining = giftItemData.getNum();
        UserInfoEntity userInfoEntity = mUserInfo;
        // A null mUserInfo means "全麦": the gift goes to everyone currently on the mic.
        final boolean isRoomGift = userInfoEntity == null;
        List<UserInfoEntity> userInfoEntityList = getGiveGiftUserList();
        if (CollectionUtils.isEmpty(userInfoEntityList)) {
            ToastUtils.showAppToast("当前没有用户上麦");
            return;
        }
        int userSize = CollectionUtils.size(userInfoEntityList);
        if (userSize > remaining) {
            ToastUtils.showAppToast("礼物数量不足，无法全麦送礼");
            return;
        }
        List<Integer> userIdList = toUserIdList(userInfoEntityList);
        final int giveGiftCount = 1;
        if (entity.isBigAnim() && mRoomStatus != null) {
            dismiss();
        }
        final List<UserInfoEntity> finalEntityList = userInfoEntityList;
        UserApi.sendRoomGift(getScenes(), getRoomId(), userIdList, entity.getgId(),
                getGiveGiftCallback(entity, giveGiftCount, userInfoEntity, isRoomGift, finalEntityList));
    }

    /**
     * This check covers price × count for a single recipient. doGiveGift checks again against the
     * number of recipients. For example, price 10 with count 5 needs 50 here.
     */
    private void giveGift(GiftItemEntity giftItemData) {
        long balance = Balance.getBalance();
        int count = getGiveGiftCount();
        if (balance < giftItemData.getgPrice() * count) {
            WalletApi.refreshAssets();
            showRechargeRoseDialog(mActivity);
            return;
        }
        // In a room, gifts with a big animation close the dialog before the request is sent.
        if (giftItemData.isBigAnim() && mRoomStatus != null) {
            dismiss();
        }
        doGiveGift(giftItemData, count);
    }

    private List<UserInfoEntity> getGiveGiftUserList() {
        List<UserInfoEntity> userInfoEntityList = new ArrayList<>();
        UserInfoEntity userInfoEntity = mUserInfo;
        if (userInfoEntity == null) {
            RoomInfoEntity roomInfoEntity = getRoomInfo();
            if (roomInfoEntity == null) {
                return Collections.emptyList();
            }
            add(userInfoEntityList, roomInfoEntity.getPosAInfo());
            add(userInfoEntityList, roomInfoEntity.getPosBInfo());
            add(userInfoEntityList, roomInfoEntity.getPosCInfo());
            add(userInfoEntityList, roomInfoEntity.getPosDInfo());
            add(userInfoEntityList, roomInfoEntity.getPosEInfo());
            add(userInfoEntityList, roomInfoEntity.getPosFInfo());
            add(userInfoEntityList, roomInfoEntity.getPosGInfo());
            add(userInfoEntityList, roomInfoEntity.getPosHInfo());
            add(userInfoEntityList, roomInfoEntity.getPosIInfo());
            add(userInfoEntityList, roomInfoEntity.getPosXInfo());
        } else {
            userInfoEntityList.add(userInfoEntity);
        }
        return userInfoEntityList;
    }

    /**
     * Keeps the order of the input list.
     */
    private List<Integer> toUserIdList(List<UserInfoEntity> userInfoEntityList) {
        if (CollectionUtils.isEmpty(userInfoEntityList)) {
            return Collections.emptyList();
        }
        List<Integer> userIdList = new ArrayList<>();
        for (UserInfoEntity userInfo : userInfoEntityList) {
            userIdList.add(userInfo.getUId());
        }
        return userIdList;
    }

    private void doGiveGift(GiftItemEntity giftItemData, int count) {
        UserInfoEntity targetRoomUser = this.mUserInfo;
        final boolean isRoomGift = targetRoomUser == null;
        List<UserInfoEntity> userInfoEntityList = getGiveGiftUserList();
        if (CollectionUtils.isEmpty(userInfoEntityList)) {
            ToastUtils.showAppToast("当前没有用户上麦");
            return;
        }
        List<Integer> userIdList = toUserIdList(userInfoEntityList);
        // Charges price × recipients × count. For example, price 10 with count 2 to three
        // users on the mic needs 60.
        long needCount = giftItemData.getgPrice() * userIdList.size() * count;
        long balance = Balance.getBalance();
        if (balance < needCount) {
            WalletApi.refreshAssets();
            showRechargeRoseDialog(mActivity);
            return;
        }
        // mCtrId is passed only on this path; backpack sends do not carry it.
        UserApi.sendGiftBatch(getScenes(), getRoomId(), userIdList, giftItemData.getgId(), mCtrId, count, getGiveGiftCallback(giftItemData, count, targetRoomUser, isRoomGift, userInfoEntityList));
    }

    @NotNull
    private ApiCallback<RoomGiveGiftBatchList> getGiveGiftCallback(GiftItemEntity giftItemData, int count, UserInfoEntity targetRoomUser, boolean isRoomGift, List<UserInfoEntity> userInfoEntityList) {
        return new ApiCallback<RoomGiveGiftBatchList>() {
            @Override
            public void onSuccess(int code, String msg, RoomGiveGiftBatchList result) {
                checkRefreshAssets();
                GiftItemEntity giftItemEntity = giftItemData;
                // The gift info returned by the server takes precedence over the local item when
                // it is present.
                if (result.getGiftInfo() != null) {
                    giftItemEntity = result.getGiftInfo();
                }
                final GiftItemEntity entity = giftItemEntity;


                // The external callback and the success event fire before the result list is
                // checked. They fire even when the server accepted no recipients.
                if (onGiveGiftCallBack != null) {
                    onGiveGiftCallBack.onGiveGiftSuccess(entity);
                }
                AppEventBus.getDefault().post(RoomGiveGiftSuccessEvent.create(entity));
                // In the timeline scene the flow stops here, with no room messages, rewards or
                // guard and friend handling.
                if (mScenes == SCENES_TIMELINE) {
                    toast("送礼成功");
                    return;
                }
                List<Integer> userIdList = result.getList();
                // An empty id list in a successful response is shown to the user as a failure.
                if (CollectionUtils.isEmpty(userIdList)) {
                    toast("送礼失败");
                } else {
                    toast("送礼成功");
                    List<String> strings = result.getRewardTextList();
                    if (CollectionUtils.isNotEmpty(strings)) {
                        AppEventBus.getDefault().post(new GiveGiftRewardEvent(strings));
                    }
                    if (isRoomGift) {
                        // Only ids the server returned and that were among the sent-to users
                        // produce messages. Ids not found in the map are skipped.
                        Map<Integer, UserInfoEntity> userInfoEntityMap = new HashMap<>();
                        for (UserInfoEntity userInfo : userInfoEntityList) {
                            userInfoEntityMap.put(userInfo.getUId(), userInfo);
                        }
                        List<RoomUserEntity> userList = new ArrayList<>();
                        for (Integer userId : userIdList) {
                            UserInfoEntity userInfoEntity = userInfoEntityMap.get(userId);
                            if (userInfoEntity != null) {
                                RoomUserEntity item = new RoomUserEntity();
                                item.setUId(userInfoEntity.getUId());
                                item.setNickName(userInfoEntity.getNickName());

                                userList.add(item);
                                GiftAndRoomMessages.sendGiftMessage(getRoomId(), userInfoEntity, entity, true, count);
                            }
                        }
                        // send gift to room
                        GiftAndRoomMessages.sendGiftToUsers(getRoomId(), userList, entity, count);
                    } else {
                        // send gift
                        GiftAndRoomMessages.sendGiftMessage(getRoomId(), targetRoomUser, entity, false, count);
                    }

                    checkBeUserGuard(userInfoEntityList, result, entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (onGiveGiftCallBack != null) {
                    // This receives the locally selected item, not any server version of it.
                    onGiveGiftCallBack.onGiveGiftError(giftItemData, throwable);
                }
                // Assets are refreshed on failure too, so balance and backpack match the server.
                checkRefreshAssets();
                toast(throwable.getMessage());
            }
        };
    }

    private void toast(String msg) {
        // Cancels the previous toast so that quick repeated sends show only the latest result.
        if (mToast != null) {
            mToast.cancel();
        }
        // Uses the application context, so the toast can still show after the dialog or activity
        // has gone.
        mToast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    private RoomInfoEntity getRoomInfo() {
        if (mRoomStatus == null) {
            return null;
        }
        RoomStartEntity roomStartEntity = mRoomStatus.getRoomStartInfo();
        if (roomStartEntity != null) {
            return roomStartEntity.getRoomInfo();
        }
        return null;
    }

    /**
     * Does nothing without a result or room controller. A guard message is sent only for a
     * positive uIdGuard whose user is found in the room.
     */
    private void checkBeUserGuard(List<UserInfoEntity> userInfoEntityList, RoomGiveGiftBatchList result, GiftItemEntity giftData) {
        if (result == null || mRoomStatus == null) {
            return;
        }
        // 处理守护消息
        int uIdGuard = result.getuIdGuard();
        RoomStartEntity roomInfoEntity = mRoomStatus.getRoomStartInfo();
        if (uIdGuard > 0 && roomInfoEntity != null) {
            UserInfoEntity userInfoEntity = RoomStateUtils.findUserInfo(roomInfoEntity.getRoomInfo(), uIdGuard);
            if (userInfoEntity != null) {
                GiftAndRoomMessages.sendBeUserGuard(getRoomId(), userInfoEntity);
            }
        }


        // 检索送礼用户是否已是好友, 是则不添加
        List<UserInfoRelationEntity> relationList = result.getRelationList();
        if (CollectionUtils.isEmpty(relationList)) {
            return;
        }
        Map<Integer, UserInfoEntity> userInfoEntityMap = new HashMap<>();
        for (UserInfoEntity user : userInfoEntityList) {
            userInfoEntityMap.put(user.getUId(), user);
        }
        // A friend request goes out for every returned relation that is not a friend (isFriend !=
        // 1), but only to users in this send's recipient list.
        for (UserInfoRelationEntity relationEntity : relationList) {
            if (relationEntity.getIsFriend() == 1) {
                continue;
            }
            UserInfoEntity userInfoEntity = userInfoEntityMap.get(relationEntity.getuIdRelation());
            if (userInfoEntity != null) {
                GiftAndRoomMessages.sendFriendApply(getRoomId(), userInfoEntity, 0, giftData);
            }
        }
    }

    private long getRoomId() {
        // Outside a room this is 0, and that 0 is what the send calls, messages and the ad link's
        // {RMID} receive.
        return mRoomStatus == null ? 0 : mRoomStatus.getLastSyncTime();
    }

    public void setScenes(int scenes) {
        this.mScenes = scenes;
    }

    public void setCtrId(long ctrId) {
        this.mCtrId = ctrId;
    }

    /**
     * When room info is available, the room type decides the scene and any value from setScenes is
     * ignored. Types 1, 2 and 6 map to their own scenes, and every other type counts as the
     * non-1v1 blind date.
     */
    public int getScenes() {
        if (mRoomStatus != null) {
            RoomInfoEntity roomInfo = getRoomInfo();
            if (roomInfo != null) {
                switch (roomInfo.getType()) {
                    case 1:
                        return SCENES_BLINE_DATE_121;
                    case 2:
                        return SCENES_BLIND_DATE_N2N;
                    case 6:
                        return SCENES_SINGLE_LIVE;
                    default:
                        return SCENES_BLIND_DATE_N2N;
                }
            }
        }
        return mScenes;
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.dialog_gift_bottom;
    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.dialog_gift_title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_gift_content;
    }

    /**
     * 弹窗框的布局
     */
    @Override
    public int getContentLayout() {
        return R.layout.dialog_gift;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskAssetsChangeEvent event) {
        mMyRoseNum.setText(String.valueOf(Balance.getBalance()));
    }

    /**
     * 礼物数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftDataUpdateEvent event) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isWindowDimAmount() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftDownloadFailEvent event) {
        AppLinkHelper.setDownloadRetry(true);
    }

    /**
     * 静态方法调用
     */
    public static void showGiftDialog(Context context, UserInfoEntity user) {
        showGiftDialog(context, user, null, false);
    }

    public static void showBackpack(Activity context) {
        // Opens on the backpack tab, which keeps the backpack even without a room. A gift id of -1
        // is passed as the preselection.
        GiftDialog dialog = new GiftDialog(context, null, null, false, null, -1L, TAB_BACKPACK, SCENES_NONE);
        dialog.show();
    }

    public static void showGiftDialog(Context context, UserInfoEntity user, RoomController roomStatus) {
        showGiftDialog(context, user, roomStatus, false);
    }

    @Nullable
    public static GiftDialog showGiftDialog(Context context, UserInfoEntity user, RoomController roomStatus, boolean isAddFriend) {
        return showGiftDialog(context, user, roomStatus, isAddFriend, SCENES_NONE);
    }

    @Nullable
    public static GiftDialog showGiftDialog(Context context, UserInfoEntity finalUser, RoomController roomStatus, boolean isAddFriend, int scenes) {
        // A non-Activity context falls back to the tracked top activity. With neither available,
        // the dialog is not shown and null is returned.
        Activity topActivity = null;
        if (context instanceof Activity) {
            topActivity = (Activity) context;
        }
        if (topActivity == null) {
            topActivity = ActivityTracker.getTopActivity();
        }
        Logger3.d("topActivity: " + ActivityTracker.getAliveActivity());
        if (topActivity == null) {
            ToastUtils.showAppToast("系统错误");
            return null;
        }

        // Room gift lists come only from the room controller; outside a room the gift page gets
        // null.
        GiftItemListV2 list = null;
        if (roomStatus != null) {
            list = roomStatus.getGiftList();
        }
        GiftDialog dialog = new GiftDialog(topActivity, finalUser, roomStatus, isAddFriend, list, 0, 0, scenes);
        dialog.show();
        return dialog;
    }

    public void setCurGiftItemId(long curGiftItemId) {
        this.mCurGiftItemId = curGiftItemId;
    }

    @Override
    public void show() {
        // The dim amount is cleared after super.show(), once the window exists, unless
        // setNotDimAmount(false) was called first. Assets are refreshed each time the dialog
        // opens.
        super.show();
        if (isNotDimAmount) {
            Window window = getWindow();
            if (window != null) {
                window.setDimAmount(0);
            }
        }
        WalletApi.refreshAssets();
    }

    public GiveGiftCallBack getOnGiveGiftCallBack() {
        return onGiveGiftCallBack;
    }

    public void setOnGiveGiftCallBack(GiveGiftCallBack onGiveGiftCallBack) {
        this.onGiveGiftCallBack = onGiveGiftCallBack;
    }

    public void setNotDimAmount(boolean notDimAmount) {
        isNotDimAmount = notDimAmount;
    }

    private void hideGiftAdView() {
        mGiftAdLayout.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGiftContentLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        mGiftContentLayout.setLayoutParams(layoutParams);
    }

    private void showGiftAdView(UserConfigAdRoomGiftEntity adRoomGift) {
        mGiftAdLayout.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGiftContentLayout.getLayoutParams();
        // Pushes the gift content 54dp down to make room for the ad strip; hideGiftAdView sets
        // this back to 0.
        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 54);
        mGiftContentLayout.setLayoutParams(layoutParams);

        // Scales the icon to a fixed 44dp height while keeping the image's aspect ratio. For
        // example, at density 3 the height is 132px, so a 200×100 image becomes 264px wide.
        int imgWidth = adRoomGift.getWidth();
        int imgHeight = adRoomGift.getHeight();

        int dp44Width = DensityUtils.dp2px(mActivity, 44) * 1;
        int realWidth = (int) (dp44Width * imgWidth * 1.0f / imgHeight);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mGiftAdIconView.getLayoutParams();
        layoutParams2.width = realWidth;
        mGiftAdIconView.setLayoutParams(layoutParams2);

        mGiftAdIconView.load(adRoomGift.getIcon());
        // The ad config must provide at least two text entries.
        mGiftAdText1.setText(adRoomGift.getTextList().get(0).getText());
        mGiftAdText2.setText(adRoomGift.getTextList().get(1).getText());
        mGiftAdBtnText.setText(adRoomGift.getBtnText());

        mGiftAdContentLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                String btnUrl = adRoomGift.getBtnUrl();
                if (!TextUtils.isEmpty(btnUrl)) {
                    // The {RMID} placeholder in the link is replaced with the current room id
                    // before the link opens.
                    btnUrl = btnUrl.replace("{RMID}", "" + getRoomId());
                    AppLinkHelper.openLink(mActivity, btnUrl);
                }

            }
        });
    }

    private void showOrHideGiftAdView() {
        // The ad strip appears only when the host activity is a RoomController and an ad config is
        // stored.
        if (!(mActivity instanceof RoomController)) {
            hideGiftAdView();
            return;
        }

        UserConfigAdRoomGiftEntity adRoomGift = SelfConfigSp.getInstance().getAdRoomGift();
        if (adRoomGift == null) {
            hideGiftAdView();
        } else {
            showGiftAdView(adRoomGift);
        }

    }

    /**
     * 充值弹窗
     */
    private void showRechargeRoseDialog(@NonNull Context context) {
        DialogUtils.show(new RechargeRoseDialog(context));
    }

}
