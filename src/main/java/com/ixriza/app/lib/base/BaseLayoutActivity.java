/*
 * Standard screen layout built on BaseInjectActivity. getLayoutId picks a shell layout with or
 * without a toolbar, and initView finds the toolbar, the MultiStateView and the content
 * FrameLayout, then inflates the subclass's getContentLayoutId into that frame. initData installs
 * the toolbar as the support action bar. Subclasses steer this by overriding useToolbar,
 * isTransparentStatusBar, showBackButton and getContentLayoutId, and they switch between content,
 * empty, error and loading states through the MultiStateView helpers. Both setTitle overloads send
 * the title to the custom toolbar whenever one was found.
 */
package com.ixriza.app.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.ixriza.app.lib.widget.CustomToolbar;
import com.ixriza.app.lib.widget.MultiStateView;

import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.PlayerCallback;
import unnamed.ViewIds;

/**
 * 标准布局界面
 */
public abstract class BaseLayoutActivity extends BaseInjectActivity implements PlayerCallback {

    /**
     * Set in initView by id lookup. Each is null before that, or when the shell layout lacks the
     * id, which the toolbar helpers check for.
     */
    public CustomToolbar customToolbar;
    public MultiStateView multiStateView;
    public FrameLayout containerLayout;

    /**
     * 创建布局View(注意：不要进行耗时操作)
     */
    @Override
    @Nullable
    public View createLayoutView() {
        // 0, the default, means no content: null is returned and initView adds nothing. Inflating
        // with containerLayout as parent but not attached lets the root's layout params resolve
        // against the FrameLayout, and initView then calls addView itself.
        int layoutId = getContentLayoutId();
        if (layoutId > 0) {
            return getLayoutInflater().inflate(layoutId, containerLayout, false);
        }
        return null;
    }

    public FrameLayout getContainerLayout() {
        return containerLayout;
    }

