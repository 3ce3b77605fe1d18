package com.bramelix.yingsi.common.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bramelix.yingsi.core.events.EmptyEvent;
import com.bramelix.yingsi.core.events.ShowOneRmbEvent;
import com.bramelix.yingsi.ui.dialogs.ShowOneRmbDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.PermissionHelper;

/**
 * <p>Base activity<p/>
 * <p>Usage:<p/>
 * 1. Use {@link #getLayoutId()} to declare the layout you want to set as contentView.<br/>
 * 2. Override {@link #initData(Bundle)} to setup any variable or resource and more than that.<br/>
 * 3. Call {@link #setTitle(int)} or {@link #setTitle(CharSequence)} to declare the window title.<br/>
 */
public abstract class BaseInjectActivity extends BaseActivity implements
        PermissionHelper.PermissionCallbacks {

    /**
     * True between onResume and onPause. It gates the dialog for ShowOneRmbEvent.
     */
    public boolean isResumed = false;

    @LayoutRes
    public abstract int getLayoutId();

    public void initContentViews() {
        // Nothing to do
    }

    /**
     * Set up view(s) after they have been bound.
     */
    public void initViews() {
        // Nothing to do
    }

    /**
     * Init or set up other resources for Activity
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        // Nothing to do
    }

    /**
     * Order matters. initContentViews runs after setContentView so it can find views. ButterKnife
     * binds after that, so views added there are bound too. initViews sees bound fields. The event
     * bus is registered before initData runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initContentViews();
        ButterKnife.bind(this);
        initViews();
        EventBusHelper.register(this);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEmptyEvent(EmptyEvent event) {

    }

    public boolean canShowOneRmbDialog() {
        return true;
    }

    /**
     * Shown only while resumed, and only if a subclass does not return false from
     * canShowOneRmbDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowOneRmbEvent event) {
        if (isResumed && canShowOneRmbDialog()) {
            new ShowOneRmbDialog(this).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the PermissionCallbacks for the result.
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
