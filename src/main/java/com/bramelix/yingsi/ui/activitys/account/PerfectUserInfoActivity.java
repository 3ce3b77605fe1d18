/*
 * Collects a new user's avatar, nickname, gender, birthday and optional invite code, then submits
 * them. Clicks arrive through onViewClicked, and each picker writes into the activity's fields
 * (avatarPath, sexIndex, birthdayYear/Month/Day). The birthday picker's date range comes from the
 * cached age list, which is fetched from the network when empty. On submit, the fields are
 * validated in order and the avatar file is uploaded first. The returned URL is then passed with
 * the other values to the user-update call; on success the user cache is updated, the main screen
 * opens and this screen finishes.
 */
package com.bramelix.yingsi.ui.activitys.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseImageSelectActivity;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.widget.BirthdayChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixriza.app.lib.http.HttpRequestException;
import com.ixriza.xgq.R;
import com.bramelix.yingsi.ui.activitys.home.MainActivity;
import com.bramelix.yingsi.ui.widget.ChoicePhotoDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.UploadHelper;
import unnamed.CommDataCache;
import unnamed.AppApi;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.InputLengthWatcher;
import unnamed.ResourceUtils;
import unnamed.ApiSubscriber;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;
import unnamed.UserApi;
import unnamed.UserInfoManager;
import unnamed.KeyboardUtils;

public class PerfectUserInfoActivity extends BaseImageSelectActivity  {

    @BindView(R.id.edit_user_view)
    public ImageView editUserView;
    @BindView(R.id.input_nick_name_view)
    public EditText inputNickNameView;

    /**性别*/
    @BindView(R.id.sex_boy_check_view)
    public ImageView sexBoyCheckView;
    @BindView(R.id.sex_boy_view)
    public TextView sexBoyView;
    @BindView(R.id.sex_girl_check_view)
    public ImageView sexGirlCheckView;
    @BindView(R.id.sex_girl_view)
    public TextView sexGirlView;
    @BindView(R.id.click_choice_birthday_view)
    public TextView clickChoiceBirthdayView;

    @BindView(R.id.sex_boy_icon)
    public ImageView sexBoyIcon;
    @BindView(R.id.sex_girl_icon)
    public ImageView sexGirlIcon;
    /**
     * Indexed by sexIndex together with sexCheckViews and sexTextViews, so in every array slot 0
     * holds the boy views and slot 1 the girl views.
     */
    public ImageView [] sexIcons;
    public TextView [] sexTextViews;

    @BindView(R.id.input_invit_code_view)
    public EditText inputInvitCodeView;
    @BindView(R.id.open_yinsi_btn)
    public TextView openYinsiBtn;

    /**
     * 0：男性，1：女性
     */
    public int sexIndex = -1;
    /**
     * Set together by updateBirthday; an empty year means no birthday has been chosen yet.
     */
    public String birthdayYear;
    public String birthdayMonth;
    public String birthdayDay;
    public BirthdayChoiceDialog birthdayDialog;
    public ImageView[] sexCheckViews;

    /**
     * Read from the "user_info" intent extra; it may be null, in which case the nickname input
     * starts empty.
     */
    public UserInfoEntity userInfo;
    public String nickName;
    public String avatarPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfo = (UserInfoEntity) getIntent().getSerializableExtra("user_info");

        if(userInfo != null) {
            nickName = userInfo.getNickName();
        }

        // The arrays must be built before any selectSex call, because that method walks them by
        // index.
        sexCheckViews = new ImageView[]{sexBoyCheckView, sexGirlCheckView};
        sexIcons = new ImageView[]{sexBoyIcon, sexGirlIcon};
        sexTextViews = new TextView[]{sexBoyView, sexGirlView};
        initNickNameInput();//初始化名字