    @LayoutRes
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        // Three shells: toolbar plus container, the striaction_bg variant of it when the status
        // bar is transparent, or a bare container when useToolbar is false.
        if (useToolbar()) {
            if (isTransparentStatusBar()) {
                return LayoutIds.base_toolbar_container_with_striaction_bg;
            }
            return LayoutIds.base_toolbar_container;
        } else {
            return LayoutIds.base_container;
        }
    }

    public MultiStateView getMultiStateView() {
        return multiStateView;
    }

    public CustomToolbar getToolbar() {
        return customToolbar;
    }

    @Override
    public void initData() {
        super.initData();
        initActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        customToolbar = (CustomToolbar) findViewById(ViewIds.toolbar);

        if (customToolbar != null) {
            // Seeds the toolbar with the activity's current title, so screens that never call
            // setTitle still show one.
            customToolbar.setTitle(getTitle());
        }
        multiStateView = (MultiStateView) findViewById(ViewIds.multi_state_view);
        containerLayout = (FrameLayout) findViewById(ViewIds.container_layout);

        // Must stay after the containerLayout lookup, because inflation uses it as parent and
        // addView needs it non-null.
        View layoutView = createLayoutView();
        if (layoutView != null) {
            containerLayout.addView(layoutView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupToolbar accepts a null toolbar and still applies the status bar setting.
        if (isTransparentStatusBar()) {
            setupToolbar(getToolbar());
        }
        // Subclass hook that receives the saved state. It runs after the setup above and is
        // separate from the no-argument initData override.
        initData(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is consumed only when showBackButton is true; otherwise it goes to the
        // default handling.
        if (showBackButton() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public void initActionBar() {
        // setSupportActionBar needs a found toolbar. With useToolbar false, the toolbar is never
        // made the action bar even if the layout contains one.
        if (useToolbar() && this.customToolbar != null) {
            setSupportActionBar(this.customToolbar);
            ActionBar actionBar = getSupportActionBar();
            // These ActionBar calls run only when a back button is wanted and a support action bar
            // was set from customToolbar.
            if (showBackButton() && actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setHomeAsUpIndicator(DrawableIds.pubic_icon_back_black);
            }
        }
        if (this.customToolbar != null) {
            // Runs the title through the setTitle overrides below, so it ends up on customToolbar when
            // that exists.
            setTitle(this.customToolbar.getTitle());
        } else {
            // With no custom toolbar, this reapplies the window title through super.setTitle.
            setTitle(getTitle());
        }
    }

    /**
     * Read twice: by getLayoutId for the shell and by onCreate for setupToolbar, so an override
     * should return the same value both times.
     */
    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Controls both the up arrow set in initActionBar and whether the home item triggers
     * onBackPressed.
     */
    public boolean showBackButton() {
        return true;
    }

    /**
     * 内容容器背景
     */
    public void setContainerBackgroundColor(int color) {
        // Colors the MultiStateView, not the content frame, and assumes initView found one.
        multiStateView.setBackgroundColor(color);
    }

    /**
     * 设置空view
     */
    public void setEmptyLayout(int layoutId) {
        MultiStateView stateView = getMultiStateView();
        // Inflated against stateView without attaching, then handed over through setEmptyView.
        View emptyView = LayoutInflater.from(this).inflate(layoutId, stateView, false);
        stateView.setEmptyView(emptyView);
    }

    public void applyDarkToolbarStyle(){
        // Each style method returns early when there is no toolbar, so it may be called on layouts
        // without one. The three styles differ only in colors, and only the white one also changes
        // the up indicator.
        CustomToolbar toolbar = getToolbar();
        if (toolbar == null) return ;

        toolbar.setBackgroundColor(getResources().getColor(ColorIds.color383348));
        toolbar.setTitleTextColor(getResources().getColor(ColorIds.white));
        toolbar.setTitleMenuColorId(ColorIds.white);
        toolbar.setDrawBottomLine(false);
    }

    public void applyBlueToolbarStyle() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar == null) return ;

        toolbar.setBackgroundColor(getResources().getColor(ColorIds.color9843F6));
        toolbar.setTitleTextColor(getResources().getColor(ColorIds.white));
        toolbar.setTitleMenuColorId(ColorIds.white);
        toolbar.setDrawBottomLine(false);
    }

    public void applyWhiteToolbarStyle() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar == null) return;

        toolbar.setBackgroundColor(getResources().getColor(ColorIds.white));
        toolbar.setTitleTextColor(getResources().getColor(ColorIds.text_333));
        toolbar.setTitleMenuColorId(ColorIds.color9843F6);
        toolbar.setDrawBottomLine(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(DrawableIds.pubic_icon_back_black);
        }
    }

    public void setEmptyViewClickListener(View.OnClickListener listener) {
        if (multiStateView != null) {
            multiStateView.getEmptyView().setOnClickListener(listener);
        }
    }

    public void setErrorViewClickListener(View.OnClickListener listener) {
        if (multiStateView != null) {
            multiStateView.getErrorView().setOnClickListener(listener);
        }
    }

    /**
     * 使用默认的Toolbar
     */
    public boolean useToolbar() {
        return true;
    }

    /**
     * No-op PlayerCallback methods, so subclasses override only the callbacks they use.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState, String msgString) {

    }

    public void showContent() {
        // These state helpers assume initView found a MultiStateView in the layout.
        multiStateView.showContentView();
    }

    public void showEmpty() {
        multiStateView.showEmptyView();
    }

    public void showEmptyWithMessage(String message) {
        multiStateView.showEmptyView(message);
    }

    public void showError() {
        multiStateView.showErrorView();
    }

    public void showLoadingView() {
        multiStateView.showLoadingView();
    }

    /**
     * Starts the state layout on its loading view, until the screen's first load shows content,
     * empty or error.
     */
    public void initStatusLayout() {
        showLoadingView();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title goes to customToolbar when present and to the window title otherwise.
        if (customToolbar != null) {
            customToolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (customToolbar != null) {
            customToolbar.setTitle(titleId);
        } else {
            super.setTitle(titleId);
        }
    }
}
