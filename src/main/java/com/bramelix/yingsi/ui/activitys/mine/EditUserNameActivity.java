/*
 * Lets the user change their nickname in three stages. First, a check button asks the server
 * whether the typed name can be used. Then save fetches popup data and shows a confirmation
 * dialog, and confirming submits the name and updates the stored profile. The fields checkedName,
 * nameVerified and nameAvailable carry the last check result between the text watcher, checkName
 * and onSaveClick. Every edit clears nameAvailable, so saving needs a check that matches the
 * current text. Pressing back with an edited name asks for confirmation before leaving.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.ChangeUserNamePopUpEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;
import com.bramelix.yingsi.core.events.user.ModifyUserInfoEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixriza.app.lib.base.BaseLayoutActivity;
import com.ixriza.app.lib.http.HttpRequestException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ApiCallback;
import unnamed.BaseItemAdapter;
import unnamed.ChangeUserNameDialog;
import unnamed.EditUserNameBinding;
import unnamed.EventBusHelper;
import unnamed.InputLengthWatcher;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.ConfirmDialog3;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.UserApi;
import unnamed.ViewUtils;

public class EditUserNameActivity extends BaseLayoutActivity {
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");
    /**
     * Allows one to eight characters, each a CJK ideograph in U+4E00–U+9FA5, an underscore, an
     * ASCII letter or a digit. For example, "Tom_01" matches, but "Tom 01" (a space) and any
     * nine-character name do not.
     */
    public static final Pattern NAME_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,8}");
    public EditUserNameBinding binding;
    /**
     * Nickname stored when the screen opened; back-press handling and checkName compare the input
     * against it.
     */
    public String originalName;
    /**
     * Text that the most recent check answered for. It starts as originalName, so tapping check on
     * the unchanged name only copies nameVerified, which is false, into nameAvailable.
     */
    public String checkedName;
    /**
     * True only when the current text has passed a check; it is cleared on every edit and required
     * by onSaveClick.
     */
    public boolean nameAvailable;
    /**
     * Server result for checkedName, kept so that checking the same text again needs no request.
     */
    public boolean nameVerified;
    public InputMethodManager inputMethodManager;

    @Nullable
    @Override
    public View createLayoutView() {
        return (binding = EditUserNameBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        originalName = UserInfoSp.getInstance().getNickname();
        checkedName = originalName;
        binding.etNickname.setText(originalName);
        // Places the cursor after the prefilled name.
        binding.etNickname.setSelection(binding.etNickname.getText().toString().length());
        getToolbar().addRightTextMenu(ResourceUtils.getString(R.string.save), view -> onSaveClick(view));
        // The counter starts at the stored name's length, e.g. "3/8" for a three-character name.
        setCounterText(originalName.length());
        binding.etNickname.addTextChangedListener(new InputLengthWatcher(binding.etNickname));
        binding.etNickname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edt) {
                // Any edit makes the name unavailable again and re-enables the check button with
                // its prompt text ("check availability"), so save stays blocked until the new text
                // is checked.
                nameAvailable = false;
                setCounterText(edt.length());
                setCheckState(true, "检测是否可用");
            }
        });
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ResourceUtils.postDelayed(() -> showKeyboard(), 400L);
        ViewUtils.setOnClick(binding.tvCheck, () -> onCheckClick());
        // The notice rows are fixed inside the adapter's constructor.
        NoticeAdapter adapter = new NoticeAdapter();
        binding.rvNotice.setAdapter(adapter);
    }

    public final void onSaveClick(View view) {
        // Saving needs both flags: nameAvailable (checked since the last edit) and nameVerified
        // (the server accepted it). Otherwise a toast asks for a check first, or says saving is
        // not possible.
        if(!nameAvailable){
            showToast("无法保存，请先进行检测");
            return;
        }
        if(!nameVerified){
            showToast("无法保存");
            return;
        }

        fetchPopupInfo();
    }

    public final void showKeyboard() {
        showSoftInput(binding.etNickname);
    }

    public final void onCheckClick() {
        checkName(getInputName());
    }

    /**
     * Example: the original name is "Amy", and the user types "Bob" and taps check. "Bob" differs
     * from checkedName and originalName, matches NAME_PATTERN, and the button is enabled, so a
     * request is sent. Tapping again after success hits the first branch and restores
     * nameAvailable from nameVerified.
     */
    public final void checkName(final String name) {
        if(checkedName.equals(name)){
            // The last result still holds for this exact text.
            nameAvailable = nameVerified;
            return;
        }

        // Unchanged names, and names failing NAME_PATTERN (which shows a toast), are never sent.
        if(!isNameChanged()){
            return;
        }

        if(!isValidName(name)){
            return;
        }

        // The button is unchecked while a request is in flight, so a second tap does not send a
        // duplicate request.
        if(!binding.tvCheck.isChecked()){
            return;
        }

        // Shows "checking..." and clears the result icon until a callback answers.
        setCheckState(false, "检测中...");
        setCheckIcon(0);

        // The check is made through updateNickName. Both callbacks record name as checkedName, so
        // a later tap on the same text reuses the stored result.
        UserApi.updateNickName(name, new ApiCallback<Object>() {
            @Override
            public void onFailure(Throwable t) {
                checkedName = name;
                nameVerified = false;
                nameAvailable = false;
                setCheckState(true, "昵称不可用");
                setCheckIcon(R.drawable.nickname_check_fail);
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                checkedName = name;
                nameVerified = true;
                // If the user edited the text while the request ran, the result is kept for later
                // reuse, but the UI and nameAvailable stay on the state for the new text.
                if(!name.equals(getInputName())){
                    return;
                }
                nameAvailable = true;
                setCheckState(true, "昵称可使用");
                setCheckIcon(R.drawable.nickname_check_ok);
            }
        });
    }

    public final void setCheckState(boolean isAvai, String text) {
        binding.tvCheck.setChecked(isAvai);
        binding.tvCheck.setText(text);
    }

    public final void setCheckIcon(@DrawableRes int icRes) {
        // Passing 0 removes the end drawable.
        binding.tvCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icRes, 0);
    }

    public final void setCounterText(int length) {
        binding.tvCount.setText(length + "/8");
    }

    /**
     * Checks the pattern again before fetching popup data. A failed fetch shows a message only for
     * HttpRequestException; other errors show nothing.
     */
    public final void fetchPopupInfo() {
        if(!isValidName(getInputName())){
            return;
        }

        UserApi.fetchChangeNamePopup(new ApiCallback<ChangeUserNamePopUpEntity>() {
            @Override
            public void onSuccess(int code, String msg, ChangeUserNamePopUpEntity result) {
                showChangePopup(result);
            }

            @Override
            public void onFailure(Throwable t) {
                if(t instanceof HttpRequestException) {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * The dialog displays the fetched entity, and its confirm listener submits the name and then
     * dismisses the dialog.
     */
    public final void showChangePopup(ChangeUserNamePopUpEntity result){
        ChangeUserNameDialog dialog = ChangeUserNameDialog.newInstance(this);
        dialog.setEntity(result);
        dialog.setListener(entity -> onPopupConfirm(dialog, entity));
        dialog.show();
    }

    public final void showSoftInput(EditText etNickname) {
        inputMethodManager.showSoftInput(etNickname, InputMethodManager.SHOW_IMPLICIT);
    }

    public final boolean finishActivity() {
        finish();
        return true;
    }

    /**
     * Shown on back when the input differs from originalName. The positive button finishes the
     * screen and the negative one runs allowLeave.
     */
    private void showLeaveConfirm() {
        final ConfirmDialog3 builder = new ConfirmDialog3(this);
        builder.setTitle(R.string.leave_edit_title);
        builder.setContent(R.string.leave_edit_message);
        builder.contentView.setTextColor(ResourceUtils.getColor(R.color.dialog_message_text));
        builder.setContentSize(17);
        builder.positiveButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text));
        builder.negativeButton.setTextColor(ResourceUtils.getColor(R.color.dialog_button_text));
        builder.setNegativeCallback(() -> allowLeave());
        builder.setPositiveCallback(() -> finishActivity());
        builder.show();
    }

    public static boolean allowLeave() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if(isNameChanged()){
            showLeaveConfirm();
        }else{
            super.onBackPressed();
        }
    }

    public String getInputName() {
        return binding.etNickname.getText().toString();
    }

    public final boolean isValidName(String inputName) {
        boolean isAvailable = NAME_PATTERN.matcher(inputName).matches();
        if(!isAvailable) {
            showToast("昵称限8个字符,支持中英文、数字");
        }
        return isAvailable;
    }

    private boolean isNameChanged() {
        // Compares against the name loaded at start. submitNewName compares separately against the
        // nickname currently stored.
        return !TextUtils.equals(originalName, getInputName());
    }

    public final void onPopupConfirm(ChangeUserNameDialog dialog, ChangeUserNamePopUpEntity result) {
        submitNewName(result);
        dialog.dismiss();
    }

    /**
     * Sends the whitespace-stripped input with the popup's popType, gId and gIdNum. Empty names
     * and names equal to the stored nickname are rejected with a toast before any request is made.
     */
    public final void submitNewName(ChangeUserNamePopUpEntity result){
        final String name = removeWhitespace(getInputName());
        if(name.contains(" ")){ // 是否包含
            showToastRes(R.string.nickname_has_space);
        }else if(TextUtils.isEmpty(name.trim())){ // 是否为空
            showToastRes(R.string.nickname_empty);
        }else if(TextUtils.equals(UserInfoSp.getInstance().getNickname(), name)){    //判断是否需要修改
            showToastRes(R.string.nickname_unchanged);
        }else{
            // The loading dialog is dismissed in both callbacks.
            LoadingDialog.show(this, R.string.saving_message);

            UserApi.updateNickNamePop(name, result.getPopType(), result.getgId(), result.getgIdNum(), new ApiCallback<UserInfoSetEntity>() {
                @Override
                public void onSuccess(int code, String msg, UserInfoSetEntity result) {
                    // The local nickname is saved first. Full user info, the nickname-change value
                    // and a ModifyUserInfoEvent for other screens follow only when the response
                    // includes user info. The screen then shows a toast and finishes.
                    UserInfoSp.getInstance().setNickname(name);

                    UserInfoEntity bo = result.getUserInfo();
                    if(bo != null) {
                        UserInfoSp.getInstance().saveUserInfo(bo);
                        UserInfoSp.getInstance().setNickNameChange(bo.getNickNameChange());
                        EventBusHelper.getInstance().post(
                                new ModifyUserInfoEvent(bo.getuId(), bo.getNickName(), bo.getAvatar()
                                        , bo.getAge(), bo.getHeight(), result.isTipCircle()));
                    }

                    LoadingDialog.dismiss();

                    showToastRes(R.string.save_success);

                    finish();
                }

                @Override
                public void onFailure(Throwable t) {
                    LoadingDialog.dismiss();
                    showToast(t.getMessage());
                }
            });
        }
    }

    /**
     * Deletes every \s character, so " A b " becomes "Ab". A null input gives "", and an exception
     * from the matcher returns the input unchanged after logging.
     */
    public final String removeWhitespace(String str) {
        String temp = "";
        if (str != null) {
            try {
                temp = WHITESPACE_PATTERN.matcher(str).replaceAll("");
            } catch (Exception err) {
                temp = str;
                Logger3.log("replaceBlank() - e = " + err);
            }
        }
        return temp;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditUserNameActivity.class));
    }

    /**
     * Lists four fixed notice lines about the name limit and change rules, each bound to R.id.txt
     * in convert.
     */
    public static class NoticeAdapter extends BaseItemAdapter<String> {
        public NoticeAdapter() {
            super(R.layout.item_edit_user_name_notice);

            List<String> lst = new ArrayList<>();
            lst.add("修改昵称限8个字符，支持中英文、数字");
            lst.add("普通用户每3个月可免费更改一次昵称， 或可花费20玫瑰购买改名卡");
            lst.add("会员用户每1个月可免费更改一次昵称，或可花费18朵玫瑰购买改名卡");
            lst.add("请谨慎提交~");
            mData = lst;
        }

        @Override
        public void convert(BaseViewHolder vh, String item) {
            vh.setText(R.id.txt, item);
        }
    }
}
