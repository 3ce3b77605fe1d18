/*
 * Binds couple-message items to a single text row. It reads two users and a gift from the message
 * content, fills a sentence template with the nicknames and gift name, and colors both nicknames
 * white with spans. The span offsets are computed from the fixed character counts in that
 * template.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageGiftEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.ss.bytertc.R;

import java.util.List;

public class MessageAdapter extends ItemViewBinder<CoupleMessage, MessageAdapter.MessageViewHolder> {

    public static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public static final int COLOR_GREEN = Color.parseColor("#95DE64");

    public final RoomController listener;

    public MessageAdapter(RoomController listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, @NonNull CoupleMessage payload) {
        final RoomMessageEntity message = payload.message;

        final List<RoomUserEntity> users = message.getContent().getUsers();
        final RoomMessageGiftEntity gift = message.getContent().getGift();
        // The content must hold at least two users and a gift, or these lookups fail.
        final RoomUserEntity left = users.get(0);
        final RoomUserEntity right = users.get(1);

        final String nickLeft = left.getNickName();
        final String nickRight = right.getNickName();
        final String giftName = gift.getgName();
        // The template has two characters before the first placeholder, two between the first and
        // second, and one between the second and third. The span offsets below rely on these
        // counts, so changing the literal requires updating them. The app name is inserted into
        // the format string itself.
        final String content = String.format("恭喜%s送了%s给%s成为了" + ResourceUtils.getAppName() + "认证情侣", nickLeft, giftName, nickRight);

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span1 = new ForegroundColorSpan(COLOR_WHITE);
        builder.setSpan(span1, 2, 2 + nickLeft.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Example: a left nickname of 3 characters and a gift name of 4 give a first span of 2..5
        // and index2 = 4 + 3 + 4 + 1 = 12, so the right nickname is colored from 12 to 12 plus its
        // length.
        int index2 = 4 + nickLeft.length() + giftName.length() + 1;
        ForegroundColorSpan span2 = new ForegroundColorSpan(COLOR_WHITE);
        builder.setSpan(span2, index2, index2 + nickRight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.messageText.setText(builder);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching, since RecyclerView adds the row to its parent itself.
        final View view = inflater.inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.text);
        }
    }
}
