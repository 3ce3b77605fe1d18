package com.ixriza.xgq.features.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity
import com.bramelix.yingsi.core.bo.home.UserInfoWholeDataEntity
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent
import com.bramelix.yingsi.ui.activitys.home.TAPersonalHomePageActivity
import com.ixriza.xgq.features.dynamic.DynamicListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ToastUtils
import unnamed.UserApi

/**
 * A user's home page: the profile of TAPersonalHomePageActivity (album, name, couple, guards,
 * like and letter) with a follow control, PersonalHomePageFragment and the user's posts below it.
 */
class PersonalHomePageActivity : TAPersonalHomePageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PersonalHomePageFragment.newInstance(getUid()))
                .replace(R.id.dynamics_container, DynamicListFragment.newUserInstance(getUid().toLong()))
                .commit()
        }
    }

    /** The fragment lists the groups. */
    override fun onGroupsLoaded(groupInfoList: List<GroupInfoItemEntity>?) {
    }

    override fun onUserDetailLoaded(data: UserInfoWholeDataEntity?) {
        super.onUserDetailLoaded(data)
        showFollow()
    }

    /** On another user's page 关注 follows them, 已关注 unfollows them. */
    private fun showFollow() {
        val relation = userInfo?.relation ?: return
        val follow = findViewById<TextView>(R.id.follow_btn)
        follow.visibility = if (isSelf()) View.GONE else View.VISIBLE
        follow.text = if (relation.isFollow == 1) "已关注" else "关注"
        follow.setOnClickListener {
            val callback = object : ApiCallback<FollowResultDataEntity> {
                override fun onSuccess(code: Int, message: String?, data: FollowResultDataEntity?) {
                    relation.isFollow = data?.isFollow ?: 0
                    showFollow()
                }

                override fun onError(throwable: Throwable?) {
                    ToastUtils.showAppToast(throwable?.message)
                }
            }
            if (relation.isFollow == 1) {
                UserApi.unfollowUser(getUid().toLong(), callback)
            } else {
                UserApi.followUser(getUid().toLong(), callback)
            }
        }
    }

    /** The posts are on this page: their entry scrolls down to them. */
    override fun onViewClicked(view: View) {
        if (view.id == R.id.dynamics_layout) {
            scrollView.smoothScrollTo(0, findViewById<View>(R.id.dynamics_container).top)
        } else {
            super.onViewClicked(view)
        }
    }

    /**
     * The post count and the couple reload on these events; the fragment and the posts follow them
     * themselves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onPublishCircleContentEvent(event: PublishCircleContentEvent?) {
        super.onPublishCircleContentEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent?) {
        super.onDeleteCircleContentEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onRemoveCoupleEvent(event: RemoveCoupleEvent?) {
        super.onRemoveCoupleEvent(event)
    }

    companion object {
        private const val EXTRA_UID = "b_key_uid"

        @JvmStatic
        fun start(context: Context?, uid: Int) {
            if (context == null || uid <= 0) {
                return
            }
            val intent = Intent(context, PersonalHomePageActivity::class.java).putExtra(EXTRA_UID, uid)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, uid: Long) = start(context, uid.toInt())

        @JvmStatic
        fun start(context: Context?, user: UserInfoSimpleEntity?) {
            user ?: return
            start(context, user.getUId())
        }

        @JvmStatic
        fun startByUid(context: Context?, uid: Int) = start(context, uid)

        @JvmStatic
        fun startByUserInfo(context: Context?, user: UserInfoSimpleEntity?) = start(context, user)

        /**
         * The page lists the user's posts below the profile.
         */
        @JvmStatic
        fun startWithDynamics(context: Context?, uid: Int) = start(context, uid)

        @JvmStatic
        fun open(context: Context?, uid: Int) = start(context, uid)
    }
}
