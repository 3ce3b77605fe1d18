/*
 * Binds a footer row in a multitype RecyclerView list. Each row inflates load_footer_view, and the
 * bound ViewState decides whether its loading view shows. The first time a visible state is bound
 * while its enabled flag is false, the adapter sets that flag on the state object and calls
 * loadCallback.onFooterShown, so later binds of the same state don't repeat the call.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FooterAdapter extends ItemViewBinder<ViewState, FooterAdapter.FooterViewHolder> {

    /**
     * Must be set before a visible, not-yet-enabled state is bound, because onBindViewHolder calls
     * it with no null check.
     */
    public FooterLoader.Callback loadCallback;

    public void setLoadCallback(FooterLoader.Callback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.load_footer_view, viewGroup, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FooterViewHolder viewHolder, @NonNull ViewState state) {
        Logger3.log("onBindViewHolder: " + state.visible + "-" + state.enabled);
        if (state.visible) {
            viewHolder.loadingView.setVisibility(View.VISIBLE);
            if (!state.enabled) {
                state.enabled = true;
                loadCallback.onFooterShown();
            }
        } else {
            viewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public final View loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading_view);
        }

    }
}
