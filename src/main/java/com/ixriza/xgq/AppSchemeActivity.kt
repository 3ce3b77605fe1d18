/*
 * Receives a URI, either as this activity's intent data or through openScheme and openSchemeUrl,
 * and routes it to an in-app page, the in-app browser, or a generic ACTION_VIEW handler.
 * dispatchIntent chooses the route by the URI's scheme. For the app's own "xianggeqin" scheme it
 * passes the URI's authority and its `_json_` query parameter to appSchemeTo. appSchemeTo first
 * tries the activityRoutes table and then its own `when` branches; most targets are guarded by
 * checkLogin. AppSchemeActivity is a one-pixel window that dispatches and then finishes, so each
 * URI produces one hop and nothing visible.
 */
package com.ixriza.xgq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.account.BondRankingListDetailsActivity
import com.bramelix.yingsi.ui.activitys.account.ForgetPasswordActivity
import com.bramelix.yingsi.ui.activitys.account.PhoneWeiXinQuickActivity
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.activitys.home.AboutActivity
import com.bramelix.yingsi.ui.activitys.home.ApplyFriendListActivity
import com.bramelix.yingsi.ui.activitys.home.FriendConditionActivity
import com.bramelix.yingsi.ui.activitys.home.GuardContributeListActivity
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.bramelix.yingsi.ui.activitys.home.MemberServicesActivity
import com.bramelix.yingsi.ui.activitys.home.PhoneAuthActivity
import com.bramelix.yingsi.ui.activitys.home.PrivateSetActivity
import com.bramelix.yingsi.ui.activitys.home.QRCodeScanActivity
import com.bramelix.yingsi.ui.activitys.home.RecentVisitorListActivity
import com.bramelix.yingsi.ui.activitys.home.SettingActivity
import com.bramelix.yingsi.ui.activitys.home.UserCardActivity
import com.bramelix.yingsi.ui.activitys.home.WhoLoveMeActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionListActivity
import com.bramelix.yingsi.ui.activitys.mine.FansBlackListActivity
import com.bramelix.yingsi.ui.activitys.mine.IDIdentificationActivity
import com.bramelix.yingsi.ui.activitys.mine.InviteShareActivity
import com.bramelix.yingsi.ui.activitys.mine.MakerScoreActivity
import com.bramelix.yingsi.ui.activitys.mine.MatchmakerIncomeDetailsActivity
import com.bramelix.yingsi.ui.activitys.mine.MyBackpackActivity
import com.bramelix.yingsi.ui.activitys.mine.MyIdentificationActivity
import com.bramelix.yingsi.ui.activitys.mine.PerfectBasicInfoActivity
import com.bramelix.yingsi.ui.activitys.mine.RecommendFriendsActivity
import com.bramelix.yingsi.ui.activitys.mine.XgqTopicDynamicActivity
import com.bramelix.yingsi.ui.activitys.wallet.GoldExchangeActivity
import com.bramelix.yingsi.ui.activitys.wallet.GoldWithdrawalActivity
import com.bramelix.yingsi.ui.activitys.wallet.MyGoldActivity
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity
import com.bramelix.yingsi.ui.activitys.wallet.WalletActivity
import com.bramelix.yingsi.ui.activitys.wallet.WithdrawalRecordListActivity
import com.ixriza.app.lib.base.BaseActivity
import com.ixriza.xgq.features.dynamic.DynamicDetailActivity
import com.ixriza.xgq.features.personal.PersonalHomePageActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.store.StoreMainActivity
import org.json.JSONException
import org.json.JSONObject
import unnamed.AccountApi
import unnamed.getActivity
import unnamed.LetterIdParser
import unnamed.Logger3
import unnamed.RoomHelper
import unnamed.UmengAnalytics

/**
 * Invisible trampoline activity: it shrinks its window, routes the URI it was started with, and
 * always closes itself afterwards.
 */
class AppSchemeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shrinking the window to 1×1 keeps this pass-through activity from drawing a visible
        // screen during the brief time it exists.
        window.attributes = window.attributes.apply {
            width = 1
            height = 1
        }
        // finish is passed as the callback and dispatchIntent invokes it in a finally block, so
        // the activity closes even when routing throws.
        dispatchIntent(this, intent) { finish() }
    }

    /**
     * A new intent can arrive while an instance already exists; its URI is routed the same way,
     * and the activity then finishes.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        dispatchIntent(this, newIntent) { finish() }
    }

    /**
     * Everything routing-related lives here, so other code can open a URI without an
     * AppSchemeActivity instance through openScheme or openSchemeUrl.
     */
    companion object {
        /**
         * 简单页面映射：authority -> Activity 类
         * 需要登录检查且路由简单的页面都放在这里，新增页面只需加一行。
         */
        private val activityRoutes: Map<String, Class<out Activity>> = mapOf(
            "me_voucher" to MyGoldActivity::class.java,
            "me_gem_buy" to RechargeActivity::class.java,
            "me_voucher_rank" to BondRankingListDetailsActivity::class.java,
            "me_voucher_exchange" to GoldExchangeActivity::class.java,
            "me_withdraw_record" to WithdrawalRecordListActivity::class.java,
            "me_setting" to SettingActivity::class.java,
            "me_black_user" to FansBlackListActivity::class.java,
            "me_privacy" to PrivateSetActivity::class.java,
            "me_password" to ForgetPasswordActivity::class.java,
            "me_vip" to MemberServicesActivity::class.java,
            "me_card" to UserCardActivity::class.java,
            "qr_scan" to QRCodeScanActivity::class.java,
            "index_user_recmd" to RecommendFriendsActivity::class.java,
            "about" to AboutActivity::class.java,
            "be_like" to WhoLoveMeActivity::class.java,
            "be_showread" to RecentVisitorListActivity::class.java,
            "be_friend_apply" to ApplyFriendListActivity::class.java,
            "me_basic" to PerfectBasicInfoActivity::class.java,
            "me_proposal" to FriendConditionActivity::class.java,
            "me_invite" to InviteShareActivity::class.java,
            "me_auth" to MyIdentificationActivity::class.java,
            "me_auth_mobile" to PhoneAuthActivity::class.java,
            "me_backpack" to MyBackpackActivity::class.java,
            "me_live_detail" to MatchmakerIncomeDetailsActivity::class.java,
            "me_auth_idcard" to IDIdentificationActivity::class.java,
            "me_integral" to MakerScoreActivity::class.java,
        )

        /** 尝试查找简单路由映射，登录后 startActivity（未登录去登录页）并返回 true */
        fun tryOpenMappedPage(context: Activity, authority: String?): Boolean {
            // A null authority cannot be in the table, so it reports "not handled" and lets
            // appSchemeTo continue.
            if (authority == null) return false
            // An authority missing from activityRoutes falls through to the `when` branches in
            // appSchemeTo.
            val clazz = activityRoutes[authority] ?: return false
            // The start is wrapped in checkLogin, so a logged-out user is sent to the login page
            // and the mapped page is never opened for that request.
            checkLogin(context) { context.startActivity(Intent(context, clazz)) }
            // This returns true whether or not the user was logged in, because the authority
            // counts as handled once it is found in the table.
            return true
        }

        /**
         * Returns the login state. When logged in, it runs loginBlock first and then returns true.
         * When logged out, the block is dropped rather than deferred; if toLoginPage is true it
         * opens PhoneWeiXinQuickActivity, and it returns false.
         */
        fun checkLogin(
            activity: Activity,
            toLoginPage: Boolean = true,
            loginBlock: (() -> Unit)? = null
        ): Boolean {
            // loginBlock runs synchronously inside this call, so any JSONException it throws
            // passes out of checkLogin to its caller.
            return if (AccountApi.isLogin()) {
                loginBlock?.invoke()
                true
            } else {
                // Callers that only want to test the login state can pass toLoginPage = false,
                // which suppresses the navigation.
                if (toLoginPage) {
                    PhoneWeiXinQuickActivity.Navigator.start(activity)
                }
                false
            }
        }

        /** 按 authority 跳转到 app 内部页面，json 为 _json_ 参数 */
        @Throws(JSONException::class)
        fun appSchemeTo(activity: Activity, authority: String?, json: String?) {
            Logger3.info("authority: %s， json=%s", authority, json)

            // With no authority, the app's own launcher intent is started instead. If the package
            // manager returns no launch intent, nothing happens.
            if (TextUtils.isEmpty(authority)) {
                val pmIntent =
                    activity.packageManager.getLaunchIntentForPackage("com.ixriza.xgq")
                        ?: return
                activity.startActivity(pmIntent)
                return
            }

            // 尝试简单路由映射
            if (tryOpenMappedPage(activity, authority)) {
                // The table is checked before the `when`, so a table key with the same name as a
                // branch below would take over that branch.
                Logger3.info("map Nav...")
                return
            }

            // Several branches call openSubTab with the same arguments: "room_one", "index" and
            // "home" all use tab 0 and sub-tab 0.
            when (authority) {
                "me" -> { //系统-我
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 3, 0)
                    }
                }
                "user" -> { //用户主页
                    checkLogin(activity) {
                        // Parsing happens inside the login block, so a logged-out user never
                        // reaches this parse even when json is malformed.
                        val params = JSONObject(json)
                        val uId = params.optInt("uId")
                        // optInt returns 0 when "uId" is missing or not a number, so the guard
                        // also skips requests that carry no uId.
                        if (uId > 0) {
                            PersonalHomePageActivity.startByUid(activity, uId)
                        }
                    }
                }
                "room" -> { //房间页面
                    checkLogin(activity) {
                        val params = JSONObject(json)
                        // A missing or non-positive rmId opens nothing. The other room fields fall
                        // back to 0 through the opt* getters.
                        val rmId = params.optLong("rmId")
                        if (rmId > 0) {
                            // uId is read as an Int and widened to Long for startRoomByIds.
                            val uId = params.optInt("uId")
                            val isPrivate = params.optInt("isPrivate")
                            val isApplyUp = params.optInt("isApplyUp")
                            val gId = params.optLong("gId")

                            //加入房间
                            BlindDateRoomStarter.startRoomByIds(
                                activity,
                                rmId,
                                uId.toLong(),
                                isPrivate,
                                isApplyUp,
                                gId,
                                true
                            )
                        }
                    }
                }
                "url" -> {
                    // This is the only in-app branch with no login check, so URLs open for
                    // logged-out users too.
                    val params = JSONObject(json)
                    val url = params.optString("url", "")
                    if (url.startsWith("http", true)) {
                        BrowserActivity.launcher.start(activity, url)
                    }
                }
                "room_one" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 0, 0)
                    }
                }
                "room_multi" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 0, 1)
                    }
                }
                "fate" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openTab(activity, 1)
                    }
                }
                "discover_topic_tag" -> { //话题标签
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 1, 0)
                    }
                }
                "discover_topic_featured" -> { //精华话题
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 1, 2)
                    }
                }
                "discover_user_recmd" -> { //用户推荐
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 1, 1)
                    }
                }
                "status_recommend" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 4, 0)
                    }
                }
                "status_follow" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 4, 1)
                    }
                }
                "status_topic" -> {
                    checkLogin(activity) {
                        val jsonObj = JSONObject(json)
                        // When "name" is non-empty it gets a leading "#", so "cats" becomes
                        // "#cats". An empty name stays empty, and a missing tprsId is passed as 0.
                        var name = jsonObj.optString("name")
                        val tprsId = jsonObj.optLong("tprsId")
                        if (!TextUtils.isEmpty(name)) {
                            name = "#$name"
                        }
                        XgqTopicDynamicActivity.launch(activity, tprsId, name)
                    }
                }
                "im_open" -> { //私聊tab
                    checkLogin(activity) {
                        LetterSessionListActivity.start(activity)
                    }
                }
                "im_list" -> {//私聊好友列表
                    checkLogin(activity) {
                        MainActivity.navigator.openTab(activity, 2)
                    }
                }
                "im_group" -> { //群聊列表
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 2, 2)
                    }
                }
                "im_session" -> { //私聊会话
                    checkLogin(activity) {
                        val params = JSONObject(json)
                        // A non-empty "skey" takes precedence over "uId". The user id is then
                        // taken from the skey through LetterIdParser.
                        val skey = params.optString("skey")
                        if (skey.isNotEmpty()) {
                            val targetUserId = LetterIdParser.parseUserId(skey)
                            // When LetterIdParser returns -99, no session is opened.
                            if (targetUserId != -99) {
                                //私聊使用uid
                                LetterSessionActivity.launcher.start(activity, targetUserId)
                            }
                        } else { //兼容skey使用uid的情况
                            // Fallback when skey is empty: uId must be positive and differ from
                            // the logged-in user's uid, so a session with oneself is never opened.
                            val uId = params.optInt("uId")
                            if (uId > 0 && UserInfoSp.getInstance().uid != uId) {
                                LetterSessionActivity.launcher.start(activity, uId)
                            }
                        }
                    }
                }
                "im_system" -> { //系统消息
                    checkLogin(activity) {
                        // The system-message session is an ordinary letter session whose target
                        // uid is read from SystemConfigSp.
                        val systemUid = SystemConfigSp.getInstance().helperSessionUid
                        LetterSessionActivity.launcher.start(activity, systemUid)
                    }
                }
                "user_guard" -> { //守护列表 uId=xx
                    checkLogin(activity) {
                        val params = JSONObject(json)
                        val uId = params.optInt("uId")
                        if (uId > 0) {
                            GuardContributeListActivity.start(activity, uId)
                        }
                    }
                }
                "my_blinddate" -> {
                    checkLogin(activity) {
                        // "my_blinddate", "my_like" and "my_friend" share tab 2 and sub-tab 1, and
                        // differ only in the third argument (2, 1 and 0).
                        MainActivity.navigator.openTabDetail(
                            activity,
                            2,
                            1,
                            2
                        )
                    }
                }
                "my_like" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openTabDetail(
                            activity,
                            2,
                            1,
                            1
                        )
                    }
                }
                "my_friend" -> {
                    checkLogin(activity) {
                        MainActivity.navigator.openTabDetail(
                            activity,
                            2,
                            1,
                            0
                        )
                    }
                }
                "me_circle" -> {
                    checkLogin(activity) {
                        //如果有ctrId，进动态，若无，进我的主页
                        val params = JSONObject(json)
                        // A positive ctrId opens that dynamic's detail page. Otherwise the current
                        // user's own home page is opened, with the uid taken from UserInfoSp.
                        val ctrId = params.optLong("ctrId")
                        if (ctrId > 0) {
                            DynamicDetailActivity.start(activity, ctrId)
                        } else {
                            PersonalHomePageActivity.start(
                                activity,
                                UserInfoSp.getInstance().uid
                            )
                        }
                    }
                }
                "user_circle" -> { //用户主页 uId=xx
                    checkLogin(activity) {
                        val params = JSONObject(json)
                        val uid = params.optInt("uId")
                        // Unlike "user", this branch has no positivity check, so a missing uId is
                        // passed on as 0.
                        PersonalHomePageActivity.start(activity, uid)
                    }
                }
                "me_collect" -> { //收藏列表
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 3, 1)
                    }
                }
                "recharge_popup" -> { //充值弹窗
                    checkLogin(activity) {
                        // The dialog is attached to the activity that ActivityTracker reports as
                        // current, not to the activity passed into appSchemeTo.
                        RoomHelper.showRechargeRoseDialog(ActivityTracker.helper.getCurrentActivity())
                    }
                }
                "recharge_popup_first" -> { //首充
                    checkLogin(activity) {
                        RoomHelper.showFirstRechargeDialog(ActivityTracker.helper.getCurrentActivity())
                    }
                }
                "me_level" -> { //我的等级
                    checkLogin(activity) {
                        // The page address comes from SystemConfigSp.myLevelUrl rather than from
                        // the json parameter.
                        BrowserActivity.launcher.start(
                            activity,
                            SystemConfigSp.getInstance().myLevelUrl,
                            100
                        )
                    }
                }
                "me_withdraw" -> { //提现
                    checkLogin(activity) {
                        GoldWithdrawalActivity.startWithdrawal(activity)
                    }
                }
                "mall_home" -> { //商城
                    checkLogin(activity) {
                        StoreMainActivity.start(activity)
                    }
                }
                "index" -> {
                    checkLogin(activity) {
                        //主页
                        MainActivity.navigator.openSubTab(activity, 0, 0)
                    }
                }
                "home" -> { //系统首页
                    //主页
                    checkLogin(activity) {
                        MainActivity.navigator.openSubTab(activity, 0, 0)
                    }
                }
                "me_wallet" -> { //我的钱包
                    checkLogin(activity) {
                        WalletActivity.launch(activity)
                    }
                }
                else -> {
                    // An unrecognised authority is treated like an empty one: the app's launcher
                    // intent is started, or nothing happens if there is none.
                    val pmIntent =
                        activity.packageManager.getLaunchIntentForPackage("com.ixriza.xgq")
                            ?: return
                    activity.startActivity(pmIntent)
                    return
                }
            }
        }

        /**
         * Runs the routing and then invokes finish in a finally block, whether routing succeeded,
         * returned early, or threw. Every exception is logged and reported rather than propagated
         * to the caller.
         */
        fun dispatchIntent(
            context: Context,
            intent: Intent?,
            finish: (() -> Unit)? = null
        ) {
            if (intent == null) return
            // An intent with no data URI is ignored. Note that both early returns here come before
            // the try block, so finish is not called on these paths.
            val data = intent.data ?: return
            // A URI without a scheme is treated as the app's own scheme, so its authority is
            // routed in-app.
            val scheme = data.scheme ?: "xianggeqin"
            try {
                if (scheme.startsWith("xianggeqin", true)) {
                    //app 内部 scheme
                    val authority = data.authority
                    // The whole payload travels as one JSON string in the `_json_` query parameter
                    // and is parsed later by each branch.
                    val json = data.getQueryParameter("_json_")
                    // appSchemeTo needs an Activity. If getActivity yields null, the URI is
                    // dropped, but finish still runs from the finally block.
                    val activity = context.getActivity() ?: return
                    appSchemeTo(activity, authority, json)
                } else if (scheme.startsWith("http", true)) {
                    // The full URI string, including its query, is handed to the browser
                    // unchanged.
                    BrowserActivity.launcher.start(
                        context, data.toString()
                    )
                } else {
                    // Other schemes are left to whichever installed app handles ACTION_VIEW. A
                    // failure to resolve one throws, and the catch below reports it.
                    val newIntent = Intent(Intent.ACTION_VIEW)
                    newIntent.data = data
                    context.startActivity(newIntent)
                }
            } catch (e: Exception) {
                // The error is both logged and sent to UmengAnalytics, and then finish runs.
                Logger3.error(e)
                UmengAnalytics.reportThrowable(e)
            } finally {
                // This runs even on the exception path, so the trampoline activity never stays
                // open.
                finish?.invoke()
            }
        }

        /**
         * Opens a URI from any Context. A live activity routes it in place. Otherwise
         * AppSchemeActivity is started in a new task to route it. A null uri does nothing.
         */
        @JvmStatic
        fun openScheme(context: Context, uri: Uri?) {
            if (uri == null) return
            // getActivity may return null, for example for an application context. That case takes
            // the startActivity path below.
            val activity = context.getActivity()
            val intent = Intent(context, AppSchemeActivity::class.java)
            // NEW_TASK is set in advance so the start also works from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            try {
                // Dispatching in place passes no finish callback, so the calling activity is not
                // closed.
                if (activity != null && !activity.isDestroyed) {
                    dispatchIntent(activity, intent, null)
                } else {
                    // Starting AppSchemeActivity hands routing to its onCreate, which calls
                    // dispatchIntent and then finishes itself.
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                UmengAnalytics.reportThrowableWithType(e, "AppSchemeActivity")
                try {
                    // After the first failure is reported, the intent is started once more. A
                    // second failure is only reported and is not rethrown.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    UmengAnalytics.reportThrowableWithType(
                        e,
                        "AppSchemeActivity-FLAG_ACTIVITY_NEW_TASK"
                    )
                }
            }
        }

        /**
         * Convenience wrapper for callers that hold a string: null or empty strings are ignored,
         * and anything else is parsed with Uri.parse and passed to openScheme.
         */
        @JvmStatic
        fun openSchemeUrl(context: Context, url: String?) {
            if (url.isNullOrEmpty()) return
            openScheme(context, Uri.parse(url))
        }
    }
}
