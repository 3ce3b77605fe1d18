/*
 * Draws each recharge offer in the recharge dialog's list and forwards taps to a
 * RechargeSelectListener. The listener owns the current choice. Each bind asks it for
 * getSelectedRecharge to set the row's selected state, and a tap passes the row's entity to
 * onRechargeSelected.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import me.drakeet.multitype.ItemViewBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.wallet.RechargeEntity;

import unnamed.FormatUtils;
import unnamed.RechargeSelectListener;

public class DialogRechargeRoseItemViewBinder extends ItemViewBinder<RechargeEntity, DialogRechargeRoseItemViewBinder.ViewHolder> {
    public final RechargeSelectListener listener;


    public DialogRechargeRoseItemViewBinder(RechargeSelectListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dialog_recharge_rose,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RechargeEntity rechargeEntity) {
        String mark = rechargeEntity.getMark();
        // A null or empty mark hides the remark view. Both branches set visibility, so a recycled
        // row never keeps a remark from an earlier offer.
        if(TextUtils.isEmpty(mark)){
            holder.remarkView.setVisibility(View.GONE);
        }else {
            holder.remarkView.setText(mark);
            holder.remarkView.setVisibility(View.VISIBLE);
        }
        // The price goes through FormatUtils.formatPrice and gets the yuan suffix, while the rose
        // count is shown as its plain value.
        holder.rmbView.setText(String.format("%s元",FormatUtils.formatPrice(rechargeEntity.getPrice())));
        holder.roseNumView.setText(String.valueOf(rechargeEntity.getValue()));
        RechargeEntity selectedRecharge = listener.getSelectedRecharge();
        // Selection is compared by reference. Only the very same RechargeEntity instance the
        // listener holds is highlighted, so an equal copy loaded again would not be.
        holder.itemView.setSelected(selectedRecharge == rechargeEntity);
        holder.itemView.setOnClickListener(view -> this.onItemClick(rechargeEntity,view));
    }

    private void onItemClick(RechargeEntity entity, View view){
        this.listener.onRechargeSelected(entity);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.remark_view)
        public TextView remarkView;
        @BindView(R.id.rmb_view)
        public TextView rmbView;
        @BindView(R.id.rose_num_view)
        public TextView roseNumView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
