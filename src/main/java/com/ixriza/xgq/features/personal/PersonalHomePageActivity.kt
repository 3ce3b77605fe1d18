package com.ixriza.xgq.features.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent
import com.bramelix.yingsi.core.events.user.RemoveCoupleEvent
import com.ixriza.app.lib.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A user's home page: hosts PersonalHomePageFragment for the uid it was started with.
 */
class PersonalHomePageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            val uid = intent.getIntExtra(EXTRA_UID, 0)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, PersonalHomePageFragment.newInstance(uid))
                .commit()
        }
    }

    /**
     * The page's fragment reloads its posts and couple itself on these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishCircleContentEvent(event: PublishCircleContentEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCircleContentEvent(event: DeleteCircleContentEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCoupleEvent(event: RemoveCoupleEvent?) {
    }

    companion object {
        private const val EXTRA_UID = "uid"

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
