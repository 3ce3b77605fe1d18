/*
 * Shows the sign-in rule lines, one text row each, in a vertical list that stays empty until
 * setData replaces its contents. Unlike the other sign-in dialogs, it does not turn off cancelling
 * or outside-touch dismissal, and it also closes through its close button.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;

public class SignInRuleDialog extends BaseCenterDialog {

    private final ImageView closeBtn;
    private final RecyclerView recyclerView;
    private final SignInRuleAdapter mAdapter;


    public SignInRuleDialog(@NonNull Context context) {
        super(context);
        closeBtn = findViewById(R.id.close_btn);
        recyclerView = findViewById(R.id.list);

        closeBtn.setOnClickListener(view -> dismiss());

        // The list starts empty and is replaced by setData.
        List<String> list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SignInRuleAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_sign_in_rule;
    }

    public void setData(List<String> remarkList) {
        if (mAdapter != null) {
            // Replaces the whole list instead of appending to it, so calling setData twice shows
            // only the second list.
            mAdapter.setNewData(remarkList);
        }
    }

    /**
     * Static, unlike the sign-in grid adapter, because it needs nothing from the dialog.
     */
    public static class SignInRuleAdapter extends BaseItemAdapter<String> {

        public SignInRuleAdapter(@Nullable List<String> data) {
            super(R.layout.item_sign_in_remark_layout, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.msg_show_tv);
            textView.setText(item);
        }
    }
}
