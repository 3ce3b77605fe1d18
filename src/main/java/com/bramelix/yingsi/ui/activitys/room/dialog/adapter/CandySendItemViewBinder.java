/*
 * Shows each sendable candy package as a tappable row and, on tap, pays for it and sends it into
 * the current room. onBindViewHolder fills in the name, image, count and rose price, and wires the
 * whole container to sendCandy. sendCandy checks the user's balance, shows a loading dialog and
 * posts the send request. On success it closes the send dialog, posts a SendCandyEvent carrying
 * the server result and the chosen candy on the app event bus, and sends a room message about the
 * gift.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.room.CandyEntity;
import com.bramelix.yingsi.core.bo.room.CandySendResultEntity;
import com.bramelix.yingsi.core.events.room.SendCandyEvent;
import com.bramelix.yingsi.ui.activitys.room.dialog.CandySendDialog;

import unnamed.AppEventBus;
import unnamed.ClickCallback;
import unnamed.ContextHolder;
import me.drakeet.multitype.ItemViewBinder;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.ToastUtils;
import unnamed.Balance;

public class CandySendItemViewBinder extends ItemViewBinder<CandyEntity, CandySendItemViewBinder.ViewHolder> {

    public final CandySendDialog dialog;
    public final RoomController roomInfo;

    public CandySendItemViewBinder(CandySendDialog dialog, RoomController roomInfo) {
        this.dialog = dialog;
        this.roomInfo = roomInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_candy_send, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CandyEntity candy) {
        holder.candyName.setText(candy.getTitle());
        holder.candyImage.load(candy.getImage());
        // The count is prefixed with x, so a candy number of 3 displays as x3.
        holder.candyCount.setText(String.format("x%d", candy.getCandyNum()));
        holder.candyRoseNum.setText(String.valueOf(candy.getRoseNum()));

        holder.candyContainer.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                sendCandy(candy);
            }
        });
    }

    public final void sendCandy(CandyEntity candy) {
        // The check is strict: with a balance of 10, a candy costing 10 roses passes, while one
        // costing 11 shows the not-enough-balance prompt and no request is sent.
        if (Balance.getBalance() < candy.getRoseNum()) {
            RoomHelper.showNotEnoughBalance(ContextHolder.getActivity());
            return;
        }

        LoadingDialog.show(ContextHolder.getActivity());
        RoomRequests.sendRoomCandy(roomInfo.getRoomId(), candy.getRoseNum(), candy.getCandyNum(), new ResultCallback<CandySendResultEntity>() {
            @Override
            public void onSuccess(int code, String msg, CandySendResultEntity candySendResult) {
                LoadingDialog.dismiss();
                ToastUtils.showAppToast("发送成功");
                dialog.dismiss();

                AppEventBus.getDefault().post(new SendCandyEvent(candySendResult, candy));
                GiftAndRoomMessages.sendWeddingCandyGive(roomInfo.getRoomId(), candy);
            }

            @Override
            public void onError(Throwable t) {
                // A failed request leaves the send dialog open and shows the error message as a
                // toast.
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(t.getMessage());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.candy_container)
        public View candyContainer;
        @BindView(R.id.candy_name)
        public TextView candyName;
        @BindView(R.id.candy_image)
        public CustomImageView candyImage;
        @BindView(R.id.candy_count)
        public TextView candyCount;
        @BindView(R.id.candy_rose_num)
        public TextView candyRoseNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
