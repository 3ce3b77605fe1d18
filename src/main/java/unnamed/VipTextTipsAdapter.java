package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.pay.VIPTextTipsEntity;

/**
 * Each row binds only the entity's text into a single TextView; no other field is shown.
 */
public class VipTextTipsAdapter extends BaseListAdapter<VIPTextTipsEntity> {

    public VipTextTipsAdapter(Activity activity, ItemListener itemListener) {
        super(activity, itemListener);
        //添加不同类型item的布局
        a(2, 2131428123);
    }

    /**
     * 赋值
     *
     * @param helper ViewHolder
     * @param item   对应的Data数据
     */
    public void b(com.chad.library.adapter.base.BaseViewHolder helper, VIPTextTipsEntity item) {
        ((TextView) helper.getView(2131233300)).setText(item.getText());
    }
}
