/*
 * Hosts a recommendation fragment after login and closes when the toolbar "完成" item is tapped.
 * When it finishes, it posts LoginSuccessEvent if the account is logged in, so other screens are
 * told of the completed login only once this screen is left.
 */
package com.bramelix.yingsi.ui.activitys.account;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.events.LoginSuccessEvent;
import com.bramelix.yingsi.ui.activitys.account.fragments.LoginRecommendUserFragment;
import com.ixriza.app.lib.base.BaseLayoutActivity;

import unnamed.AccountApi;

public class LoginRecommendUserActivity extends BaseLayoutActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginRecommendUserActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login_recommend_user;
    }

    @Override
    public void finish() {
        // The event is posted on every finish() call, including the toolbar path, but only while
        // AccountApi reports a logged-in state.
        super.finish();
        if (AccountApi.isLogin()) {
            EventBus.getDefault().post(new LoginSuccessEvent());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, LoginRecommendUserFragment.newInstance(2))
                    .commit();
        }

        getToolbar().addRightTextMenu("完成", this::onDoneClick);
    }

    private void onDoneClick(View v) {
        finish();
    }
}
