/*
 * Renders a server-wide gift notice into a one-TextView row. onBindViewHolder compares the
 * notice's room id with the host's current room. For the same room it names the sender, gift and
 * receiver; for another room it also names the room owner. In both cases the span offsets come
 * from adding the lengths of the fixed text pieces and the inserted names, in the order the format
 * string lays them out. The names are colored white.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.R;

import com.bramelix.yingsi.core.bo.FullServerGiftEntity;

import unnamed.FullServerGiftItem;
import unnamed.RoomController;

public class RoomFullGiftMessageItemViewBinder extends ItemViewBinder<FullServerGiftItem, RoomFullGiftMessageItemViewBinder.ViewHolder> {

    /**
     * Read only through getRoomId, which decides which of the two message shapes is built.
     */
    public final RoomController host;

    public RoomFullGiftMessageItemViewBinder(RoomController host) {
        this.host = host;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FullServerGiftItem item) {
        FullServerGiftEntity fullGift = item.gift;
        if (fullGift.getRmId() == host.getRoomId()) {
            String nick = fullGift.getUserInfoSend().getNickName();
            String giftName = fullGift.giftItem.getgName();
            String gestNickName = fullGift.getGetGiftNickname();
            String content = String.format("全服通告:%s送了%s给%s", nick, giftName, gestNickName);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // Trace: "全服通告:" is 5 chars, so a 3-char sender nickname is colored from 5 to 8.
            int sPos = "全服通告:".length();
            int ePos = sPos + nick.length();
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), sPos, ePos, Spanned.SPAN_MARK_MARK);
            // Skips "送了", the gift name and "给" to reach the receiver's name. For example, with
            // gift "Rose" the receiver starts at 8+2+4+1=15, and a 3-char receiver is colored
            // 15..18. These sums must follow the format string exactly, or the white spans land on
            // the wrong characters.
            sPos = ePos + "送了".length() + giftName.length() + "给".length();
            ePos = sPos + gestNickName.length();
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), sPos, ePos, Spanned.SPAN_MARK_MARK);

            holder.textView.setText(ssb);
        } else {
            // 别的房间的全服礼物
            String nick = fullGift.getUserInfoSend().getNickName();
            String giftName = fullGift.giftItem.getgName();
            String gestNickName = fullGift.getGetGiftNickname();
            String roomOwnerNickName = fullGift.getMakerInfo().getMakerNickname();
            String content = String.format("全服通告:%s在%s的房间送了%s给%s", nick, roomOwnerNickName, giftName, gestNickName);
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // In this shape three names are colored: the sender, the room owner and the receiver.
            int sPos = "全服通告:".length();
            int ePos = sPos + nick.length();
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), sPos, ePos, Spanned.SPAN_MARK_MARK);
            // Skips the single char "在" to reach the room owner's name, which the format string
            // places before the gift name.
            sPos = ePos + "在".length();
            ePos = sPos + roomOwnerNickName.length();
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), sPos, ePos, Spanned.SPAN_MARK_MARK);
            // "的房间送了" is 5 chars. For example, a 3-char nick and a 4-char owner put the owner's
            // end at 5+3+1+4=13, and with gift "Rose" the receiver then starts at 13+5+4+1=23.
            sPos = ePos + "的房间送了".length() + giftName.length() + "给".length();
            ePos = sPos + gestNickName.length();
            ssb.setSpan(new ForegroundColorSpan(Color.WHITE), sPos, ePos, Spanned.SPAN_MARK_MARK);

            holder.textView.setText(ssb);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_room_full_gift_message, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
