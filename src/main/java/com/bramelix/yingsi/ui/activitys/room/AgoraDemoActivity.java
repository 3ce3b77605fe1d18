/*
 * Sets the layout and looks up the video container frame. initUi only calls initViews, which is
 * empty, so nothing else is set up.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.bramelix.yingsi.R;

public class AgoraDemoActivity extends AppCompatActivity {
    public Handler handler = new Handler();
    public FrameLayout container;


    public final void initViews() {
    }

    public final void initUi() {
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_agora_demo);
        container = findViewById(R.id.video_contaienr);
        initUi();
    }
}