        // The common config is fetched only when the cached age list is missing or empty; the
        // birthday picker needs that list to build its range.
        loadConfigIfEmpty();//获取数据
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_user_info_layout;
    }

    public boolean isImmersiveEnabled() {
        return false;
    }

    @OnClick({R.id.edit_user_view, R.id.sex_boy_layout,  R.id.sex_girl_layout,  R.id.click_choice_birthday_view, R.id.open_yinsi_btn})
    public void onViewClicked(View view) {
        // Each id here matches one of the views given a click listener by the view binding; any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.edit_user_view:
                showAvatarDialog();
                break;
            case R.id.sex_boy_layout://男
                selectSex(0);
                break;
            case R.id.sex_girl_layout://女
                selectSex(1);
                break;
            case R.id.click_choice_birthday_view:
                showBirthdayDialog();
                break;
            case R.id.open_yinsi_btn://提交
                submitPerfectInfo();
                break;
        }
    }

    /**
     * 选择性别
     *
     * @param index 0：男性，1：女性
     */
    public final void selectSex(int index) {
        // Tapping the gender that is already selected does nothing, so the views are refreshed
        // only on a change.
        if(sexIndex == index) return;

        sexIndex = index;
        // Shows the check mark and the selected icon state only at the chosen index, and hides or
        // clears them at the other index; the text color is set the same way in both cases.
        for(int i = 0; i < sexCheckViews.length; i++) {
            if(index == i) {
                sexCheckViews[i].setVisibility(View.VISIBLE);
                sexTextViews[i].setTextColor(getResources().getColor(R.color.color3F3F3F));
                sexIcons[i].setSelected(true);
            } else {
                sexCheckViews[i].setVisibility(View.GONE);
                sexTextViews[i].setTextColor(getResources().getColor(R.color.color3F3F3F));
                sexIcons[i].setSelected(false);
            }
        }
    }

    /**
     * @return 1男性，2女性
     */
    public int getSexIndexValue() {
        // Maps the UI index to the submitted value: 0 gives 1 and 1 gives 2. The initial -1 stays
        // -1, which submitPerfectInfo treats as no gender chosen.
        int value = -1;
        switch (sexIndex) {
            case 0:// 男
                value = 1;
                break;
            case 1:// 女
                value = 2;
                break;
            case 2:
                value = 0;
                break;
        }
        return value;
    }

    /**
     * 如果配置数据不存在，加载网络配置
     */
    public void loadConfigIfEmpty() {
        final List<Integer> list = CommDataCache.getConfig().getAgeList();
        if(list == null || list.size() == 0) {
            loadCommonConfig();
        }
    }

    /**
     * 加载公共的配置数据
     * 完成后，更新当前本地变量
     **/
    public final void loadCommonConfig() {
        // Shows a loading indicator that both callbacks dismiss, whether the fetch succeeds or
        // fails.
        showLoading();
        AppApi.getCommConfig(new ApiCallback<CommDataConfigEntity>(){
            @Override
            public void onSuccess(int code, String message, CommDataConfigEntity entity) {
                // Only the cache is updated and the screen is not refreshed, so the new age list
                // is picked up by a later showBirthdayDialog call.
                CommDataCache.saveCommDataConfig(entity);// 保存默认配置信息
                PerfectUserInfoActivity.this.dismissProgress();
            }

            @Override
            public void onFailure(Throwable throwable) {
                PerfectUserInfoActivity.this.dismissProgress();
            }
        });
    }

    /**
     * 选择生日
     **/
    public final void showBirthdayDialog() {
        // The dialog is built once and then reused, so its date range is fixed by the age list
        // present the first time it opens.
        if(birthdayDialog == null) {
            final List<Integer> minList = CommDataCache.getConfig().getAgeList();
            // With no ages cached, the config is fetched and the dialog is not shown; the user
            // must tap again once loading has finished.
            if(minList == null || minList.isEmpty()) {
                loadCommonConfig();
                return;
            }
            // Smallest and largest allowed ages from the config; the list may be in any order.
            final int minAge = Collections.min(minList);
            final int maxAge = Collections.max(minList);
            final Date now = new Date();
            // For ages 18 to 60, the range runs from 61 years ago plus one day up to 18 years ago.
            // Anyone picked is therefore at least 18 and has not yet turned 61.
            final Date maxDate = DateUtils.add(now, Calendar.YEAR, -minAge);
            Date date = DateUtils.add(now, Calendar.YEAR, -(maxAge + 1));
            date = DateUtils.add(date, Calendar.DAY_OF_YEAR, 1);
            final Date minDate = date;

            // Hides the soft keyboard, which may still be open from a text input, before the
            // dialog appears.
            KeyboardUtils.hideKeyboard(getWindow().getDecorView());

            // 初始化生日选择dialog
            birthdayDialog = new BirthdayChoiceDialog(this, minDate, maxDate);
            birthdayDialog.setOnItemClickListener((view, year, month, day) -> updateBirthday(view, year, month, day));
        }
        birthdayDialog.show();
    }

    /**
     * 输入用户的生日
     **/
    private void updateBirthday(View view, String year, String month, String day) {
        // Missing parts fall back to fixed defaults, so all three birthday fields are always set
        // together.
        if(TextUtils.isEmpty(year)) year = "1990";
        if(TextUtils.isEmpty(month)) month = "12";
        if(TextUtils.isEmpty(day)) day = "12";

        this.birthdayYear = year;
        this.birthdayMonth = month;
        this.birthdayDay = day;

        // The display uses "/" separators, while getBirthdayText builds the submitted value with
        // "-".
        String value = year + "/" + month + "/" + day;
        clickChoiceBirthdayView.setText(value);
    }

    /**
     * 显示头像选择dialog
     **/
    public final void showAvatarDialog() {
        ChoicePhotoDialog choiceDialog = new ChoicePhotoDialog(this);
        // Only ids 1 and 2 start a capture or a pick; any other id does nothing here.
        choiceDialog.setOnItemClickListener((view, itemId) -> {
            if (itemId == 1) {
                takePhoto();
            } else if (itemId == 2) {
                pickPhoto(true);
            }
        });
        choiceDialog.show();
    }

    @Override
    public void onPhotoPicked(String pathName) {
        // An empty path, or a file that no longer exists, is ignored and any earlier avatar choice
        // is kept.
        if(TextUtils.isEmpty(pathName)) return;

        final File tempImageFile = new File(pathName);
        if(!tempImageFile.exists()) return;

        avatarPath = pathName;
        // Glide loads the image from the path as a bitmap and shows it in the avatar view as a
        // preview.
        final RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(pathName);
        builder.into(new BitmapImageViewTarget(editUserView));
    }

    /**
     * 获取用户输入的邀请码
     */
    public String getInviteCode() {
        final Editable editable = inputInvitCodeView.getText();
        return editable.toString();
    }

    /**
     * 获取用户输入的昵称
     */
    public String getInputNickName() {
        final Editable editable = inputNickNameView.getText();
        return editable.toString();
    }

    /**
     * 获取用户选择的生日
     */
    public String getBirthdayText() {
        // Empty when no year is set, which submitPerfectInfo treats as no birthday chosen;
        // otherwise year-month-day, such as 1990-12-12.
        String result = "";
        if(!TextUtils.isEmpty(birthdayYear)) {
            result = birthdayYear + "-" + birthdayMonth + "-" + birthdayDay;
        }
        return result;
    }

    public final String getValidAvatarPath() {
        // Yields null for an empty path, a missing file or a zero-length file; otherwise it
        // returns the stored path.
        String result = avatarPath;
        if(TextUtils.isEmpty(avatarPath)) {
            result = null;
        } else {
            final File avatarFile = new File(avatarPath);
            if(!avatarFile.exists() || avatarFile.length() <= 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 初始化用户名
     */
    public void initNickNameInput() {
        // A null or empty nickname leaves the input blank, but the length watcher is still
        // attached.
        if(! TextUtils.isEmpty(nickName)) {
            inputNickNameView.setText(nickName);
            try {
                int length = nickName.length();
                // Places the cursor at the end of the text, but never past position 8; a
                // 12-character name puts it at 8.
                if(length > 8) length = 8;
                inputNickNameView.setSelection(length);
            } catch (Exception e) {
                Logger.log("setSelection() - e = " + e);
            }
        }
        inputNickNameView.addTextChangedListener(new InputLengthWatcher(inputNickNameView));
    }

    /**
     * 提交用户信息
     */
    public void submitPerfectInfo() {
        // Checks run in the order avatar, nickname, birthday, gender; the first one that fails
        // shows its toast and stops the submit.
        final String imagePath = getValidAvatarPath();
        if (TextUtils.isEmpty(imagePath)) {
            showToastRes(R.string.ys_choice_avatar_toast_txt);
            return;
        }

        final File checkFile = new File(imagePath);
        if (!checkFile.exists()) {
            showToastRes(R.string.ys_choice_avatar_toast_txt);
            return;
        }

        // Surrounding spaces are trimmed, so a nickname of only spaces counts as empty.
        final String nickName = getInputNickName().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToastRes(R.string.ys_choice_nickname_toast_txt);
            return;
        }

        final String birthday = getBirthdayText();
        if (TextUtils.isEmpty(birthday)) {
            showToastRes(R.string.ys_choice_birthday_toast_txt);
            return;
        }

        final int sex = getSexIndexValue();
        if (sex < 0) {
            showToastRes(R.string.ys_choice_gender_toast_txt);
            return;
        }

        final String inviteCode = getInviteCode();

        // The progress shown here is dismissed on an upload error below, or by either callback of
        // saveUserInfo.
        showProgressMessage("");
        UploadHelper.upload(imagePath) //上传头像
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>(){
                    @Override
                    public void onNext(String url) {
                        // The uploaded avatar URL is sent along with the already validated values;
                        // the progress stays up until that request ends.
                        saveUserInfo(url, nickName, birthday, inviteCode, sex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show("头像上传失败");
                        PerfectUserInfoActivity.this.dismissProgress();
                    }
                });
    }

    //保存用户信息
    public final void saveUserInfo(String url, String nickName, String birthday, String inviteCode, int sex) {
        // Sends the new profile; on success the main screen is opened before this one finishes, so
        // back navigation does not return here.
        UserApi.updateUserInfo(url, sex,
                birthday, inviteCode, nickName, new ApiCallback<UserInfoEntity>(){
                    @Override
                    public void onSuccess(int code, String message, UserInfoEntity data) {
                        // The local user info is replaced with the entity the server returned.
                        UserInfoManager.INSTANCE.updateUserInfo(data); //保存用户信息
                        MainActivity.start(PerfectUserInfoActivity.this, 0, 0);
                        PerfectUserInfoActivity.this.showToast(ResourceUtils.getString(R.string.ys_change_nick_name_successed_toast_txt));
                        PerfectUserInfoActivity.this.dismissProgress();
                        PerfectUserInfoActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Only HTTP request errors show their message; other failures close the
                        // progress without a toast.
                        if(throwable instanceof HttpRequestException) {
                            final HttpRequestException httpException = (HttpRequestException) throwable;
                            PerfectUserInfoActivity.this.showToast(httpException.getMessage());
                        }
                        PerfectUserInfoActivity.this.dismissProgress();
                    }
                });
    }

}
