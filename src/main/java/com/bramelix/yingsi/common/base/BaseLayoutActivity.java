/*
 * Builds the standard screen: a root layout, with or without a toolbar, that holds a
 * MultiStateView around a FrameLayout container, into which the subclass's content layout is
 * inflated. BaseInjectActivity.onCreate drives the order: getLayoutId feeds setContentView, then
 * initContentViews finds the views and inflates the content, binding follows, and initViews
 * installs the toolbar. The show* methods switch the MultiStateView between its loading, empty,
 * error and content states. The setTitle overrides route titles to the toolbar when one exists,
 * and the style helpers recolour that toolbar.
 */
package com.bramelix.yingsi.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.ixriza.app.lib.widget.MultiStateView;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.ixriza.xgq.R;

import unnamed.AppUtils;
import unnamed.SpanTextBuilder;
import unnamed.StateViewCallback;

/**
 * <p>Base activity<p/>
 * <p>Usage:<p/>
 * 1. use {@link #shouldShowToolbar()} to check the toolbar should be shown or not.<br/>
 * 2. use {@link #setEmptyViewLayout(int)}, {@link #setErrorViewLayout(int)}
 * ,{@link #setEmptyViewClickListener(View.OnClickListener)}, {@link #setLoadingViewLayout(int)},
 * {@link #setMultiStateBackgroundColor(int)} to format views for MultiStateView<br/>
 * 3. Use {@link #getContentLayoutId()} to declare the layout you want to put into the container.<br/>
 * 4. Use {@link #getMultiStateView()} to get MultiStateView instance.
 * <br/>
 * 5. Call {@link #setTitle(int)} or {@link #setTitle(CharSequence)} to declare the window title.<br/>
 */
public abstract class BaseLayoutActivity extends BaseInjectActivity implements StateViewCallback {

    /**
     * Null when the chosen root layout has no toolbar view; most methods here check for that.
     */
    public CustomToolbar mToolbar;
    /**
     * The show* and background methods use this without a null check, so they need
     * initContentViews to have run first.
     */
    public MultiStateView mMultiStateView;
    public FrameLayout mContainer;

    @Override
    public void onRetry() {

    }

    @Override
    public void onStateChanged(boolean isEmpty, int state, String errorMsg) {

    }

    public void onAfterSetup() {

    }

    /**
     * Picks the root layout: with a toolbar (this base's CustomToolbar, the same layout for the
     * stripe and plain variants) or the bare container.
     */
    @Override
    @LayoutRes
    public int getLayoutId() {
        if (shouldShowToolbar()) {
            if (isStripeBackground()) {
                return R.layout.layout_toolbar_state_container;
            }

            return R.layout.layout_toolbar_state_container;
        }

        return R.layout.layout_state_container;
    }

    @Override
    public void initContentViews() {
        super.initContentViews();
        // setContentView has already run, so findViewById works here. The content is inflated
        // before ButterKnife.bind, so @BindView fields that live in the content layout can be
        // resolved.
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar);

        if (mToolbar != null) {
            // The toolbar starts with the activity's current title.
            mToolbar.setTitle(getTitle());
        }

        mMultiStateView = (MultiStateView) findViewById(R.id.multi_state_view);
        mContainer = (FrameLayout) findViewById(R.id.container_layout);
        // mContainer must be assigned before this call, because the inflater uses it as the parent
        // for layout params.
        View contentView = inflateContentLayout();
        if (contentView != null) {
            // Inflation does not attach the view, so it is added here by hand.
            mContainer.addView(contentView);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // This runs after binding, so the toolbar is installed once every view field is set.
        setupToolbar();
    }

