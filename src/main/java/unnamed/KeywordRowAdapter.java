package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.common.widget.CustomRoundedImageView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.ClosedMultiItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.R;

import java.util.List;

/**
 * Rows of a searchable list (picture, name with the searched part highlighted, a note), with
 * section titles (ClosedMultiItemEntity) and a placeholder row between them.
 */
public abstract class KeywordRowAdapter extends BaseQuickAdapter<BaseMultiItemEntity, BaseViewHolder> {

    public String searchKeyword;

    public KeywordRowAdapter(List<BaseMultiItemEntity> data) {
        super(R.layout.item_avatar_name_text, data);
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /** Fills the row of an item that is no section title; false when the item is the placeholder. */
    protected abstract boolean bindRow(BaseViewHolder helper, CustomRoundedImageView picture, BaseMultiItemEntity item);

    /** The text of the placeholder row shown while nothing is followed. */
    protected abstract String placeholderText();

    protected CharSequence highlight(String name) {
        SpanTextBuilder builder = new SpanTextBuilder(name != null ? name : "");
        if (!TextUtils.isEmpty(searchKeyword) && name != null && name.contains(searchKeyword)) {
            builder.highlight(searchKeyword);
        }
        return builder.build();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
        CustomRoundedImageView picture = helper.getView(R.id.avatar_image_view);
        if (item instanceof ClosedMultiItemEntity) {
            int titleRes = ((ClosedMultiItemEntity) item).getTitleRes();
            picture.setImageDrawable(null);
            helper.setText(R.id.nickname, titleRes != 0 ? mContext().getString(titleRes) : "")
                    .setText(R.id.content_text, "");
        } else if (!bindRow(helper, picture, item)) {
            picture.setImageDrawable(null);
            helper.setText(R.id.nickname, placeholderText()).setText(R.id.content_text, "");
        }
    }

    private android.content.Context mContext() {
        return getRecyclerView().getContext();
    }
}
