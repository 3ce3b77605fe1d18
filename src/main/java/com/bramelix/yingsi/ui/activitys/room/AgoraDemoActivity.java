package com.bramelix.yingsi.ui.activitys.room;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the content layout and keeps its container. initViews has no body, so initUi adds nothing.
 */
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
        setContentView(2131427472);
        container = findViewById(2131233269);
        initUi();
    }
}
