package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.GuardRankEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

/**
 * One guard a row: rank, avatar, name and the gems given; a tap opens the guard's home page.
 */
public class GuardRankAdapter extends BaseQuickAdapter<GuardRankEntity, BaseViewHolder> {

    public GuardRankAdapter(Context context, List<GuardRankEntity> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(Dimens.dp(16), Dimens.dp(8), Dimens.dp(16), Dimens.dp(8));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView indexView = new TextView(context);
        row.addView(indexView, new LinearLayout.LayoutParams(Dimens.dp(32), ViewGroup.LayoutParams.WRAP_CONTENT));
        CustomImageView avatarView = new CustomImageView(context);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(Dimens.dp(40), Dimens.dp(40));
        avatarParams.rightMargin = Dimens.dp(12);
        row.addView(avatarView, avatarParams);
        TextView nameView = new TextView(context);
        row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView gemView = new TextView(context);
        row.addView(gemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardRankEntity item) {
        LinearLayout row = (LinearLayout) helper.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getIndexText());
        ((CustomImageView) row.getChildAt(1)).loadAvatar(item.getAvatar());
        ((TextView) row.getChildAt(2)).setText(item.getNameText());
        ((TextView) row.getChildAt(3)).setText(item.getGemNumText());
        row.setOnClickListener(v -> PersonalHomePageActivity.start(v.getContext(), item.getUserInfo()));
    }
}
