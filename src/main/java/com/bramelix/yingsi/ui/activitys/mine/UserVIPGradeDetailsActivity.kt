/*
 * Shows the current user's VIP grade card above a list of VIP grades. initViews attaches the
 * adapter over vipList and adds an inflated header card, whose views are exposed by HeaderHolder.
 * loadData starts two separate requests. fetchVipGrade fills the list through onVipListData.
 * loadUserInfo, on success, calls bindUserInfo, which reads the user from UserInfoSp and fills the
 * header. Retry taps on both the error and the empty view rerun both requests.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeDataEntity
import com.bramelix.yingsi.core.bo.mine.UserVIPGradeEntity
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityUserVipGradeDetailsBinding
import unnamed.ApiCallback2
import unnamed.AppContext
import unnamed.ItemCardBinding
import unnamed.UserApi
import unnamed.VipGradeAdapter

class UserVIPGradeDetailsActivity : BaseLayoutActivity() {

    /**
     * The adapter holds this same list; rows are added here and then the adapter is notified.
     */
    private var vipList: MutableList<UserVIPGradeEntity?>? = null
    private var adapter: VipGradeAdapter? = null
    /**
     * Set by addHeader during initViews. bindUserInfo dereferences it with !!, so it depends on
     * initViews having run first.
     */
    private var headerHolder: HeaderHolder? = null
    
    private lateinit var binding: ActivityUserVipGradeDetailsBinding
    private fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun createLayoutView(): View {
        binding = ActivityUserVipGradeDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    fun initViews() {
        getRecyclerView().layoutManager = LinearLayoutManager(this)

        val mList = ArrayList<UserVIPGradeEntity?>()
        this.vipList = mList

        adapter = VipGradeAdapter(mList)
        getRecyclerView().adapter = adapter

        // The header is added after the adapter exists, because addHeader dereferences adapter
        // with !!.
        addHeader()

        setErrorViewClickListener(::onRetryClick)
        setEmptyViewClickListener(::onFooterRetryClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadData()
    }

    fun loadData() {
        loadVipList()
        loadUserInfo()
    }

    fun loadVipList() {
        showLoadingView()
        // Only this request drives the loading, error, empty and content views; loadUserInfo
        // overrides only onSuccess.
        UserApi.fetchVipGrade(object : ApiCallback2<UserVIPGradeDataEntity?>() {
            override fun onSuccess(
                code: Int,
                message: String,
                data: UserVIPGradeDataEntity?
            ) {
                onVipListData(data)
            }

            override fun onFailure(throwable: Throwable) {
                // The base failure handling runs first, then the full-screen error view is shown.
                super.onFailure(throwable)
                onError()
            }
        })
    }

    private fun onError() {
        showError()
    }

    fun loadUserInfo() {
        UserApi.loadUserInfo(object : ApiCallback2<UserInfoEntity?>() {
            override fun onSuccess(
                code: Int,
                message: String,
                data: UserInfoEntity?
            ) {
                // The returned data is not used; bindUserInfo reads the user from UserInfoSp
                // instead.
                bindUserInfo()
            }
        })
    }

    fun onVipListData(total: UserVIPGradeDataEntity?) {
        // A null result shows the empty view, whose tap reruns loadData.
        if (total == null) {
            showEmpty()
            return
        }

        // Content is shown for any non-null result, even when its list is null or empty.
        showContent()

        val vipList = total.list
        if (vipList != null && vipList.size > 0) {
            // New grades are added after any rows that are already in vipList.
            this.vipList!!.addAll(vipList)
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun addHeader() {
        // Inflating with a null parent means the card gets no parent layout params before the
        // adapter adds it as a header.
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.item_card, null as ViewGroup?) as View

        headerHolder = HeaderHolder(headerView)
        adapter!!.addHeaderView(headerView)
    }

    fun bindUserInfo() {
        val sp: UserInfoSp? = UserInfoSp.getInstance()
        val userInfo: UserInfoEntity? = sp!!.getUserInfo()
        if (userInfo == null) {
            return
        }

        // The screen title is set to the user's nickname.
        this.title = userInfo.getNickName()

        val holder: HeaderHolder? = headerHolder
        holder!!.userAvatarView.loadCircle(userInfo.getAvatar())
        // The user's spent amount is formatted into the string resource.
        holder.costTotalView
            .setText(AppContext.getString(R.string.vip_total_spent_format, userInfo.getUseMoney()))

        // Without VIP data, the grade icon and text stay as laid out, while the avatar and total
        // are already filled.
        val vip: UserVIPGradeEntity? = userInfo.getVip()
        if (vip == null) {
            return
        }

        holder.vipIconView.load(vip.getImage())
        holder.vipTextView.setText(vip.getName())

        // A level of zero or below shows the grade name in the light gray text color.
        if (vip.getLevel() <= 0) {
            holder.vipTextView.setTextColor(AppContext.getColor(R.color.text_gray_light))
        }
    }

    fun onRetryClick(view: View?) {
        loadData()
    }

    fun onFooterRetryClick(view: View?) {
        loadData()
    }

    companion object

    /**
     * Wraps the header card's binding; each property returns one of its bound views.
     */
    class HeaderHolder(headerView: View) {
        private val binding: ItemCardBinding = ItemCardBinding.bind(headerView)

        val costTotalView: TextView
            get() = binding.descText

        val userAvatarView: CustomImageView
            get() = binding.leftImg

        val vipIconView: CustomImageView
            get() = binding.rightImg

        val vipTextView: TextView
            get() = binding.badgeText
    }
}
