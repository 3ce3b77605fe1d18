package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainMediaEntity;
import com.ixriza.xgq.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The posts of a topic as a grid of covers, paged like MultiTypeBaseAdapter. page tells the most
 * liked list (1) from the newest (2).
 */
public class TagListAdapter extends MultiTypeBaseAdapter {

    public final int page;
    public final long tlId;

    public TagListAdapter(int page, long tlId) {
        this.page = page;
        this.tlId = tlId;
        register(YingSiMainEntity.class, new PostCoverBinder());
    }

    /** The view type the item's rows get, or -1 when the adapter draws no such item. */
    public int registerItemType(Object item) {
        return getTypePool().firstIndexOf(item.getClass());
    }

    public void setupLoadMore(RecyclerView recyclerView, OnLoadMoreListener listener) {
        setOnLoadMoreListener(recyclerView, listener);
    }

    static class PostCoverBinder extends ItemViewBinder<YingSiMainEntity, PostCoverBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_tag_post, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull YingSiMainEntity item) {
            YingSiMainMediaEntity media = item.getYingSiMainMediaEntityByPosition();
            holder.cover.loadImage(media != null ? media.getThumbUrl() : null);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final CustomImageView cover;

            ViewHolder(View itemView) {
                super(itemView);
                cover = (CustomImageView) itemView;
            }
        }
    }
}
