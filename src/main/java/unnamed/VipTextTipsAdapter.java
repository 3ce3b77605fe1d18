/*
 * List adapter for VIPTextTipsEntity rows built on BaseListAdapter; its b method puts the text of
 * each entity into the vip_tips_text_view of its row.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.pay.VIPTextTipsEntity;

public class VipTextTipsAdapter extends BaseListAdapter<VIPTextTipsEntity> {

    public VipTextTipsAdapter(Activity activity, ItemListener itemListener) {
        super(activity, itemListener);
        //添加不同类型item的布局
        a(2, R.layout.item_vip_text_tips);
    }

    /**
     * 赋值
     *
     * @param helper ViewHolder
     * @param item   对应的Data数据
     */
    public void b(com.chad.library.adapter.base.BaseViewHolder helper, VIPTextTipsEntity item) {
        ((TextView) helper.getView(R.id.vip_tips_text_view)).setText(item.getText());
    }
}
