/*
 * Lets the user pick a blind-date room configuration, an optional up-money tier, a title and a
 * password, then asks OpenRoomViewModel to create the room and hands the result to
 * BlindDateRoomStarter before closing. On page load it calls stopLastRoom and fetches start
 * configs. When they arrive, the config grid is bound and its adapter selects the first entry,
 * which builds the up-money row and toggles the password field. A room name is then requested for
 * that type to prefill the title. The selected config and tier live in two activity fields,
 * written only by adapter listeners and read on confirm, while HTTP failures switch to the error
 * view, whose retry refetches configs.
 */
package com.ixriza.xgq.features.room.open

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomStartConfEntity
import com.bramelix.yingsi.core.bo.room.RoomStartConfList
import com.bramelix.yingsi.core.bo.room.RoomStartUpMoney
import com.ixriza.app.lib.base.BaseVMActivity
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.room.RoomCoverEntity
import com.ixriza.xgq.features.room.cover.RoomCoverManageActivity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import java.util.regex.Pattern
import unnamed.BeautyConfigHolder
import unnamed.OpenBlindDateRoomBinding
import unnamed.ToastUtils
import unnamed.ViewClickListener
import unnamed.singleClick

class OpenBlindDateRoomActivity : BaseVMActivity<OpenRoomViewModel>() {
    companion object {
        /**
         * Used with matches(), so the whole trimmed input must be 4 to 12 digits: "1234" passes,
         * while "123" and "12a45" fail.
         */
        private val pwdPattern = Pattern.compile("[0-9]{4,12}")

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OpenBlindDateRoomActivity::class.java))
        }
    }

    private lateinit var binding: OpenBlindDateRoomBinding

    /**
     * Set by ConfAdapter's listener, both for its default first item and on every click; null
     * until configs have been bound, and onConfirmClicked ignores taps while it is null.
     */
    private var selectedConf: RoomStartConfEntity? = null
    /**
     * Reset to null whenever the config changes, then set again by a new UpMoneyAdapter; it stays
     * null for configs without an up-money list.
     */
    private var selectedUpMoney: RoomStartUpMoney? = null

    private var coverEntity: RoomCoverEntity? = null

    private lateinit var coverManageLauncher: ActivityResultLauncher<Unit>

    override fun useToolbar(): Boolean {
        return false
    }

    /**
     * The result code is ignored; any load failure shows the error view.
     */
    fun onLoadFailed(res: Int) {
        showError()
    }

    private fun createRoom(
        type: Int,
        title: String?,
        roomPrivate: Int,
        roomPwd: String?
    ) {
        // With no tier selected, 0 is sent as the up-money amount.
        val upMoney = selectedUpMoney

        viewModel.createRoom(
            type,
            title,
            roomPrivate,
            upMoney?.num ?: 0,
            roomPwd
        )
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.act_alpha_bot_in, R.anim.act_alpha_bot_out)
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.act_alpha_bot_out, R.anim.act_alpha_bot_alpha_out)
    }

    /**
     * After the base handling, the error view replaces the content; its retry listener calls
     * fetchConfigs again.
     */
    override fun onHttpError(e: HttpRequestException) {
        super.onHttpError(e)
        showError()
    }

    /**
     * Needs a selected config and silently does nothing before configs are bound. The fetched name
     * arrives through roomNameLiveData and overwrites the title field.
     */
    private fun requestUpMoneys() {
        val conf = selectedConf ?: return
        viewModel.fetchRoomName(conf.type)
    }

    private fun fetchConfigs() {
        viewModel.getRoomStartConf()
    }

    private fun bindConfList(confList: RoomStartConfList) {
        val dataList = confList.list
        // Creating ConfAdapter already fires this listener for item 0, so selectedConf and the
        // up-money row are set before the adapter is attached.
        val confAdapter = ConfAdapter(dataList!!) { conf ->
            selectedConf = conf
            selectedUpMoney = null
            val upMoneyList = conf.upMoneyList
            if (upMoneyList.isNullOrEmpty()) {
                binding.layoutUpMoney.visibility = View.GONE
            } else {
                binding.layoutUpMoney.visibility = View.VISIBLE
                // UpMoneyAdapter's constructor immediately reports its first item, so
                // selectedUpMoney is non-null again right after a config with tiers is chosen.
                binding.rvUpMoney.adapter = UpMoneyAdapter(upMoneyList!!) { upMoney ->
                    selectedUpMoney = upMoney
                }
            }

            // The password label and input follow the selected config: isPwd == 1 shows them, any
            // other value hides them.
            val visible = if (selectedConf?.isPwd == 1) View.VISIBLE else View.GONE
            binding.tvPwdTitle.visibility = visible
            binding.etRoomPwd.visibility = visible
        }
        binding.rvRoomConf.adapter = confAdapter
    }

    private fun onCoverChanged(coverEntity: RoomCoverEntity?) {

    }

    override fun initPageData() {
        super.initPageData()
        // stopLastRoom runs here on page load and again each time the configs arrive.
        viewModel.stopLastRoom()
        fetchConfigs()
    }

    override fun initListeners() {
        super.initListeners()
        binding.flBack.singleClick {
            finish()
        }

        binding.flConfirm.singleClick {
            onConfirmClicked()
        }

        setErrorViewClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                fetchConfigs()
            }

        })

        binding.tvCoverManage.singleClick {
            coverManageLauncher.launch(Unit)
        }

        binding.ivRefreshTitle.singleClick {
            requestUpMoneys()
        }
    }

    private fun onConfirmClicked() {
        val conf = selectedConf ?: return
        val type = conf.type
        // Trims spaces and control characters, so a title of only blanks becomes empty.
        val roomTitle = binding.etRoomTitle.text.trim { it <= ' ' }.toString()
        val roomTitleRequired = conf.isTitle == 1
        // An empty title is rejected only when the config sets isTitle to 1; otherwise an empty
        // title is sent.
        if (roomTitleRequired && TextUtils.isEmpty(roomTitle)) {
            ToastUtils.showAppToastRes(R.string.room_tip_pls_room_name)
            return
        }

        if (conf.isPwd == 1) {
            val inputPwd = binding.etRoomPwd.text?.toString()?.trim()
            // An empty password is allowed and passed on as it is; only a non-empty one must match
            // the digit pattern.
            if (!inputPwd.isNullOrEmpty() && !pwdPattern.matcher(inputPwd).matches()) {
                showToast("口令应为4-12位数字")
                return
            }
            createRoom(type, roomTitle, conf.isPrivate, inputPwd)
            return
        }

        // Configs that do not use a password always send null, even if the hidden field still
        // holds text.
        createRoom(type, roomTitle, conf.isPrivate, null)
    }

    override fun initArgs() {
        super.initArgs()
        // Config choices show in two columns and up-money tiers in one horizontal row.
        binding.rvRoomConf.layoutManager = GridLayoutManager(this, 2)
        binding.rvUpMoney.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.etRoomTitle.setText("")
    }

    override fun observeData() {

        viewModel.roomStartConfLiveData.observe(this) { confList ->
            showContent()
            bindConfList(confList!!)

            // Runs after bindConfList, so requestUpMoneys below sees the config that the adapter
            // selected by default.
            viewModel.stopLastRoom()

            requestUpMoneys()
        }

        // A successful create starts the room with the returned data and closes this screen.
        viewModel.roomStartLiveData.observe(this) { data ->
            BlindDateRoomStarter.startRoomWithData(this, data)
            finish()
        }

        viewModel.roomNameLiveData.observe(this) { name ->
            binding.etRoomTitle.setText(name)
            // Puts the cursor at the end of the new title; a null name places it at 0.
            binding.etRoomTitle.setSelection(name?.length ?: 0)
        }
    }

    override fun getViewModelClass(): Class<OpenRoomViewModel> {
        return OpenRoomViewModel::class.java
    }

    override fun createLayoutView(): View {
        binding = OpenBlindDateRoomBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registered before super.initData. An activity-result launcher has to be registered
        // before the activity reaches STARTED.
        coverManageLauncher =
            registerForActivityResult(RoomCoverManageActivity.CoverResultContract()) { result ->
                coverEntity = result
                onCoverChanged(result)
            }
        super.initData(savedInstanceState)
        BeautyConfigHolder.startBeautyInit(applicationContext)
    }

    class UpMoneyAdapter(
        private val mUpMoneyList: List<RoomStartUpMoney>,
        private val mUpMoneySelectedListener: OnUpMoneySelectedListener
    ) : RecyclerView.Adapter<UpMoneyAdapter.UpMoneyViewHolder>() {

        /**
         * Reads index 0 on construction, so the list must hold at least one item.
         */
        private var selectedUpMoney: RoomStartUpMoney? = mUpMoneyList[0]

        init {
            // 默认选中第0个
            mUpMoneySelectedListener.onUpMoneySelected(selectedUpMoney)
        }

        fun interface OnUpMoneySelectedListener {
            fun onUpMoneySelected(upMoney: RoomStartUpMoney?)
        }

        class UpMoneyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var nameView: TextView = itemView.findViewById<TextView>(R.id.tv_up_money_name)
        }

        override fun getItemCount(): Int {
            return mUpMoneyList.size
        }

        override fun onBindViewHolder(holder: UpMoneyViewHolder, position: Int) {
            val upMoney = mUpMoneyList[position]
            // Compared by identity, so only the exact instance held in selectedUpMoney is
            // highlighted.
            holder.itemView.isSelected = (upMoney === selectedUpMoney)
            holder.nameView.text = upMoney.name

            holder.itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    val selected = selectedUpMoney
                    // Tapping the tier that is already selected neither notifies the listener nor
                    // redraws.
                    if (selected === upMoney) {
                        return
                    }

                    selectedUpMoney = upMoney

                    mUpMoneySelectedListener.onUpMoneySelected(upMoney)

                    // Rebinds every row so the previous tier loses its selected state.
                    notifyDataSetChanged()
                }
            })
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): UpMoneyViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_up_money, parent, false)
            return UpMoneyViewHolder(view)
        }

    }

    class ConfAdapter(
        private val mRoomStartConfList: List<RoomStartConfEntity>,
        private val mItemSelectedListener: OnConfSelectedListener
    ) : RecyclerView.Adapter<ConfAdapter.ConfViewHolder>() {

        /**
         * Non-null after construction: the list must be non-empty, and clicks only replace it with
         * another item from the same list.
         */
        private var selectedConf: RoomStartConfEntity = mRoomStartConfList[0]

        init {
            // 默认选中第0个
            mItemSelectedListener.onItemSelected(selectedConf)
        }

        fun interface OnConfSelectedListener {
            fun onItemSelected(item: RoomStartConfEntity)
        }

        class ConfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById<TextView>(R.id.name)
            var descView: TextView = itemView.findViewById<TextView>(R.id.desc)
        }

        override fun getItemCount(): Int = mRoomStartConfList.size

        override fun onBindViewHolder(
            holder: ConfViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {
            val entity = mRoomStartConfList[position]
            // Selection uses instance identity, so equal but separate entries are not both
            // highlighted.
            holder.itemView.isSelected = (entity === selectedConf)
            holder.descView.text = entity.desc
            holder.nameView.text = entity.name

            holder.itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    // The position captured at bind time is used directly, which relies on the
                    // list never changing after construction.
                    val clickItem = mRoomStartConfList[position]
                    if (clickItem === selectedConf) {
                        return
                    }

                    selectedConf = mRoomStartConfList[position]
                    // Rows are redrawn before the listener runs, so the grid highlight updates
                    // first and the activity then rebuilds the up-money row and password
                    // visibility.
                    notifyDataSetChanged()
                    mItemSelectedListener.onItemSelected(selectedConf)
                }
            })
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): ConfViewHolder {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_room_conf, viewGroup, false)
            return ConfViewHolder(view)
        }

    }
}