    @LayoutRes
    public int getContentLayoutId() {
        // 0 means there is no content layout; inflateContentLayout only inflates ids greater than
        // 0.
        return 0;
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean isStripeBackground() {
        return false;
    }

    public boolean isHomeAsUpEnabled() {
        return true;
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    public MultiStateView getMultiStateView() {
        return mMultiStateView;
    }

    public CustomToolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Inflate the layout of {@link #getContentLayoutId()} for the container.
     *
     * @return The instance of the inflated layout, or null if no layout is declared.
     */
    @Nullable
    public View inflateContentLayout() {
        View contentView = null;
        @LayoutRes int layoutId = getContentLayoutId();
        if (layoutId > 0) {
            // With attachToRoot false, the container supplies the layout params but does not
            // receive the view.
            contentView = getLayoutInflater().inflate(layoutId, mContainer, false);
        }
        return contentView;
    }

    public void setMultiStateBackgroundColor(int backgroundColor) {
        mMultiStateView.setBackgroundColor(backgroundColor);
    }

    public void setEmptyViewLayout(@LayoutRes int emptyViewLayoutId) {
        MultiStateView multiStateView = getMultiStateView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The parent is used only for layout params; setEmptyView decides where the view goes.
        View emptyView = inflater.inflate(emptyViewLayoutId, multiStateView, false);
        multiStateView.setEmptyView(emptyView);
    }

    public void setErrorViewLayout(@LayoutRes int errorViewLayoutId) {
        MultiStateView multiStateView = getMultiStateView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View errorView = inflater.inflate(errorViewLayoutId, multiStateView, false);
        multiStateView.setErrorView(errorView);
    }

    /**
     * Set the click listener to {@link MultiStateView#getEmptyView()}
     */
    public void setEmptyViewClickListener(View.OnClickListener listener) {
        if (mMultiStateView != null) {
            // Only the MultiStateView is null-checked; its empty view must already exist.
            mMultiStateView.getEmptyView().setOnClickListener(listener);
        }
    }

    /**
     * Set the click listener to {@link MultiStateView#getErrorView()}
     */
    public void setErrorViewClickListener(View.OnClickListener listener) {
        if (mMultiStateView != null) {
            // As with the empty view, the error view must already exist.
            mMultiStateView.getErrorView().setOnClickListener(listener);
        }
    }

    public void setLoadingViewLayout(@LayoutRes int loadingViewLayoutId) {
        MultiStateView multiStateView = getMultiStateView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View loadingView = inflater.inflate(loadingViewLayoutId, multiStateView, false);
        multiStateView.setLoadingView(loadingView);
    }

    /**
     * Enter loading state
     */
    public void showLoading() {
        mMultiStateView.showLoadingView();
    }

    /**
     * Enter empty state
     */
    public void showEmpty() {
        mMultiStateView.showEmptyView();
    }

    public void showEmptyWithMessage(String message) {
        mMultiStateView.showEmptyView(message);
    }

    /**
     * Enter error state
     */
    public void showError() {
        mMultiStateView.showErrorView();
    }

    /**
     * Show content view
     */
    public void showContent() {
        mMultiStateView.showContentView();
    }

    public void setStyledTitle(int rid, String name) {
        // A leading space is added. For example, name "xy" becomes " xy", which is formatted into
        // the string resource; highlight locates that substring, and the returned span is made
        // bold at size 12.
        String userName = " " + name;
        SpanTextBuilder builder = new SpanTextBuilder(AppUtils.getString(rid, userName));
        SpanTextBuilder.SpanStyle spanStyle = builder.highlight(userName);
        builder.bold(spanStyle);
        builder.setTextSize(12.0F, spanStyle);
        // This goes through the overridden setTitle, so it lands on the toolbar when one exists.
        setTitle(builder.build());
    }

    public void applyDarkToolbarStyle() {
        CustomToolbar toolbar = getToolbar();
        // Each style helper does nothing when the layout has no toolbar.
        if (toolbar == null) {
            return;
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.color383348));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleMenuColorId(R.color.white);
        toolbar.setDrawBottomLine(false);
    }

    public void applyPurpleToolbarStyle() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.color9843F6));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleMenuColorId(R.color.white);
        toolbar.setDrawBottomLine(false);
    }

    public void applyWhiteToolbarStyle() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_333));
        toolbar.setTitleMenuColorId(R.color.color9843F6);
        toolbar.setDrawBottomLine(false);
        // setupToolbar installed a white back arrow, which would not show on white, so it is
        // swapped for the black one when an action bar exists.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.pubic_icon_back_black);
        }
    }

    public void setupToolbar() {
        if (shouldShowToolbar()) {
            if (mToolbar != null) {
                // The toolbar becomes the support action bar only when it should be shown and
                // exists; otherwise the window keeps its default bar.
                setSupportActionBar(mToolbar);
                final ActionBar actionBar = getSupportActionBar();

                if (isHomeAsUpEnabled()) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);
                    actionBar.setHomeAsUpIndicator(R.drawable.pubic_icon_back_white);
                }
            }
        }
        if (mToolbar != null) {
            // Setting the title again routes it through the overridden setTitle: onto the toolbar
            // if there is one, otherwise onto the window.
            setTitle(mToolbar.getTitle());
        } else {
            setTitle(getTitle());
        }
    }

    @Override
    public void setTitle(int rid) {
        // The toolbar owns the title whenever it exists; the window title is used only without
        // one.
        if (mToolbar != null) {
            mToolbar.setTitle(rid);
        } else {
            super.setTitle(rid);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back only when home-as-up is enabled; every other item goes to the
        // base class.
        if (this.isHomeAsUpEnabled() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after BaseInjectActivity.onCreate has finished layout, binding, initViews and
        // initData. It calls BaseActivity's one-argument setupToolbar, which clears the toolbar
        // background and bottom line and sets the dark status bar.
        if (this.isStripeBackground()) {
            this.setupToolbar(getToolbar());
        }
    }
}
