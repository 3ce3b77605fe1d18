package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.ixriza.app.lib.widget.MultiStateView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment whose layout (getLayoutId) sits in a MultiStateView, which shows it or a loading,
 * empty or error view. The layout's ButterKnife fields are bound when the view is made.
 */
public abstract class BaseStateFragment extends BaseFragment {

    public MultiStateView stateView;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateView = new MultiStateView(inflater.getContext());
        stateView.addView(inflater.inflate(getLayoutId(), stateView, false));
        unbinder = ButterKnife.bind(this, stateView);
        return stateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The view that switches between the layout and the loading, empty and error views. */
    public MultiStateView getStateLayout() {
        return stateView;
    }

    /** The toolbar of the screen the fragment is a page of, if that screen has one. */
    public CustomToolbar getToolbar() {
        return getActivity() instanceof BaseLayoutActivity ? ((BaseLayoutActivity) getActivity()).getToolbar() : null;
    }

    private View inflateState(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        View view = LayoutInflater.from(getHostContext()).inflate(layoutId, stateView, false);
        if (params != null) {
            view.setLayoutParams(params);
        }
        return view;
    }

    public void setEmptyLayout(@LayoutRes int layoutId) {
        setEmptyLayout(layoutId, null);
    }

    public void setEmptyLayout(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        stateView.setEmptyView(inflateState(layoutId, params));
    }

    public void setLoadingLayout(@LayoutRes int layoutId) {
        setLoadingLayout(layoutId, null);
    }

    public void setLoadingLayout(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        stateView.setLoadingView(inflateState(layoutId, params));
    }

    public void setErrorLayout(@LayoutRes int layoutId) {
        setErrorLayout(layoutId, null);
    }

    public void setErrorLayout(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        stateView.setErrorView(inflateState(layoutId, params));
    }

    /** A tap on the error view. */
    public void setOnErrorClickListener(View.OnClickListener listener) {
        stateView.getErrorView().setOnClickListener(listener);
    }

    /** A tap on the empty view. */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        stateView.getEmptyView().setOnClickListener(listener);
    }

    public void showContent() {
        stateView.showContentView();
    }

    public void showLoading() {
        stateView.showLoadingView();
    }

    public void showEmpty() {
        stateView.showEmptyView();
    }

    public void showEmptyMessage(String message) {
        stateView.showEmptyView(message);
    }

    public void showError() {
        stateView.showErrorView();
    }
}
