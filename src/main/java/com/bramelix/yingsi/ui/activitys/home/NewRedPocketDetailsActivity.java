/*
 * Shows a screen whose layout holds one recycler list, bound through ButterKnife; on creation it
 * reads the launch intent and then runs its initialization step.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.ixriza.xgq.R;

public class NewRedPocketDetailsActivity extends BaseLayoutActivity {

    @BindView(R.id.recycler_view)
    public CustomRecyclerView mRecyclerView;

    public final void initData() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_new_red_pocket_details;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The "cid" extra falls back to 0 when the launching intent does not carry it.
        getIntent().getLongExtra("cid", 0L);
        initData();
    }
}
