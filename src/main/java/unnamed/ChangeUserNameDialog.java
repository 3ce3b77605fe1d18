/*
 * Shows a confirmation dialog for changing the user's nickname, with a message chosen from the pop
 * type of a ChangeUserNamePopUpEntity. Callers create it through newInstance and must call
 * setEntity, and usually setListener, before initView runs, because initView reads the entity
 * directly. initView also relies on the binding that createContentView inflates. The confirm
 * button hands the entity to the listener, and the cancel button only dismisses. For type 3 with
 * too few roses left, the dialog offers recharging instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bramelix.yingsi.core.bo.mine.ChangeUserNamePopUpEntity;
import com.bramelix.yingsi.ui.activitys.wallet.RechargeActivity;
import com.ss.bytertc.R;

import org.jetbrains.annotations.NotNull;

public class ChangeUserNameDialog extends BaseDialogFragment {

    public DialogChangeUserNameBinding binding;

    public ChangeUserNamePopUpEntity entity;

    public ConfirmListener listener;

    public ChangeUserNameDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, with the AppCompat alert dialog theme applied on
        // top.
        setStyle(0, R.style.Theme_AppCompat_Dialog_Alert);
    }

    public static ChangeUserNameDialog newInstance(@NonNull FragmentActivity context){
        Bundle bundle = new Bundle();
        // The arguments bundle stays empty; all data arrives later through setEntity and
        // setListener.
        ChangeUserNameDialog fragment = new ChangeUserNameDialog(context);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ChangeUserNameDialog(@NonNull FragmentActivity context) {
        super(context);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Back presses and outside touches no longer close the dialog, so the cancel button and
        // the recharge path are the only ways it dismisses itself.
        setCancelable(false);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        ViewUtils.setOnClick(binding.confirmButton, this::onConfirmClick);
        // The count label is hidden by default and only shown for pop type 3.
        binding.countText.setVisibility(View.INVISIBLE);

        // A null entity throws a NullPointerException here, so setEntity must come before the view
        // is built.
        int type = entity.getPopType();

        binding.confirmText.setText("确定");

        switch (type) {
            case 1:
                binding.messageText.setText("确认修改您的昵称");
                break;
            case 2:
                binding.messageText.setText("确认使用改名卡修改您的昵称");
                break;
            case 3:
                // The comparison is strict, so an equal balance counts as insufficient: 5 roses
                // left with getgIdNum 5 takes the recharge branch.
                if (entity.getRoseNumLeft() > entity.getgIdNum()) {
                    binding.messageText.setText("确认使用玫瑰修改您的昵称");
                } else {
                    binding.messageText.setText("您的玫瑰余额不足，请充值");
                    binding.confirmText.setText("充值");
                    // The recharge handler goes on confirmText, while confirmButton keeps its
                    // onConfirmClick handler from above.
                    ViewUtils.setOnClick(binding.confirmText, this::onRechargeClick);
                }
                binding.countText.setVisibility(View.VISIBLE);
                // The count is shown with an "x" prefix, so a getgIdNum of 3 displays "x3".
                binding.countText.setText("x" + entity.getgIdNum());
                break;
            default:
                // An unknown type only logs, leaving messageText as the layout defines it while
                // confirm still works.
                Logger3.log("没有对应弹窗类型");
                break;

        }

    }

    private void onConfirmClick() {
        // Confirming does not dismiss the dialog; the listener must close it if needed, and with
        // no listener the click does nothing.
        if (listener != null) {
            listener.onConfirm(entity);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRechargeClick() {
        RechargeActivity.start(requireContext());
        dismiss();
    }

    @Override
    public void onWindowCreated(@NotNull Window window, @NotNull View view) {
        super.onWindowCreated(window, view);
        window.setBackgroundDrawable(getDrawableCompat(R.drawable.change_name_dialog_bg));
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false, so the returned root is attached by the caller of
        // createContentView.
        binding = DialogChangeUserNameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Receives the same entity the dialog was configured with when the user confirms.
     */
    public interface ConfirmListener {
        void onConfirm(ChangeUserNamePopUpEntity entity);
    }

    public void setEntity(ChangeUserNamePopUpEntity entity) {
        this.entity = entity;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
