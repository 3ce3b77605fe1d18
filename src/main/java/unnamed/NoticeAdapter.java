package unnamed;

import com.bramelix.yingsi.core.bo.mine.UserNoticeEntity;

import java.util.List;

/**
 * Notice rows: who acted and the notice text. A tap on the text opens the notice.
 */
public class NoticeAdapter extends BaseItemAdapter<UserNoticeEntity> {

    public NoticeAdapter(List<UserNoticeEntity> data) {
        super(R.layout.item_system_notice, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, UserNoticeEntity item) {
        holder.setText(R.id.tv_nickname, item.getNickNameText());
        holder.setText(R.id.notice_content_text_view, item.getText());
        holder.addOnClickListener(R.id.text_content_layout);
        holder.addOnClickListener(R.id.notice_content_text_view);
    }
}
