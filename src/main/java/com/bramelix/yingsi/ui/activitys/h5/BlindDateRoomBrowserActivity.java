/*
 * Shows a BrowserFragment, built from the launching intent's extras, inside a transparent
 * container with its own layout and a close button. It has no toolbar and enters and leaves with
 * slide animations. The close button triggers the normal back handling.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.ui.activitys.common.BaseFragmentContainerActivity;

import unnamed.ViewClickListener;

/**
 * @desc 相亲房间 h5 浏览器 Activity
 */
public class BlindDateRoomBrowserActivity extends BaseFragmentContainerActivity {
    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top_activity);
    }

    @Override
    public void applyExitAnimation() {
        overridePendingTransition(R.anim.slide_in_from_top_activity, R.anim.slide_out_to_bottom);
    }

    @Override
    public Fragment createFragment() {
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(getIntent().getExtras());
        return browserFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // container 设置透明背景
        setContainerBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Close goes through onBackPressed instead of finish, so back callbacks registered
                // on the activity's dispatcher, such as a fragment's, still run.
                onBackPressed();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_blind_date_room_browser;
    }
}
