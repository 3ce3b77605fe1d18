/*
 * Routes a click through an enabled check on a config item: when the item reports enabled, the
 * subclass's no-argument onClick runs; otherwise a short toast may be shown and nothing else
 * happens.
 */
package cn.lanratra.tiui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.lanratra.tiui.custom.TiBeautyInitConfigItem;

public abstract class TiViewInitConfigClickListener implements View.OnClickListener {
    private final TiBeautyInitConfigItem item;
    private final boolean mIsToast;
    private final String mToastMsg;

    /**
     * When the item is disabled, this constructor always shows its fixed toast text.
     */
    public TiViewInitConfigClickListener(TiBeautyInitConfigItem item) {
        this.item = item;
        this.mIsToast = true;
        this.mToastMsg = "暂不可用";
    }

    public TiViewInitConfigClickListener(TiBeautyInitConfigItem item, String toastMsg, boolean isToast) {
        this.item = item;
        this.mIsToast = isToast;
        this.mToastMsg = toastMsg;
    }

    public abstract void onClick();

    @Override
    public void onClick(View v) {
        if (item.getEnable()) {
            onClick();
        } else {
            if (mIsToast) {
                // An empty or null message suppresses the toast even when toasting is turned on.
                if (!TextUtils.isEmpty(mToastMsg)) {
                    Toast.makeText(v.getContext(), mToastMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
