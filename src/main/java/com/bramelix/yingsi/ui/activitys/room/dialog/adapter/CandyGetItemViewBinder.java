/*
 * Renders each candy record as a row with its text and a claim button, and claims the candy from
 * the server when the button is pressed. onBindViewHolder picks one of three button states from
 * the record's finish and claimed flags, and only the open state attaches a click handler, which
 * calls requestCandy. requestCandy shows a loading dialog and sends the claim request with the
 * room id and record id. On success it updates the record's flags, refreshes the shared adapter,
 * sends a room message when gems were won, and opens a result dialog.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.room.CandyGetEntity;
import com.bramelix.yingsi.core.bo.room.CandyRecordEntity;
import com.bramelix.yingsi.ui.activitys.room.dialog.CandyGetDialog;
import com.bramelix.yingsi.ui.activitys.room.dialog.CandyListDialog;

import unnamed.ClickCallback;
import unnamed.ContextHolder;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.GiftAndRoomMessages;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.RoomController;
import unnamed.RoomRequests;
import unnamed.ToastUtils;

public class CandyGetItemViewBinder extends ItemViewBinder<CandyRecordEntity, CandyGetItemViewBinder.ViewHolder> {

    public final CandyListDialog dialog;
    public final MultiTypeAdapter adapter;
    public final RoomController roomInfo;

    public CandyGetItemViewBinder(CandyListDialog dialog, MultiTypeAdapter adapter, RoomController roomInfo) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.roomInfo = roomInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_candy_get, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CandyRecordEntity candy) {
        holder.textView.setText(candy.getText());
        // The finish flag is checked first, so a record with both flags set to 1 shows the
        // finished label, not the claimed one.
        if (candy.getIsGetFinish() == 1) {
            holder.btnGet.setEnabled(false);
            holder.btnGet.setText("已领完");
        } else if (candy.getIsGetCandy() == 1) {
            holder.btnGet.setEnabled(false);
            holder.btnGet.setText("已领取");
        } else {
            holder.btnGet.setEnabled(true);
            holder.btnGet.setText("领取");
            holder.btnGet.setOnClickListener(new ClickCallback() {
                @Override
                public void onViewClick(View v) {
                    requestCandy(candy);
                }
            });
        }
    }


    public final void requestCandy(CandyRecordEntity candy) {
        LoadingDialog.show(ContextHolder.getActivity());
        RoomRequests.getRoomCandy(roomInfo.getRoomId(), candy.getCdrId(), new ResultCallback<CandyGetEntity>() {
            @Override
            public void onSuccess(int code, String msg, CandyGetEntity candyResult) {
                LoadingDialog.dismiss();
                // A null result only hides the loading dialog; the list dialog stays open and no
                // record changes.
                if (candyResult == null) {
                    return;
                }

                dialog.dismiss();

                // A result with zero or negative gems marks the record finished instead of
                // claimed, and no room message is sent; for example 0 gems sets isGetFinish to 1,
                // and the row rebinds with the finished label and a disabled button.
                if (candyResult.getGetGemNum() <= 0) {
                    candy.setIsGetFinish(1);
                    adapter.notifyDataSetChanged();
                } else {
                    candy.setIsGetCandy(1);
                    adapter.notifyDataSetChanged();

                    GiftAndRoomMessages.sendWeddingCandyGet(roomInfo.getRoomId(), candyResult);
                }

                Activity activity = ContextHolder.getActivity();
                if (activity != null) {
                    new CandyGetDialog(activity, roomInfo, candy, candyResult).show();
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure the records stay as they were and the error message is shown as a
                // toast.
                LoadingDialog.dismiss();
                ToastUtils.showAppToast(t.getMessage());
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.candy_text)
        public TextView textView;
        @BindView(R.id.btn_get)
        public TextView btnGet;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
