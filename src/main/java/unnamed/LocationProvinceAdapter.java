package unnamed;

import android.widget.CheckBox;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.LocationProvinceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The grid of provinces to choose from: each cell shows its name checked when selected, and a
 * selected real province shows a close button that reports a child click.
 */
public class LocationProvinceAdapter extends BaseQuickAdapter<LocationProvinceEntity, BaseViewHolder> {

    public LocationProvinceAdapter(List<LocationProvinceEntity> data) {
        super(R.layout.item_location_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationProvinceEntity item) {
        CheckBox checkBox = helper.getView(R.id.cb_item_location_province);
        checkBox.setText(item.getProvinceText());
        checkBox.setChecked(item.isSelect());
        helper.setGone(R.id.riv_item_location_close, item.isSelect() && item.getProvinceCode() != 0);
        helper.addOnClickListener(R.id.riv_item_location_close);
    }
}
