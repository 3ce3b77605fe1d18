package unnamed;

import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomCommentMessage;
import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity;

public class RoomMessageAdapter extends MultiTypeAdapter {

    public RoomMessageAdapter(RoomController roomController) {
        register(RoomCommentMessage.class, new CommentMessageAdapter(roomController));
        register(RoomMessagePlatformTipEntity.class, new RoomPlatformTipAdapter());
        register(RoomTipMessage.class, new RoomTipAdapter(roomController));
        register(GiftMessageItem.class, new GiftMessageAdapter(roomController));
        register(RoomActionMessage.class, new RoomActionAdapter(roomController));
        register(RoomWelcomeMessage.class, new RoomWelcomeAdapter(roomController));
        register(RoomJoinMessage.class, new RoomJoinMessageAdapter(roomController));
        register(RoomEventMessage.class, new RoomEventAdapter(roomController));
        register(RoomPlainMessage.class, new MessageAdapter(roomController));
        register(RoomMessageHolder.class, new FriendRequestAdapter(roomController));
        register(RoomMessageHolder2.class, new RoomMessageHolder2Adapter(roomController));
        register(FullServerGiftItem.class, new FullServerGiftAdapter(roomController));
        register(RoomRotaryGetPrizeMessage.class, new RoomChatAdapter(roomController));
        register(RoomJoinedFansTeamMessage.class, new RoomJoinedFansTeamAdapter(roomController));
        register(RoomSpyGameMessage.class, new RoomMessageAdapter2(roomController));
    }

    public void refreshIfNotEmpty() {
        if (getItemCount() < 1) {
            return;
        }
        notifyDataSetChanged();
    }

}
