package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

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

    private View inflateState(@LayoutRes int layoutId) {
        return LayoutInflater.from(getHostContext()).inflate(layoutId, stateView, false);
    }

    public void setEmptyLayout(@LayoutRes int layoutId) {
        stateView.setEmptyView(inflateState(layoutId));
    }

    public void setLoadingLayout(@LayoutRes int layoutId) {
        stateView.setLoadingView(inflateState(layoutId));
    }

    public void setErrorLayout(@LayoutRes int layoutId) {
        stateView.setErrorView(inflateState(layoutId));
    }

    /** A tap on the error view. */
    public void setOnErrorClickListener(View.OnClickListener listener) {
        stateView.getErrorView().setOnClickListener(listener);
    }

    /** A tap on the empty view. */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        stateView.getEmptyView().setOnClickListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setOnErrorClickListener(listener);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        setOnEmptyClickListener(listener);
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
