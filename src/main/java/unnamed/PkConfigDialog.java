/*
 * Dialog fragment that fetches PK configuration options, shows them as a single-choice list with
 * the first entry preselected, and passes the chosen entry to a listener on confirm. binding is
 * assigned only in createContentView, so initView and populateList depend on it having run. The
 * pending request is unsubscribed when the view is destroyed.
 */
package unnamed;

import rx.Subscription;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.megvii.meglive_sdk.R;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.app.lib.http.bo.ListEntity;

import java.util.List;

/**
 * PK模式
 */
public class PkConfigDialog extends BaseDialogFragment {
    /**
     * Stays null until populateList receives a non-empty list. confirmSelection refuses to proceed
     * while it is null.
     */
    @Nullable
    public RoomPkConfigEntity selectedConfig;
    /**
     * Set in initView and unsubscribed in onDestroyView, so the request result is not delivered
     * after the view is gone.
     */
    public Subscription subscription;
    public PkConfigDialogBinding binding;
    public PkConfigDialog.OnConfigSelectedListener listener;

    /**
     * A public no-arg constructor lets the framework recreate the fragment.
     */
    public PkConfigDialog() {}

    public PkConfigDialog(FragmentActivity activity) {
        super(activity);
    }

    /**
     * 设置监听
     */
    public PkConfigDialog setListener(PkConfigDialog.OnConfigSelectedListener listener) {
        this.listener = listener;
        // Returns this so the call can be chained after newInstance.
        return this;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ViewUtils.setOnClick(binding.btnClose, this::dismiss);
        // The request starts as soon as the view is set up, and the list stays empty until it
        // succeeds.
        ViewUtils.setOnClick(binding.btnConfirm, () -> confirmSelection());
        // 请求PK匹配模式
        subscription = RoomPkRequests.fetchPkConfigs(new ApiCallback<ListEntity<RoomPkConfigEntity>>() {
            @Override
            public void onSuccess(int code, String msg, ListEntity<RoomPkConfigEntity> result) {
                // The same list is shown and also stored on RoomPkManager. populateList
                // additionally stores the preselected first entry there.
                var configList = result.getList();
                populateList(configList);
                RoomPkManager.getInstance().setPkConfigs(configList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Only HttpRequestException messages are shown to the user, and other errors pass
                // silently.
                if (throwable instanceof HttpRequestException) {
                    ToastUtils.showAppToast(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without a parent, and the returned root becomes the dialog content.
        binding = PkConfigDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Still null if initView never ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    public static PkConfigDialog newInstance(FragmentActivity activity) {
        // The arguments bundle is empty and is attached only so that getArguments is non-null.
        var args = new Bundle();
        var sheet = new PkConfigDialog(activity);
        sheet.setArguments(args);
        return sheet;
    }

    private void confirmSelection() {
        // With nothing selected, a toast asks the user to choose and the dialog stays open.
        if (selectedConfig == null) {
            ToastUtils.showAppToast("请选择模式");
            return;
        }
        // The listener is optional, and the dialog dismisses either way.
        if (listener != null) {
            listener.onConfigSelected(selectedConfig);
        }
        dismiss();
    }

    public final void populateList(List<RoomPkConfigEntity> configList) {
        // An empty list returns early, leaving selectedConfig unset and no adapter bound.
        if (ListUtils.isEmpty(configList)) {
            return;
        }
        // Both colors are resolved once here rather than for each row inside convert.
        final var selectedColor = androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.white, null);
        final var unselectedColor = androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.color_FFFFEB85, null);

        // The first entry is checked, selected and pushed to RoomPkManager. Later taps update only
        // selectedConfig and the checked flags.
        var model = configList.get(0);
        model.setChecked(true);
        selectedConfig = model; // 默认选中第一个
        RoomPkManager.getInstance().setPkConfig(model);

        // 填充列表
        var adapter = new BaseItemAdapter<RoomPkConfigEntity>(R.layout.fansrank_layout, configList) {
            @Override
            public void convert(BaseViewHolder helper, RoomPkConfigEntity item) {
                // Each row draws from the entity's checked flag, so those flags, not the view,
                // hold the selection state.
                var tv = (CheckedTextView) helper.getView(R.id.tvFans);
                tv.setText(item.getName());
                tv.setChecked(item.isChecked());
                if (item.isChecked()) {
                    tv.setTextColor(selectedColor);
                } else {
                    tv.setTextColor(unselectedColor);
                }
                ViewUtils.setOnClick(tv, () -> selectItem(item));
            }

            public final void selectItem(RoomPkConfigEntity item) {
                // 如果选择相同则不处理
                if (selectedConfig == item) {
                    return;
                }
                // 设置之前选中为false
                selectedConfig.setChecked(false);
                // selectedConfig is non-null here because populateList set it before the adapter
                // was created, and its flag was cleared just above.
                item.setChecked(true);
                selectedConfig = item; // 重新选中
                // A full refresh redraws both the previously checked row and the newly checked
                // row.
                notifyDataSetChanged();
            }
        };
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    public interface OnConfigSelectedListener {
        void onConfigSelected(RoomPkConfigEntity model);
    }
}
