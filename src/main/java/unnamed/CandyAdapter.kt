/*
 * Binds CandyEntity items for a MultiType list and sends the tapped candy to the room. A tap
 * checks Balance against the candy's roseNum, then calls RoomRequests.sendRoomCandy with the
 * room's last sync time while a loading dialog shows. Success closes the owning CandySendDialog,
 * posts a SendCandyEvent and sends a wedding-candy message, while failure only shows the error.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.room.CandyEntity
import com.bramelix.yingsi.core.bo.room.CandySendResultEntity
import com.bramelix.yingsi.core.events.room.SendCandyEvent
import com.bramelix.yingsi.ui.activitys.room.dialog.CandySendDialog

class CandyAdapter(private val mDialog: CandySendDialog, private val mRoomStatus: RoomController) :
    ItemViewBinder<CandyEntity, CandyAdapter.CandyViewHolder>() {

    override fun onBindViewHolder(holder: CandyViewHolder, candy: CandyEntity) {
        holder.candyName.text = candy.title
        holder.candyImage.load(candy.image)
        // A candyNum of 3 shows as "x3".
        holder.candyCount.text = String.format("x%d", candy.candyNum)
        holder.candyRoseNum.text = candy.roseNum.toString()
        // Set on every bind, so a recycled holder sends the candy it currently shows.
        holder.candyContainer.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                sendCandy(candy)
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CandyViewHolder {
        return CandyViewHolder(inflater.inflate(R.layout.candy_item, parent, false))
    }

    class CandyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder, and the properties below read through this binding.
         */
        private val binding = CandyItemBinding.bind(itemView)
        val candyContainer: View
            get() = binding.candyContainer

        val candyCount: TextView
            get() = binding.candyCount

        val candyImage: CustomImageView
            get() = binding.candyImage

        val candyName: TextView
            get() = binding.candyName

        val candyRoseNum: TextView
            get() = binding.candyRoseNum
    }

    private fun sendCandy(candy: CandyEntity) {
        // A balance of 5 against roseNum 10 stops here with a prompt, while equal amounts go
        // through.
        if (Balance.getBalance() < candy.roseNum) {
            RoomHelper.showNotEnoughBalance(ActivityTracker.getCurrentActivity())
            return
        }
        LoadingDialog.show(ActivityTracker.getCurrentActivity())
        RoomRequests.sendRoomCandy(
            mRoomStatus.getLastSyncTime(),
            candy.roseNum,
            candy.candyNum, object : ApiCallback<CandySendResultEntity?> {
                override fun onSuccess(
                    code: Int,
                    message: String,
                    data: CandySendResultEntity?
                ) {
                    LoadingDialog.dismiss()
                    // With null data the loading dialog closes, but the send dialog stays open and
                    // nothing is posted.
                    if (data == null) {
                        return
                    }
                    ToastUtils.showAppToast("发送成功")
                    mDialog.dismiss()
                    EventBus.getDefault().post(SendCandyEvent(data, candy))
                    // Reads getLastSyncTime again rather than reusing the value sent with the
                    // request.
                    GiftAndRoomMessages.sendWeddingCandyGive(mRoomStatus.getLastSyncTime(), candy)
                }

                override fun onError(throwable: Throwable) {
                    LoadingDialog.dismiss()
                    // Throwable.message can be null and is passed on unchanged.
                    ToastUtils.showAppToast(throwable.message)
                }
            })
    }
}
