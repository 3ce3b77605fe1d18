/*
 * Lists users as square seats in one row of a room preview, and a tap on any seat opens that room.
 * The constructor fixes one seat width up front from the screen width and the item count. convert
 * then applies that width to every cell and shows either the avatar or the empty-seat image,
 * depending on the user's leave-seat flag.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter;

import java.util.List;

public class BlindDateRoomSeatAdapter extends BaseItemAdapter<UserInfoEntity> {
    public final Activity activity;
    public final BlindDateRoomEntity room;
    public final int seatWidth;

    public BlindDateRoomSeatAdapter(
            Activity activity,
            BlindDateRoomEntity room,
            @Nullable List<UserInfoEntity> data) {
        super(R.layout.item_blind_date_room_seat, data);
        this.activity = activity;
        this.room = room;
        // At most 7 seats share the row; an empty list is laid out as 6 seats
        int seatCount = data == null ? 0 : Math.min(data.size(), 7);
        if (seatCount == 0) {
            seatCount = 6;
        }
        // Example: a 1080 px screen minus a 120 px dimension over 6 seats gives 160 px per seat,
        // and integer division drops any remainder. The width is computed only here, so later data
        // changes do not resize the seats.
        seatWidth = (ScreenUtils.getScreenWidth() -
                ResourceUtils.getResources().getDimensionPixelSize(R.dimen.room_option_bar_height)) / seatCount;
    }

    private Activity getActivity() {
        return activity;
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfoEntity item) {
        ViewGroup seatRootLayout = (ViewGroup) helper.getView(R.id.avatar_item_layout);
        ViewGroup.LayoutParams seatLayoutParams = seatRootLayout.getLayoutParams();
        // The params are reset only when they differ, which avoids a relayout for recycled cells
        // already sized. Height is set to the width so that seats stay square.
        if (seatLayoutParams.width != seatWidth || seatLayoutParams.height != seatWidth) {
            seatLayoutParams.width = seatWidth;
            seatLayoutParams.height = seatWidth;
            seatRootLayout.setLayoutParams(seatLayoutParams);
        }

        AvatarLayout avatarLayout = (AvatarLayout) helper.getView(R.id.avatar_layout);
        avatarLayout.setUserInfo(item, true);
        avatarLayout.setOnClickListener(this::onAvatarClick);

        ImageView emptySeatImage = (ImageView) helper.getView(R.id.leave_seat_image_view);
        emptySeatImage.setOnClickListener(this::onEmptySeatClick);
        if (item.isLeaveSeat()) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so both states fill the
            // same square.
            emptySeatImage.setVisibility(View.VISIBLE);
            avatarLayout.setVisibility(View.INVISIBLE);
        } else {
            emptySeatImage.setVisibility(View.INVISIBLE);
            avatarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onAvatarClick(View view) {
        enterRoom();
    }

    public final void onEmptySeatClick(View view) {
        enterRoom();
    }

    public final void enterRoom() {
        // With no room, both click handlers do nothing.
        if (room != null) {
            BlindDateRoomStarter.startRoomByInfo(getActivity(), room.getRoomInfo());
        }
    }
}
