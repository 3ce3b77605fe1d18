package unnamed;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-layout list adapter; subclasses fill each row in convert.
 */
public abstract class BaseItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseItemAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
