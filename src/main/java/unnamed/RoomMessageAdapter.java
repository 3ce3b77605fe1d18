/*
 * Drives a room's message list from one Items list. Each message class is registered with its own
 * item binder, and most binders receive the RoomController. add appends and notifies only the new
 * last position, and remove notifies only the removed index, so each change to the list is matched
 * by exactly one notification. refreshIfNotEmpty skips the full rebind when the list holds
 * nothing.
 */
package unnamed;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import com.bramelix.yingsi.core.bo.room.RoomCommentMessage;
import com.bramelix.yingsi.core.bo.room.RoomMessagePlatformTipEntity;

public class RoomMessageAdapter extends MultiTypeAdapter {

    private final Items messages = new Items();

    public RoomMessageAdapter(RoomController roomController) {
        // The adapter is given this field's list, so add and remove change what is shown directly.
        setItems(messages);
        register(RoomCommentMessage.class, new CommentMessageAdapter(roomController));
        register(RoomMessagePlatformTipEntity.class, new RoomPlatformTipAdapter());
        register(RoomTipMessage.class, new RoomTipAdapter(roomController));
        register(GiftMessageItem.class, new GiftMessageAdapter(roomController));
        register(RoomActionMessage.class, new RoomActionAdapter(roomController));
        register(RoomWelcomeItem.class, new RoomWelcomeAdapter(roomController));
        register(RoomJoinMessageItem.class, new RoomJoinMessageAdapter(roomController));
        register(RoomEventMessage.class, new RoomEventAdapter(roomController));
        register(CoupleMessage.class, new MessageAdapter(roomController));
        register(RoomMessageHolder.class, new FriendRequestAdapter(roomController));
        register(RoomMessageHolder2.class, new RoomMessageHolder2Adapter(roomController));
        register(FullServerGiftItem.class, new FullServerGiftAdapter(roomController));
        register(RoomRotaryGetPrizeMessage.class, new RoomChatAdapter(roomController));
        register(RoomJoinedFansTeamMessage.class, new RoomJoinedFansTeamAdapter(roomController));
        register(RoomSpyGameMessage.class, new RoomMessageAdapter2(roomController));
    }

    public void add(Object item) {
        messages.add(item);
        // The new item is always at the end, so its position is size minus one.
        notifyItemInserted(messages.size() - 1);
    }

    public void remove(Object item) {
        // indexOf uses equals, so the first equal item is removed; an item that is not present is
        // ignored, with no notification.
        int index = messages.indexOf(item);
        if (index >= 0) {
            messages.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void refreshIfNotEmpty() {
        if (getItemCount() < 1) {
            return;
        }
        notifyDataSetChanged();
    }

}
