/*
 * Builds a fixed table that tells the EventBus library, for each listed subscriber class, which of
 * its methods take which event type and on which thread each one runs. With this table,
 * registration does not have to scan every declared method of a class for annotations. The static
 * initializer fills the shared map through putIndex once, when the class is first initialized.
 * After that, getSubscriberInfo only reads the map, keyed by exact class. Each entry names a
 * method by string plus event class. The library turns those pairs into real methods only when an
 * instance of that class is registered, so a mismatch surfaces at registration time, not at
 * compile time.
 */
package unnamed;

import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.events.AlipayRechargeSuccessEvent;
import com.bramelix.yingsi.core.events.AuthPhoneEvent;
import com.bramelix.yingsi.core.events.CompleteBaseInfoEvent;
import com.bramelix.yingsi.core.events.CompleteFriendConditionEvent;
import com.bramelix.yingsi.core.events.DeleteLifePhotoEvent;
import com.bramelix.yingsi.core.events.EmptyEvent;
import com.bramelix.yingsi.core.events.FunProgramOneKeyChangeFaceSuccessEvent;
import com.bramelix.yingsi.core.events.GiftDataUpdateEvent;
import com.bramelix.yingsi.core.events.GiftDownloadFailEvent;
import com.bramelix.yingsi.core.events.LoginSuccessEvent;
import com.bramelix.yingsi.core.events.LogoutEvent;
import com.bramelix.yingsi.core.events.NavDynamicPageEvent;
import com.bramelix.yingsi.core.events.NetworkChangeEvent;
import com.bramelix.yingsi.core.events.OpenHomeTabFoundEvent;
import com.bramelix.yingsi.core.events.RoomListPageEvent;
import com.bramelix.yingsi.core.events.RtmPeerMessageRecvEvent;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.SwitchHomeTabEvent;
import com.bramelix.yingsi.core.events.SystemConfigUpdateEvent;
import com.bramelix.yingsi.core.events.UserInfoChangeEvent;
import com.bramelix.yingsi.core.events.WeiXinPayEvent;
import com.bramelix.yingsi.core.events.account.ToLoginPageEvent;
import com.bramelix.yingsi.core.events.home.MineRedPointEvent;
import com.bramelix.yingsi.core.events.letter.ChatSendMessageEvent;
import com.bramelix.yingsi.core.events.letter.CloseLetterPageEvent;
import com.bramelix.yingsi.core.events.letter.CloseLetterSessionPageEvent;
import com.bramelix.yingsi.core.events.letter.CreateGroupEvent;
import com.bramelix.yingsi.core.events.letter.CurrentChatRecvMessageEvent;
import com.bramelix.yingsi.core.events.letter.DeleteLetterMessageEvent;
import com.bramelix.yingsi.core.events.letter.GroupRemoveMemberEvent;
import com.bramelix.yingsi.core.events.letter.JoinGroupEvent;
import com.bramelix.yingsi.core.events.letter.LetterMessageImageUploadProgressChange;
import com.bramelix.yingsi.core.events.letter.LetterMessageSendStatusChangeEvent;
import com.bramelix.yingsi.core.events.letter.LetterResendMessageEvent;
import com.bramelix.yingsi.core.events.letter.LetterUnreadCountChangeEvent;
import com.bramelix.yingsi.core.events.letter.ModifyGroupDescEvent;
import com.bramelix.yingsi.core.events.letter.QuitGroupEvent;
import com.bramelix.yingsi.core.events.letter.SystemUserInfoEvent;
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent;
import com.bramelix.yingsi.core.events.letter.UserRemarkChangeEvent;
import com.bramelix.yingsi.core.events.newguide.HomeBlindDateManyGuideEvent;
import com.bramelix.yingsi.core.events.news.NewsPageChildEvent;
import com.bramelix.yingsi.core.events.news.NewsPageEvent;
import com.bramelix.yingsi.core.events.news.NewsUnreadNumberEvent;
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.DeleteLocationMediaEvent;
import com.bramelix.yingsi.core.events.publish.ImageAddClickEvent;
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishMediaItemClickEvent;
import com.bramelix.yingsi.core.events.room.BlindDateCardUpdateEvent;
import com.bramelix.yingsi.core.events.room.GiveGiftRewardEvent;
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent;
import com.bramelix.yingsi.core.events.room.RoomAddManagerEvent;
import com.bramelix.yingsi.core.events.room.RoomAtUserEvent;
import com.bramelix.yingsi.core.events.room.RoomChatDisableEvent;
import com.bramelix.yingsi.core.events.room.RoomChatEnableEvent;
import com.bramelix.yingsi.core.events.room.RoomDownUserEvent;
import com.bramelix.yingsi.core.events.room.RoomFullGiftEvent;
import com.bramelix.yingsi.core.events.room.RoomGiveGiftSuccessEvent;
import com.bramelix.yingsi.core.events.room.RoomInfoUpdateEvent;
import com.bramelix.yingsi.core.events.room.RoomInviteFilterChangeEvent;
import com.bramelix.yingsi.core.events.room.RoomInviteUserSuccessEvent;
import com.bramelix.yingsi.core.events.room.RoomKickOutEvent;
import com.bramelix.yingsi.core.events.room.RoomMessageEvent;
import com.bramelix.yingsi.core.events.room.RoomRemoveManagerEvent;
import com.bramelix.yingsi.core.events.room.RoomRequestNumChangeEvent;
import com.bramelix.yingsi.core.events.room.RoomRtmErrorEvent;
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageEvent;
import com.bramelix.yingsi.core.events.room.RoomSendRmtMessageFailEvent;
import com.bramelix.yingsi.core.events.room.RoomUserListChangeEvent;
import com.bramelix.yingsi.core.events.room.RoomUserStatusChangeEvent;
import com.bramelix.yingsi.core.events.room.RoomVoiceSetEvent;
import com.bramelix.yingsi.core.events.room.SendCandyEvent;
import com.bramelix.yingsi.core.events.room.ShowLoveEvent;
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent;
import com.bramelix.yingsi.core.events.signin.SignInSuccessEvent;
import com.bramelix.yingsi.core.events.task.BindBankCardEvent;
import com.bramelix.yingsi.core.events.task.TaskAssetsChangeEvent;
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent;
import com.bramelix.yingsi.core.events.user.CertifiedCoupleEvent;
import com.bramelix.yingsi.core.events.user.FaceVeirifySuccessEvent;
import com.bramelix.yingsi.core.events.user.FollowDisabledCalcelEvent;
import com.bramelix.yingsi.core.events.user.FollowDisabledEvent;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.core.events.user.LikeUserEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserAvatarPhotoEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserInfoEvent;
import com.bramelix.yingsi.core.events.user.ModifyUserSignatureEvent;
import com.bramelix.yingsi.core.events.user.PullBlackUserEvent;
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent;
import com.bramelix.yingsi.core.events.wallet.GoldConfChangeEvent;
import com.bramelix.yingsi.core.events.wallet.GoldExchangeClickEvent;
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent;
import com.bramelix.yingsi.core.events.wallet.RechargeClickEvent;
import com.bramelix.yingsi.manager.RtmLoginManager;
import com.bramelix.yingsi.ui.activitys.WelcomeActivity;
import com.bramelix.yingsi.ui.activitys.account.BaseAccountActivity;
import com.bramelix.yingsi.ui.activitys.account.LoginActivity;
import com.bramelix.yingsi.ui.activitys.account.MobileBindActivity;
import com.bramelix.yingsi.ui.activitys.account.fragments.LoginRecommendUserFragment;
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity;
import com.bramelix.yingsi.ui.activitys.h5.BrowserFragment;
import com.bramelix.yingsi.ui.activitys.h5.SimpleBrowserActivity;
import com.bramelix.yingsi.ui.activitys.home.GiveRewardActivity;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity;
import com.bramelix.yingsi.ui.activitys.home.RecentVisitorListActivity;
import com.bramelix.yingsi.ui.activitys.home.SettingActivity;
import com.bramelix.yingsi.ui.activitys.home.WhoLoveMeActivity;
import com.bramelix.yingsi.ui.activitys.home.fragments.HomeLetterFragment;
import com.bramelix.yingsi.ui.activitys.home.fragments.HomeLetterGroupFragment;
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionListActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserActivity;
import com.bramelix.yingsi.ui.activitys.letter.LetterUserReportActivity;
import com.bramelix.yingsi.ui.activitys.letter.widget.LetterMessageFrameLayout;
import com.bramelix.yingsi.ui.activitys.letter.widget.UploadProgressView;
import com.bramelix.yingsi.ui.activitys.mine.FansBlackListActivity;
import com.bramelix.yingsi.ui.activitys.mine.FansListActivity;
import com.bramelix.yingsi.ui.activitys.mine.MyIdentificationActivity;
import com.bramelix.yingsi.ui.activitys.mine.PerfectBasicInfoActivity;
import com.bramelix.yingsi.ui.activitys.mine.PublishDynamicsActivity;
import com.bramelix.yingsi.ui.activitys.mine.RecommendFriendsActivity;
import com.bramelix.yingsi.ui.activitys.mine.XgqTopicDynamicActivity;
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateBaseDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateBrowserDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomManagerListDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateRoomUserInfoDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.RechargeRoseDialog;
import com.bramelix.yingsi.ui.activitys.room.widget.BaseRoomInviteLayout;
import com.bramelix.yingsi.ui.activitys.room.widget.BaseRoomVideoItemLayout;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomApplyTimeTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserInTextView;
import com.bramelix.yingsi.ui.activitys.room.widget.SoundRoomItemLayout;
import com.bramelix.yingsi.ui.activitys.wallet.GoldExchangeActivity;
import com.bramelix.yingsi.ui.activitys.wallet.MyGoldActivity;
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity;
import com.bramelix.yingsi.ui.activitys.wallet.WalletActivity;
import com.bramelix.yingsi.ui.activitys.wallet.fragment.GoldWithdrawalFragment;
import com.bramelix.yingsi.ui.dialogs.RewardPayDialog;
import com.bramelix.yingsi.ui.pk.widget.RoomPkBaseView;
import com.bramelix.yingsi.ui.pk.widget.RoomPkConfigStartView;
import com.bramelix.yingsi.ui.pk.widget.RoomPkStatusView;
import com.ixriza.xgq.data.events.WishUpdateEvent;
import com.ixriza.xgq.data.events.app.AppUpdateEvent;
import com.ixriza.xgq.data.events.app.GlobalNoticeEvent;
import com.ixriza.xgq.data.events.dynamic.DynamicCommentDeleteEvent;
import com.ixriza.xgq.data.events.dynamic.DynamicCommentSuccessEvent;
import com.ixriza.xgq.data.events.fans.FansJoinStatusEvent;
import com.ixriza.xgq.data.events.home.MineShowAvatarDialogEvent;
import com.ixriza.xgq.data.events.pay.AliXinPayEvent;
import com.ixriza.xgq.data.events.room.RoomMusicEvent;
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent;
import com.ixriza.xgq.data.events.room.RoomStatAllUpdateEvent;
import com.ixriza.xgq.data.events.room.RoomUserGiftUpdateEvent;
import com.ixriza.xgq.data.events.rtm.RtmPeersOnlineStatusEvent;
import com.ixriza.xgq.data.events.self.PersonalizationRecommendEvent;
import com.ixriza.xgq.data.events.self.SelfVirtualAccountUpdateEvent;
import com.ixriza.xgq.data.events.store.StoreGoodsBuySuccessEvent;
import com.ixriza.xgq.features.activity.recharge.FirstRechargeDialog;
import com.ixriza.xgq.features.dynamic.DynamicDetailActivity;
import com.ixriza.xgq.features.dynamic.DynamicFriendsFragment;
import com.ixriza.xgq.features.dynamic.DynamicListFragment;
import com.ixriza.xgq.features.fans.FansTopBarLayout;
import com.ixriza.xgq.features.game.spy.SpyGameManager;
import com.ixriza.xgq.features.home.MainPageManager;
import com.ixriza.xgq.features.home.fate.HomeFateFragment;
import com.ixriza.xgq.features.home.live.HomeBlindDateFragment;
import com.ixriza.xgq.features.home.mine.HomeMineFragmentV2;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;
import com.ixriza.xgq.features.personal.PersonalHomePageFragment;
import com.ixriza.xgq.features.room.ad.RoomAdBannerView;
import com.ixriza.xgq.features.room.announcement.AnnouncementButtonView;
import com.ixriza.xgq.features.room.gift.RoomGiftRankDialog;
import com.ixriza.xgq.features.room.layout.RoomManagerUserOptionLayout;
import com.ixriza.xgq.features.room.layout.RoomNormalUserOptionLayout;
import com.ixriza.xgq.features.room.layout.RoomVideoVoiceSeatItemView;
import com.ixriza.xgq.features.room.music.RoomMusicButtonView;
import com.ixriza.xgq.features.room.music.RoomMusicOptionDialog;
import com.ixriza.xgq.features.room.room.RoomLiveActivity;
import com.ixriza.xgq.features.room.room.RoomLiveBaseFragment;
import com.ixriza.xgq.features.room.wish.RoomWishBannerView;
import com.ixriza.xgq.features.store.StoreGoodsListActivity;
import com.ixriza.xgq.features.store.StoreMainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Subscriber index mapping each subscriber class to its subscriber methods.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a subclass that is not listed gets no entry of its own
     * from this map. The map is written only from the static block below and read by
     * getSubscriberInfo. Because it is a HashMap, a second putIndex for the same class replaces
     * the earlier entry rather than merging the two method lists.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberIndex;

    static {
        // Must stay ahead of every putIndex call. putIndex writes straight into this field and
        // would throw NullPointerException on a null map. Static initializer statements run top to
        // bottom, so this order is what lets the rest of the block work.
        subscriberIndex = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument is the shouldCheckSuperclass flag, and every entry in this block
        // passes it. A SubscriberMethodInfo built from only a name and an event type takes the
        // library defaults: ThreadMode.POSTING, priority 0, not sticky. So onEmptyEvent runs on
        // whatever thread posts EmptyEvent.
        putIndex(new SimpleSubscriberInfo(RoomPkBaseView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEmptyEvent", EmptyEvent.class),
        }));

        // With ThreadMode.MAIN, the library delivers SystemConfigUpdateEvent on the Android main
        // thread. It calls the handler directly when the post itself happens there, and queues the
        // call otherwise. Most handlers below use this mode, so they may touch views.
        putIndex(new SimpleSubscriberInfo(WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSystemConfigUpdateEvent", SystemConfigUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Three overloads share the name onEventMainThread and differ only by parameter type. When
        // a GiftDialog instance registers, the library looks up each one with getDeclaredMethod by
        // name plus event class. Renaming one, changing its parameter, or moving it up into a
        // superclass therefore makes registration throw an EventBusException instead of quietly
        // dropping the event.
        putIndex(new SimpleSubscriberInfo(GiftDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GiftDataUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftDownloadFailEvent.class, ThreadMode.MAIN),
        }));

        // The same two event types, with the same method names, appear again for BrowserActivity,
        // BlindDateBrowserDialog and SimpleBrowserActivity further down. A posted WeiXinPayEvent
        // or AlipayRechargeSuccessEvent reaches every one of those that is registered at that
        // moment, not only the one on screen.
        putIndex(new SimpleSubscriberInfo(BrowserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAlipayRechargeSuccessEvent", AlipayRechargeSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers, all on the main thread. UpdateLetterSessionListEvent is also subscribed
        // by HomeLetterGroupFragment, LetterSessionListActivity, MainActivity and
        // HomeLetterTabFragment. One post of it therefore runs a handler in each of those that is
        // currently registered. PullBlackUserEvent is shared with FansBlackListActivity.
        putIndex(new SimpleSubscriberInfo(HomeLetterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateLetterSessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SystemUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPullBlackUserEvent", PullBlackUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewsUnreadNumberEvent", NewsUnreadNumberEvent.class, ThreadMode.MAIN),
        }));

        // RoomAtUserEvent also goes to BlindDateBaseDialog and RoomLiveBaseFragment. All three use
        // the default priority 0, so none of them is ranked ahead of the others by this index.
        putIndex(new SimpleSubscriberInfo(BaseCenterDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomAtUserEvent.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so NetworkChangeEvent reaches this handler on the posting
        // thread. RoomLiveBaseFragment and MainActivity take the same event with MAIN, so a single
        // post can be delivered on different threads to different subscribers.
        putIndex(new SimpleSubscriberInfo(RtmLoginManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkChangeEvent", NetworkChangeEvent.class),
        }));

        // TaskAssetsChangeEvent is listed for GiftDialog, WalletActivity, GiveRewardActivity,
        // RewardPayDialog, GoldExchangeActivity, RechargeActivity, GoldWithdrawalFragment,
        // RechargeRoseDialog and MyGoldActivity. A single post fans out to whichever of these are
        // registered, each on the main thread.
        putIndex(new SimpleSubscriberInfo(WalletActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same three event types and method names as the PersonalHomePageActivity entry below.
        // Lookup is per exact class, so changing a handler in one class means editing only that
        // class's entry here.
        putIndex(new SimpleSubscriberInfo(PersonalHomePageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPublishCircleContentEvent", PublishCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRemoveCoupleEvent", RemoveCoupleEvent.class, ThreadMode.MAIN),
        }));

        // LogoutEvent also reaches LoginStateSubscriber, which declares its own onLogoutEvent.
        // Both are delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(MainPageManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // LoginSuccessEvent is also listed for MobileBindActivity, as onEventMainThread, and for
        // LoginStateSubscriber, as onLoginSuccessEvent. The string must match the method name each
        // class declares, even though the event type is the same.
        putIndex(new SimpleSubscriberInfo(BaseAccountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Ten handlers. onOpenVIPSuccessedEvent is listed for three different event types, so
        // LetterSessionActivity must declare it as three overloads taking OpenVIPSuccessedEvent,
        // CloseLetterSessionPageEvent and CloseLetterPageEvent. Likewise, onEventMainThread covers
        // four types. Dispatch matches on name and parameter type together, so the method name
        // alone does not decide which event arrives.
        putIndex(new SimpleSubscriberInfo(LetterSessionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModifyGroupDescEvent", ModifyGroupDescEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", CloseLetterSessionPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", CloseLetterPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGroupRemoveMemberEvent", GroupRemoveMemberEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CurrentChatRecvMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LetterResendMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeleteLetterMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserRemarkChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChatSendMessageEvent", ChatSendMessageEvent.class, ThreadMode.MAIN),
        }));

        // OpenVIPSuccessedEvent is subscribed here and by HomeLetterFragment,
        // LetterSessionActivity, TabbedHomeFragment, HomeFateFragment and
        // RecentVisitorListActivity.
        putIndex(new SimpleSubscriberInfo(WhoLoveMeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
        }));

        // RoomStartInfoEvent is listed for this layout, AnnouncementButtonView, FansTopBarLayout,
        // RoomLiveActivity, RoomAdBannerView and RoomNormalUserOptionLayout. All of them receive
        // it on the main thread.
        putIndex(new SimpleSubscriberInfo(RoomManagerUserOptionLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
        }));

        // ModifyUserInfoEvent and ModifyUserSignatureEvent are also handled by HomeMineFragmentV2,
        // under the same method names.
        putIndex(new SimpleSubscriberInfo(PerfectBasicInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModifyUserInfoEvent", ModifyUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyUserSignatureEvent", ModifyUserSignatureEvent.class, ThreadMode.MAIN),
        }));

        // One of the three RoomAtUserEvent subscribers, alongside BaseCenterDialog and
        // RoomLiveBaseFragment.
        putIndex(new SimpleSubscriberInfo(BlindDateBaseDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomAtUserEvent.class, ThreadMode.MAIN),
        }));

        // A view listed here receives RoomStartInfoEvent only while an instance is registered with
        // the bus. The entry describes where to deliver, not whether the view is currently
        // listening.
        putIndex(new SimpleSubscriberInfo(AnnouncementButtonView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
        }));

        // Two onEventMainThread overloads. LetterMessageSendStatusChangeEvent is also taken by
        // LetterMessageFrameLayout, so a status change updates both kinds of view if both are
        // registered.
        putIndex(new SimpleSubscriberInfo(UploadProgressView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LetterMessageImageUploadProgressChange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LetterMessageSendStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        // ToLoginPageEvent appears in this index only for LoginActivity.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ToLoginPageEvent.class, ThreadMode.MAIN),
        }));

        // The method is named onOpenVIPSuccessedEvent, but its parameter here is
        // CloseLetterPageEvent. The library resolves by name plus event class, so this entry must
        // keep both exactly as declared. CloseLetterPageEvent is also listed for
        // LetterSessionActivity.
        putIndex(new SimpleSubscriberInfo(RoomLetterSessionListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", CloseLetterPageEvent.class, ThreadMode.MAIN),
        }));

        // Mixed thread modes in one entry. RoomRtmErrorEvent arrives on the main thread, the same
        // way it does for RoomLiveBaseFragment. RtmPeersOnlineStatusEvent has no mode, so it runs
        // on the posting thread.
        putIndex(new SimpleSubscriberInfo(SpyGameManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomRtmErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRtmPeersOnlineStatusEvent", RtmPeersOnlineStatusEvent.class),
        }));

        // RoomStatAllUpdateEvent is listed only here. FansJoinStatusEvent is shared with
        // DynamicFriendsFragment.
        putIndex(new SimpleSubscriberInfo(FansTopBarLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomStatAllUpdateEvent", RoomStatAllUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFansJoinStatusEvent", FansJoinStatusEvent.class, ThreadMode.MAIN),
        }));

        // This is a separate entry from BrowserFragment's, even though the handler names match,
        // because lookup uses the exact class.
        putIndex(new SimpleSubscriberInfo(BrowserActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAlipayRechargeSuccessEvent", AlipayRechargeSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Receives RoomStartInfoEvent alongside the room views that subscribe to it. The
        // RoomLiveBaseFragment entry below lists no handler for this event.
        putIndex(new SimpleSubscriberInfo(RoomLiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
        }));

        // NavDynamicPageEvent is listed only here. SelfConfigUpdateEvent also goes to
        // HomeFateFragment, RechargeActivity, HomeLetterTabFragment, HomeBlindDateFragment,
        // RoomNormalUserOptionLayout and HomeMineFragmentV2.
        putIndex(new SimpleSubscriberInfo(DynamicTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPublishCircleContentEvent", PublishCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NavDynamicPageEvent.class, ThreadMode.MAIN),
        }));

        // FollowUserEvent is also listed for FansListActivity, LetterUserActivity (as
        // onEventMainThread) and RecommendFriendsActivity.
        putIndex(new SimpleSubscriberInfo(LoginRecommendUserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUserEvent", FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // The largest entry: 23 handlers, all on the main thread, 18 of them overloads of
        // onEventMainThread. Each overload must be declared in RoomLiveBaseFragment itself with
        // exactly the listed parameter type, because lookup uses getDeclaredMethod and does not
        // see inherited methods. Adding a new event for this fragment needs both the method and a
        // line here, or the event will not be routed through this entry.
        putIndex(new SimpleSubscriberInfo(RoomLiveBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomAtUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SendCandyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomFullGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGlobalNoticeEvent", GlobalNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiveGiftRewardEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LetterUnreadCountChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BlindDateCardUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomRequestNumChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomChatEnableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CreateGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", JoinGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowLoveEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomKickOutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomVoiceSetEvent", RoomVoiceSetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomDownUserEvent", RoomDownUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomUserStatusChangeEvent", RoomUserStatusChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", QuitGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomChatDisableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomSendRmtMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomSendRmtMessageFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RtmPeerMessageRecvEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomRtmErrorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkChangeEvent", NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        // PullBlackUserEvent is shared with HomeLetterFragment. Both use the method name
        // onPullBlackUserEvent.
        putIndex(new SimpleSubscriberInfo(FansBlackListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPullBlackUserEvent", PullBlackUserEvent.class, ThreadMode.MAIN),
        }));

        // Takes LoginSuccessEvent as an onEventMainThread overload, like BaseAccountActivity.
        putIndex(new SimpleSubscriberInfo(MobileBindActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginSuccessEvent.class, ThreadMode.MAIN),
        }));

        // NewsPageChildEvent appears only in this entry.
        putIndex(new SimpleSubscriberInfo(TabbedHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewsPageChildEvent", NewsPageChildEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
        }));

        // TaskAssetsChangeEvent is handled here by onEventAssetsChange rather than
        // onEventMainThread. Each entry has to name the method its own class declares.
        // RewardPayDialog below has the identical pair of handlers.
        putIndex(new SimpleSubscriberInfo(GiveRewardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventAssetsChange", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
        }));

        // DynamicCommentSuccessEvent is also delivered to DynamicListFragment and
        // DynamicFriendsFragment. DeleteCircleContentEvent has the widest reach in this group,
        // with seven subscribing classes.
        putIndex(new SimpleSubscriberInfo(DynamicDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDynamicCommentSuccessEvent", DynamicCommentSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
        }));

        // Six main-thread handlers. LikeUserEvent and UserFriendInRoomEvent are listed only here.
        // MatchRoomInfoEvent is also taken by MainActivity and HomeBlindDateFragment, and
        // PersonalizationRecommendEvent by MainActivity.
        putIndex(new SimpleSubscriberInfo(HomeFateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMatchRoomInfoEvent", MatchRoomInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeUserEvent", LikeUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserFriendInRoomEvent", UserFriendInRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPersonalizationRecommendEvent", PersonalizationRecommendEvent.class, ThreadMode.MAIN),
        }));

        // RoomVoiceSetEvent goes to this layout, RoomLiveBaseFragment, RoomVideoVoiceSeatItemView
        // and RoomNormalUserOptionLayout, all on the main thread.
        putIndex(new SimpleSubscriberInfo(SoundRoomItemLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomVoiceSetEvent", RoomVoiceSetEvent.class, ThreadMode.MAIN),
        }));

        // Same two handlers as the browser activities and BrowserFragment.
        putIndex(new SimpleSubscriberInfo(BlindDateBrowserDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAlipayRechargeSuccessEvent", AlipayRechargeSuccessEvent.class, ThreadMode.MAIN),
        }));

        // ImageAddClickEvent and PublishMediaItemClickEvent are subscribed only here, as two
        // onEventMainThread overloads.
        putIndex(new SimpleSubscriberInfo(LetterUserReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ImageAddClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PublishMediaItemClickEvent.class, ThreadMode.MAIN),
        }));

        // Mirrors GiveRewardActivity: WeiXinPayEvent through onEventMainThread and
        // TaskAssetsChangeEvent through onEventAssetsChange.
        putIndex(new SimpleSubscriberInfo(RewardPayDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventAssetsChange", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
        }));

        // Six main-thread handlers. LikeCircleContentEvent and CircleSendGiftsEvent are also taken
        // by XgqTopicDynamicActivity. DynamicCommentDeleteEvent is shared with
        // DynamicFriendsFragment.
        putIndex(new SimpleSubscriberInfo(DynamicListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPublishCircleContentEvent", PublishCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDynamicCommentDeleteEvent", DynamicCommentDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDynamicCommentSuccessEvent", DynamicCommentSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeCircleContentEvent", LikeCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCircleSendGiftsEvent", CircleSendGiftsEvent.class, ThreadMode.MAIN),
        }));

        // Only WeiXinPayEvent is listed. Unlike the browser entries there is no
        // AlipayRechargeSuccessEvent handler, so that event does not reach this class through this
        // index.
        putIndex(new SimpleSubscriberInfo(MemberServicesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
        }));

        // FollowDisabledEvent is listed only here. LetterUserActivity subscribes to
        // FollowDisabledCalcelEvent, which is a different class. UserRemarkChangeEvent is shared
        // with LetterSessionActivity and LetterUserActivity.
        putIndex(new SimpleSubscriberInfo(FansListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowDisabledEvent", FollowDisabledEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFollowUserEvent", FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserRemarkChangeEvent", UserRemarkChangeEvent.class, ThreadMode.MAIN),
        }));

        // onRoomInfoUpdateEvent has no mode, so it runs on the posting thread, while the other two
        // handlers here are MAIN. If RoomInfoUpdateEvent is posted off the main thread, this
        // handler must not touch views directly. RoomMessageEvent and RoomGiveGiftSuccessEvent are
        // shared with RoomWishBannerView.
        putIndex(new SimpleSubscriberInfo(RoomPkStatusView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomInfoUpdateEvent.class),
            new SubscriberMethodInfo("onRoomMessageEvent", RoomMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomGiveGiftSuccessEvent", RoomGiveGiftSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Takes RoomInfoUpdateEvent on the main thread. RoomPkStatusView,
        // RoomNormalUserOptionLayout and RoomPkConfigStartView take the same event on the posting
        // thread.
        putIndex(new SimpleSubscriberInfo(BlindDateRoomUserInfoDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomInfoUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The extra arguments 0 and true are priority and sticky. Because the handler is sticky,
        // registering the activity immediately delivers the last AppUpdateEvent sent with
        // postSticky, if one exists, so an update announced before this screen opened is still
        // seen. A plain post does not do this. HomeMineFragmentV2 is also sticky for this event;
        // MainActivity is not.
        putIndex(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAppUpdateEvent", AppUpdateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // JoinGroupEvent and QuitGroupEvent also reach RoomLiveBaseFragment, where they are
        // onEventMainThread overloads rather than the named handlers used here.
        putIndex(new SimpleSubscriberInfo(HomeLetterGroupFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateLetterSessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onJoinGroupEvent", JoinGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onQuitGroupEvent", QuitGroupEvent.class, ThreadMode.MAIN),
        }));

        // UserInfoChangeEvent is listed only for this layout.
        putIndex(new SimpleSubscriberInfo(BaseRoomVideoItemLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UserInfoChangeEvent.class, ThreadMode.MAIN),
        }));

        // SystemUserInfoEvent is shared with HomeLetterFragment. UpdateLetterSessionListEvent is
        // one of five subscriptions to that event.
        putIndex(new SimpleSubscriberInfo(LetterSessionListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateLetterSessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SystemUserInfoEvent.class, ThreadMode.MAIN),
        }));

        // RoomUserListChangeEvent also goes to RoomApplyTimeTextView.
        putIndex(new SimpleSubscriberInfo(RoomUserInTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomUserListChangeEvent.class, ThreadMode.MAIN),
        }));

        // For StoreGoodsBuySuccessEvent the handler here is onStoreGoodsBuySuccess, while
        // StoreGoodsListActivity uses onStoreGoodsBuySuccessEvent. Each string must match its own
        // class. SelfVirtualAccountUpdateEvent is shared by both store screens.
        putIndex(new SimpleSubscriberInfo(StoreMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelfVirtualAccountUpdateEvent", SelfVirtualAccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStoreGoodsBuySuccess", StoreGoodsBuySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Eleven handlers. onSwitchHomeTabEvent alone has no mode, so it runs on whatever thread
        // posts SwitchHomeTabEvent. onAppUpdateEvent is not sticky here, so MainActivity sees only
        // AppUpdateEvents posted while it is registered.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenHomeTabFoundEvent", OpenHomeTabFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFunProgramOneKeyChangeFaceSuccessEvent", FunProgramOneKeyChangeFaceSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UpdateLetterSessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMineRedPointEvent", MineRedPointEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAppUpdateEvent", AppUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMatchRoomInfoEvent", MatchRoomInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSwitchHomeTabEvent", SwitchHomeTabEvent.class),
            new SubscriberMethodInfo("onNetworkChangeEvent", NetworkChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSignInSuccessEvent", SignInSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMineShowAvatarDialogEvent", MineShowAvatarDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPersonalizationRecommendEvent", PersonalizationRecommendEvent.class, ThreadMode.MAIN),
        }));

        // One of the four RoomVoiceSetEvent subscribers.
        putIndex(new SimpleSubscriberInfo(RoomVideoVoiceSeatItemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomVoiceSetEvent", RoomVoiceSetEvent.class, ThreadMode.MAIN),
        }));

        // One of the six OpenVIPSuccessedEvent subscribers, all using the same method name.
        putIndex(new SimpleSubscriberInfo(RecentVisitorListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenVIPSuccessedEvent", OpenVIPSuccessedEvent.class, ThreadMode.MAIN),
        }));

        // ModifyGroupDescEvent and GroupRemoveMemberEvent are also listed for
        // LetterSessionActivity, under the same method names.
        putIndex(new SimpleSubscriberInfo(LetterGroupDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModifyGroupDescEvent", ModifyGroupDescEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGroupRemoveMemberEvent", GroupRemoveMemberEvent.class, ThreadMode.MAIN),
        }));

        // Three onEventMainThread overloads. FollowDisabledCalcelEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(LetterUserActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FollowUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FollowDisabledCalcelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UserRemarkChangeEvent.class, ThreadMode.MAIN),
        }));

        // GoldExchangeClickEvent appears only in this entry. TaskAssetsChangeEvent is shared
        // widely.
        putIndex(new SimpleSubscriberInfo(GoldExchangeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GoldExchangeClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
        }));

        // Same handler names for DeleteCircleContentEvent, LikeCircleContentEvent and
        // CircleSendGiftsEvent as in DynamicListFragment.
        putIndex(new SimpleSubscriberInfo(XgqTopicDynamicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLikeCircleContentEvent", LikeCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCircleSendGiftsEvent", CircleSendGiftsEvent.class, ThreadMode.MAIN),
        }));

        // Four main-thread handlers. RechargeClickEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(RechargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RechargeClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Shares LetterMessageSendStatusChangeEvent with UploadProgressView.
        putIndex(new SimpleSubscriberInfo(LetterMessageFrameLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LetterMessageSendStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        // WishUpdateEvent is listed only here. RoomMessageEvent reaches this view and
        // RoomPkStatusView on the main thread, and UserInfoCache2 on a background thread.
        putIndex(new SimpleSubscriberInfo(RoomWishBannerView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomGiveGiftSuccessEvent", RoomGiveGiftSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWishUpdateEvent", WishUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomMessageEvent", RoomMessageEvent.class, ThreadMode.MAIN),
        }));

        // RoomAddManagerEvent and RoomRemoveManagerEvent are subscribed only here.
        putIndex(new SimpleSubscriberInfo(BlindDateRoomManagerListDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomAddManagerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomRemoveManagerEvent.class, ThreadMode.MAIN),
        }));

        // BindBankCardEvent appears only in this entry. TaskAssetsChangeEvent is handled as
        // onEventAssetsChange, as in GiveRewardActivity and RewardPayDialog.
        putIndex(new SimpleSubscriberInfo(GoldWithdrawalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAssetsChange", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBindBankCardEvent", BindBankCardEvent.class, ThreadMode.MAIN),
        }));

        // DeleteLocationMediaEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(PublishDynamicsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteLocationMediaEvent", DeleteLocationMediaEvent.class, ThreadMode.MAIN),
        }));

        // Uses onStoreGoodsBuySuccessEvent for the event that StoreMainActivity handles as
        // onStoreGoodsBuySuccess.
        putIndex(new SimpleSubscriberInfo(StoreGoodsListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStoreGoodsBuySuccessEvent", StoreGoodsBuySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfVirtualAccountUpdateEvent", SelfVirtualAccountUpdateEvent.class, ThreadMode.MAIN),
        }));

        // RoomMusicEvent is shared with RoomMusicOptionDialog.
        putIndex(new SimpleSubscriberInfo(RoomMusicButtonView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomMusicEvent", RoomMusicEvent.class, ThreadMode.MAIN),
        }));

        // NewsPageEvent is listed only here. NewsUnreadNumberEvent is shared with
        // HomeLetterFragment, under the same name.
        putIndex(new SimpleSubscriberInfo(HomeLetterTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewsUnreadNumberEvent", NewsUnreadNumberEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UpdateLetterSessionListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", NewsPageEvent.class, ThreadMode.MAIN),
        }));

        // RoomInviteFilterChangeEvent and RoomInviteUserSuccessEvent are subscribed only here, as
        // onEventMainThread overloads.
        putIndex(new SimpleSubscriberInfo(BaseRoomInviteLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomInviteFilterChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomInviteUserSuccessEvent.class, ThreadMode.MAIN),
        }));

        // RoomUserGiftUpdateEvent appears only in this entry.
        putIndex(new SimpleSubscriberInfo(RoomGiftRankDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomUserGiftUpdateEvent", RoomUserGiftUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Fourth class with this same WeiXinPayEvent and AlipayRechargeSuccessEvent pair.
        putIndex(new SimpleSubscriberInfo(SimpleBrowserActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAlipayRechargeSuccessEvent", AlipayRechargeSuccessEvent.class, ThreadMode.MAIN),
        }));

        // Handles both LoginSuccessEvent and LogoutEvent, each through its own named method on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(LoginStateSubscriber.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // One of the six RoomStartInfoEvent subscribers.
        putIndex(new SimpleSubscriberInfo(RoomAdBannerView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
        }));

        // With ThreadMode.ASYNC, each RoomMessageEvent is handed to a thread from the library's
        // executor, never the posting or main thread. The handler must therefore not touch views,
        // and two deliveries can run at the same time. RoomPkStatusView and RoomWishBannerView get
        // the same event on the main thread.
        putIndex(new SimpleSubscriberInfo(UserInfoCache2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomMessageEvent", RoomMessageEvent.class, ThreadMode.ASYNC),
        }));

        // RoomListPageEvent is listed only here. The method string onTaskTopInfoDataRefreshEvent
        // is spelled differently from the event class TaskTopInfoDataReefreshEvent, and it must
        // match the declared method name exactly.
        putIndex(new SimpleSubscriberInfo(HomeBlindDateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomListPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTaskTopInfoDataRefreshEvent", TaskTopInfoDataReefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMatchRoomInfoEvent", MatchRoomInfoEvent.class, ThreadMode.MAIN),
        }));

        // Five handlers. onRoomInfoUpdateEvent has no mode and runs on the posting thread; the
        // other four are MAIN.
        putIndex(new SimpleSubscriberInfo(RoomNormalUserOptionLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomVoiceSetEvent", RoomVoiceSetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomInfoUpdateEvent.class),
            new SubscriberMethodInfo("onRoomDownUserEvent", RoomDownUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRoomStartInfoEvent", RoomStartInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Thirteen handlers. FaceVeirifySuccessEvent arrives through onAuthIdEvent here, but
        // through onFaceVeirifySuccessEvent in MyIdentificationActivity. onAppUpdateEvent is
        // sticky with priority 0, like SettingActivity, so a previously sticky-posted update is
        // delivered as soon as the fragment registers.
        putIndex(new SimpleSubscriberInfo(HomeMineFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelfConfigUpdateEvent", SelfConfigUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCertifiedCoupleEvent", CertifiedCoupleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAuthPhoneEvent", AuthPhoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAuthIdEvent", FaceVeirifySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCompleteBaseInfoEvent", CompleteBaseInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCompleteFriendConditionEvent", CompleteFriendConditionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyUserSignatureEvent", ModifyUserSignatureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyUserInfoEvent", ModifyUserInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyUserAvatarPhotoEvent", ModifyUserAvatarPhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRemoveCoupleEvent", RemoveCoupleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteLifePhotoEvent", DeleteLifePhotoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAppUpdateEvent", AppUpdateEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMineShowAvatarDialogEvent", MineShowAvatarDialogEvent.class, ThreadMode.MAIN),
        }));

        // Same two events as RechargeActivity's first and third handlers, both as
        // onEventMainThread overloads.
        putIndex(new SimpleSubscriberInfo(RechargeRoseDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
        }));

        // Takes RoomInfoUpdateEvent on the posting thread, like RoomPkStatusView.
        putIndex(new SimpleSubscriberInfo(RoomPkConfigStartView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomInfoUpdateEvent", RoomInfoUpdateEvent.class),
        }));

        // No mode, so HomeBlindDateManyGuideEvent runs on the posting thread. It is the only
        // subscriber to that event in this index.
        putIndex(new SimpleSubscriberInfo(BlindDateRoomListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHomeBlindDateManyGuideEvent", HomeBlindDateManyGuideEvent.class),
        }));

        // GoldConfChangeEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(MyGoldActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GoldConfChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskAssetsChangeEvent.class, ThreadMode.MAIN),
        }));

        // Shares DeleteCircleContentEvent, DynamicCommentDeleteEvent and
        // DynamicCommentSuccessEvent with DynamicListFragment, and FansJoinStatusEvent with
        // FansTopBarLayout.
        putIndex(new SimpleSubscriberInfo(DynamicFriendsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDynamicCommentDeleteEvent", DynamicCommentDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDynamicCommentSuccessEvent", DynamicCommentSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFansJoinStatusEvent", FansJoinStatusEvent.class, ThreadMode.MAIN),
        }));

        // One of the four FollowUserEvent subscribers.
        putIndex(new SimpleSubscriberInfo(RecommendFriendsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFollowUserEvent", FollowUserEvent.class, ThreadMode.MAIN),
        }));

        // Shares RoomUserListChangeEvent with RoomUserInTextView.
        putIndex(new SimpleSubscriberInfo(RoomApplyTimeTextView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RoomUserListChangeEvent.class, ThreadMode.MAIN),
        }));

        // Mirrors PersonalHomePageFragment: the same three events under the same method names.
        putIndex(new SimpleSubscriberInfo(PersonalHomePageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPublishCircleContentEvent", PublishCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteCircleContentEvent", DeleteCircleContentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRemoveCoupleEvent", RemoveCoupleEvent.class, ThreadMode.MAIN),
        }));

        // AuthPhoneEvent is shared with HomeMineFragmentV2 under the same name, onAuthPhoneEvent.
        putIndex(new SimpleSubscriberInfo(MyIdentificationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFaceVeirifySuccessEvent", FaceVeirifySuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAuthPhoneEvent", AuthPhoneEvent.class, ThreadMode.MAIN),
        }));

        // Second RoomMusicEvent subscriber, after RoomMusicButtonView.
        putIndex(new SimpleSubscriberInfo(RoomMusicOptionDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRoomMusicEvent", RoomMusicEvent.class, ThreadMode.MAIN),
        }));

        // AliXinPayEvent is listed only here. It is a different class from the
        // AlipayRechargeSuccessEvent taken by the browser entries.
        putIndex(new SimpleSubscriberInfo(FirstRechargeDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WeiXinPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAliXinPayEvent", AliXinPayEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores one entry under the class that the info reports through getSubscriberClass, so the
     * key is the class given to its SimpleSubscriberInfo constructor. Only the static block above
     * calls this, so the map stops changing once class initialization ends.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberIndex.put(info.getSubscriberClass(), info);
    }

    /**
     * The library's method finder calls this while registering an object. It passes the object's
     * class and, as it walks up the hierarchy, that class's superclasses. A null return makes the
     * finder fall back to reflection for that class. If no subscriber methods turn up anywhere in
     * the hierarchy, register throws EventBusException.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-key lookup. A subclass of a listed class, with no entry of its own, gets null here
        // even though its parent has an entry.
        SubscriberInfo info = subscriberIndex.get(subscriberClass);
        // Both branches return exactly what the lookup produced. Null passes through unchanged to
        // the finder.
        if (info != null) {
            return info;
        } else {
            // Reached for any class never passed to putIndex above, such as String.class, which
            // sends the finder down its reflection path.
            return null;
        }
    }
}
