/*
 * Binds each backpack entry to a list row. The icon, count, name and gem price come straight from
 * the entity, and the deadline label is shown only when the entity supplies expiry text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.mine.BackpackEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BackpackAdapter extends BaseItemAdapter<BackpackEntity> {
    public BackpackAdapter(@Nullable List<BackpackEntity> data) {
        super(R.layout.item_backpack, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BackpackEntity item) {
        CustomImageView imageView = helper.getView(R.id.giftIcon);
        imageView.loadImage(item.getImgLarge(), R.color.transparent, R.color.transparent, 0);
        ((TextView) helper.getView(R.id.giftCount)).setText(item.getNumText());
        ((TextView) helper.getView(R.id.giftName)).setText(item.getGoodsName());
        ((TextView) helper.getView(R.id.giftGemPrice)).setText(item.getGiftGemText());

        TextView tvDeadline = helper.getView(R.id.tvDeadline);
        String expireTimeText = item.getExpireTimeText();
        tvDeadline.setText(expireTimeText);

        // TextUtils.isEmpty treats null and "" alike, so an entry without expiry text hides the
        // label with GONE instead of leaving a blank gap. The else branch matters because a
        // recycled row may still be GONE from an earlier item.
        if (TextUtils.isEmpty(expireTimeText)) {
            tvDeadline.setVisibility(View.GONE);
        } else {
            tvDeadline.setVisibility(View.VISIBLE);
        }
    }

}
