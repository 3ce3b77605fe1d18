package unnamed;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.core.bo.home.CircleTopicEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The strip of feed topics above the posts; the chosen topic is shown selected, and a tap chooses
 * the tapped one.
 */
public class TopicAdapter extends BaseQuickAdapter<CircleTopicEntity, BaseViewHolder> {

    public interface OnTopicClickListener {
        void onTopicClick(CircleTopicEntity entity);
    }

    private OnTopicClickListener onTopicClickListener;

    public TopicAdapter(List<CircleTopicEntity> data) {
        super(data);
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.onTopicClickListener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Dimens.dp(8);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF8E44EC, 0xFF666666}));
        textView.setPadding(Dimens.dp(10), Dimens.dp(4), Dimens.dp(10), Dimens.dp(4));
        return createBaseViewHolder(textView);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTopicEntity item) {
        TextView textView = (TextView) helper.itemView;
        textView.setText(item.getNameText());
        textView.setSelected(item.isChoiced());
        textView.setOnClickListener(v -> {
            for (CircleTopicEntity entity : getData()) {
                entity.setChoiced(entity == item);
            }
            notifyDataSetChanged();
            if (onTopicClickListener != null) {
                onTopicClickListener.onTopicClick(item);
            }
        });
    }
}
