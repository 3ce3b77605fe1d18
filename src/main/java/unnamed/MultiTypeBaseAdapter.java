package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * MultiTypeAdapter over one Items list that pages: while load-more is enabled, scrolling to the
 * last row asks the listener for the next page once, until the page arrives (addItems/setItems)
 * or load-more is switched again.
 */
public class MultiTypeBaseAdapter extends MultiTypeAdapter {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean loadMoreEnabled;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;

    public MultiTypeBaseAdapter() {
        super(new Items());
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        super.setItems(items);
        loading = false;
        notifyDataSetChanged();
    }

    public void addItems(@NonNull List<?> items) {
        Items all = new Items(getItems());
        int start = all.size();
        all.addAll(items);
        super.setItems(all);
        loading = false;
        notifyItemRangeInserted(start, items.size());
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loading = false;
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener listener) {
        loadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (!loadMoreEnabled || loading || loadMoreListener == null
                        || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last >= 0 && last >= getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }
}
