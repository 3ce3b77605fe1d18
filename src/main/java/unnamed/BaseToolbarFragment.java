/*
 * Builds a fragment screen with a root layout picked by isToolbarEnabled, where subclass content
 * sits in a container beside a MultiStateView for content, empty, error and loading states.
 * initView finds the toolbar, the state view and the container in the root view. It then inflates
 * the layout from getContentLayoutId and adds it to the container. The title, style and state
 * helpers act on the views found there. Subclasses steer the screen through isToolbarEnabled,
 * getContentLayoutId, shouldShowBackIcon and onCreateData, which runs from onViewCreated. The
 * player callbacks do nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixriza.app.lib.widget.CustomToolbar;
import com.ixriza.app.lib.widget.MultiStateView;

public abstract class BaseToolbarFragment extends BaseFragment implements PlayerCallback {

    /**
     * Set by initView from R.id.toolbar or replaced through setToolbar. The title and style
     * methods skip their work while it is null.
     */
    public CustomToolbar toolbar;

    /**
     * Found by initView. The show*State, set*Layout and setStateBackgroundColor methods use it
     * with no null check, so initView must have found it first.
     */
    public MultiStateView multiStateView;

    /**
     * Parent for the subclass content view. It must be found before initView adds a non-null
     * content view to it.
     */
    public FrameLayout containerLayout;

    /**
     * Hook called from onViewCreated, after the superclass version, with the same saved state
     * bundle. It is empty by default.
     */
    public void onCreateData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        // getView is null before the fragment's view exists. In that case the three fields keep
        // their earlier values.
        View rootView = getView();
        if (rootView != null) {
            this.toolbar = (CustomToolbar) rootView.findViewById(R.id.toolbar);
            this.multiStateView = (MultiStateView) rootView.findViewById(R.id.multi_state_view);
            this.containerLayout = (FrameLayout) rootView.findViewById(R.id.container_layout);
        }
        // Content is inflated after the lookups because inflateContentView uses containerLayout as
        // the parent for its layout params.
        View contentView = this.inflateContentView();
        // A content id of 0 gives null here, and the container stays empty.
        if (contentView != null) {
            this.containerLayout.addView(contentView);
        }
    }

    @Override
    public int getLayoutId() {
        // The default of false picks base_container. A subclass that returns true gets
        // base_toolbar_container.
        if (this.isToolbarEnabled()) {
            return R.layout.base_toolbar_container;
        } else {
            return R.layout.base_container;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateData runs only after the superclass's onViewCreated has returned.
        this.onCreateData(savedInstanceState);
    }

    @LayoutRes
    public int getContentLayoutId() {
        return 0;
    }

    public MultiStateView getMultiStateView() {
        return multiStateView;
    }

    /**
     * Read only by applyLightToolbarStyle, to decide whether to set the back icon.
     */
    public boolean shouldShowBackIcon() {
        return false;
    }

    public CustomToolbar getToolbar() {
        return toolbar;
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    public final View inflateStateView(int resId, ViewGroup.LayoutParams params) {
        // The view is inflated against multiStateView without being attached, and its layout
        // params are then replaced. So the caller's params win over any that the layout root
        // declares.
        View view = this.getLayoutInflater().inflate(resId, this.getMultiStateView(), false);
        view.setLayoutParams(params);
        return view;
    }

    @Nullable
    public View inflateContentView() {
        int layoutResId = this.getContentLayoutId();
        if (layoutResId > 0) {
            // Passing the container with attach set to false gives the view layout params suited
            // to the container, while initView does the actual add.
            return getLayoutInflater().inflate(layoutResId, this.containerLayout, false);
        } else {
            return null;
        }
    }

    public void setStateBackgroundColor(int color) {
        this.multiStateView.setBackgroundColor(color);
    }

    public void setEmptyLayout(int layoutResId) {
        MultiStateView multiStateView = this.getMultiStateView();
        // Unlike the WithParams variants, this inflates from the host context and keeps the layout
        // params that multiStateView produces.
        View view = LayoutInflater.from(this.getHostContext()).inflate(layoutResId, multiStateView, false);
        multiStateView.setEmptyView(view);
    }

    public void setEmptyLayoutWithParams(int layoutResId, ViewGroup.LayoutParams params) {
        View view = this.inflateStateView(layoutResId, params);
        this.getMultiStateView().setEmptyView(view);
    }

    public void setErrorLayout(int layoutResId) {
        MultiStateView multiStateView = this.getMultiStateView();
        View view = LayoutInflater.from(this.getHostContext()).inflate(layoutResId, multiStateView, false);
        multiStateView.setErrorView(view);
    }

    public void setErrorLayoutWithParams(int layoutResId, ViewGroup.LayoutParams params) {
        View view = this.inflateStateView(layoutResId, params);
        this.getMultiStateView().setErrorView(view);
    }

    public void setLoadingLayoutWithParams(int layoutResId, ViewGroup.LayoutParams params) {
        View view = this.inflateStateView(layoutResId, params);
        this.getMultiStateView().setLoadingView(view);
    }

    public void applyDefaultToolbarStyle() {
        // The three apply*ToolbarStyle methods differ only in their colors and in the back icon.
        // Each one returns early when no toolbar was found.
        CustomToolbar toolbar = this.getToolbar();
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.color383348));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
        toolbar.setTitleMenuColorId(R.color.white);
        toolbar.setDrawBottomLine(false);
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        // Does nothing before initView has found the state view. The same holds for
        // setErrorClickListener.
        if (this.multiStateView != null) {
            this.multiStateView.getEmptyView().setOnClickListener(listener);
        }
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        if (this.multiStateView != null) {
            this.multiStateView.getErrorView().setOnClickListener(listener);
        }
    }

    public void setToolbarTitleRes(int textId) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(textId);
        }
    }

    public void setToolbarTitleText(CharSequence text) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(text);
        }
    }

    /**
     * Replaces the reference that getToolbar returns, so later title and style calls act on the
     * given toolbar.
     */
    public void setToolbar(CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void applyPrimaryToolbarStyle() {
        CustomToolbar toolbar = this.getToolbar();
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.color9843F6));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
        toolbar.setTitleMenuColorId(R.color.white);
        toolbar.setDrawBottomLine(false);
    }

    public void applyLightToolbarStyle() {
        CustomToolbar toolbar = this.getToolbar();
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(this.getResources().getColor(R.color.text_333));
        toolbar.setTitleMenuColorId(R.color.color9843F6);
        toolbar.setDrawBottomLine(false);
        // This is the only style that sets a navigation icon, and it does so only when a subclass
        // makes shouldShowBackIcon return true.
        if (this.shouldShowBackIcon()) {
            toolbar.setNavigationIcon(R.drawable.pubic_icon_back_black);
        }
    }

    public void showContentState() {
        // These show methods call multiStateView directly, with no null check.
        this.multiStateView.showContentView();
    }

    public void showEmptyState() {
        this.multiStateView.showEmptyView();
    }

    public void showEmptyStateWithMessage(String message) {
        this.multiStateView.showEmptyView(message);
    }

    public void showErrorState() {
        this.multiStateView.showErrorView();
    }

    public void showLoadingState() {
        this.multiStateView.showLoadingView();
    }

    @Override
    public void onStateChanged(boolean isPlaying, int position, String path) {
    }

    @Override
    public void onComplete() {
    }
}
