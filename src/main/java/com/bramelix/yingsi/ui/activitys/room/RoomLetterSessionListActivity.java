/*
 * Shows the letter list as a toolbar-less overlay on a transparent container, sliding up from the
 * bottom on entry and down on exit, with HomeLetterTabFragment in home_container. When started
 * through startWithUid with a positive uId, it opens that user's letter session after 300 ms. It
 * finishes itself when a CloseLetterPageEvent reaches its main-thread subscriber.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.events.letter.CloseLetterPageEvent;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;
import com.ixriza.app.lib.base.BaseLayoutActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeLetterTabFragment;

public class RoomLetterSessionListActivity extends BaseLayoutActivity {

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
    }

    @Override
    public void applyExitAnimation() {
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_room_letter_session_list;
    }

    /**
     * Returns early if the activity is finishing, since this runs from a delayed post and the user
     * may leave during the delay.
     */
    public final void openLetterSession(int uId) {
        if (isFinishing()) {
            return;
        }
        LetterSessionActivity.start(getActivity(), uId, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerBackgroundColor(Color.TRANSPARENT);

        findViewById(R.id.btn_back_to_main).setOnClickListener(this::onBackClick);

        //加载消息frag
        HomeLetterTabFragment f = new HomeLetterTabFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, f)
                .commit();

        // A missing extra gives -1, and only positive ids open a session, so start() shows just
        // the list.
        int uId = getIntent().getIntExtra("uId", -1);
        if (uId > 0) {
            new Handler().postDelayed(() -> openLetterSession(uId), 300);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Despite its name, this handles CloseLetterPageEvent, and finishing closes the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVIPSuccessedEvent(CloseLetterPageEvent e) {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomLetterSessionListActivity.class));
    }

    public static void startWithUid(Context context, int uId) {
        Intent intent = new Intent(context, RoomLetterSessionListActivity.class);
        intent.putExtra("uId", uId);
        context.startActivity(intent);
    }
}
