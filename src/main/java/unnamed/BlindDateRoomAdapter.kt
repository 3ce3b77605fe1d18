package unnamed

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity
import com.bramelix.yingsi.core.events.newguide.HomeBlindDateManyGuideEvent
import com.bramelix.yingsi.core.sp.NewGuideSp
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of the home blind-date room list: title, head count and the seats of each room. While the
 * list is idle, the first video room and the first voice room bound ask once each for their home
 * guide (HomeBlindDateManyGuideEvent type 1 and 2), unless that guide was already seen.
 */
class BlindDateRoomAdapter(
    private val activity: Activity,
    data: MutableList<BlindDateRoomEntity>,
    private val guideEnabled: Boolean
) : BaseItemAdapter<BlindDateRoomEntity>(R.layout.item_blind_date_room, data) {

    var isScrollIdle = true
    var videoGuideShown = NewGuideSp.getInstance().isHomeGuideBlindDateManyVideo
    var voiceGuideShown = NewGuideSp.getInstance().isHomeGuideBlindDateManyVoice

    override fun convert(helper: BaseViewHolder, item: BlindDateRoomEntity) {
        helper.setText(R.id.room_title_view, item.roomInfo?.title)
        helper.setText(R.id.room_num_view, item.roomInfo?.numText)
        val seatList = helper.getView<RecyclerView>(R.id.room_seat_list)
        seatList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        seatList.adapter = BlindDateRoomSeatAdapter(activity, item, item.tmpList)

        if (!guideEnabled || !isScrollIdle) {
            return
        }
        val guideType = if (item.isVoice) 2 else 1
        if (guideType == 2 && !voiceGuideShown) {
            voiceGuideShown = true
        } else if (guideType == 1 && !videoGuideShown) {
            videoGuideShown = true
        } else {
            return
        }
        val event = HomeBlindDateManyGuideEvent.create(guideType)
        event.position = helper.layoutPosition
        event.targetView = seatList
        EventBusHelper.getDefault().post(event)
    }
}
