package unnamed;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.MsgSessionCommonUseTextEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of common phrases, one text each.
 */
public class PhraseAdapter extends BaseItemAdapter<MsgSessionCommonUseTextEntity> {

    public PhraseAdapter(List<MsgSessionCommonUseTextEntity> phrases) {
        super(R.layout.item_common_use_phrase, phrases);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSessionCommonUseTextEntity item) {
        helper.setText(R.id.phrase_text, item.getText());
    }
}
