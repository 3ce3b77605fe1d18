/*
 * Binds gift messages in a room chat list. It formats the sender and gift through a string
 * resource, appends the receiver's name (or a fixed label when the gift went to all mics), and
 * colours the text between the sender's name and the receiver. The sender's id is passed to
 * UserInfoCache2 at bind time. A tap reads that cache for the same id and opens the user-info
 * dialog through the host RoomController.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageGiftEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.ss.bytertc.R;

public class GiftMessageAdapter extends ItemViewBinder<GiftMessageItem, GiftMessageAdapter.MessageViewHolder> {

    public static final int HIGHLIGHT_COLOR = Color.parseColor("#9FE26F");
    public static final int PLAIN_COLOR = Color.parseColor("#FFFFFF");

    public final RoomController host;

    public GiftMessageAdapter(RoomController host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, @NonNull GiftMessageItem item) {
        Resources resources = holder.itemView.getResources();

        RoomMessageEntity message = item.message;

        RoomUserEntity user = message.getContent().getUser();
        RoomMessageGiftEntity gift = message.getContent().getGift();

        String nickname = message.getNickName();
        String giftName = gift.getgName();
        int giftCount = message.getContent().getCount();

        String giftText = resources.getString(R.string.gift_message_format,
                nickname,
                giftCount > 1 ? String.format("%sx%d", giftName, giftCount) : giftName);

        String receiverName = item.toAllMics ? "全麦" : user.getNickName();
        SpannableStringBuilder content = new SpannableStringBuilder(giftText + receiverName);
        // This relies on the formatted text starting with the nickname. With a nickname of 3
        // characters and giftText of 12, characters 3 to 12 are coloured.
        int startIndex = nickname.length();
        int endIndex = giftText.length();
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour, and
        // text inserted at its end does not.
        content.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.messageView.setText(content);
        UserInfoCache2.getInstance().ensureUserInfo(message.getuId());

        // Each bind sets a new listener, which replaces the one from the previous item on a
        // recycled view. The cache lookup happens at tap time, not at bind time.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                UserInfoEntity user = UserInfoCache2.getInstance().getCachedUserInfo(message.getuId());
                RoomHelper.showUserInfoDialog(view.getContext(), host, user);
            }
        });
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // The view is not attached to the parent here, because the RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_gift_message_list, parent, false);
        return new MessageViewHolder(view);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.text);
        }

    }

}
