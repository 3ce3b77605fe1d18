/*
 * Edits the user's avatar, gender and birthday, and opens separate screens for the nickname and
 * the signature. The shown values are re-read on each resume, while choices made in the sex and
 * birthday dialogs are held in fields so they survive that refresh. The toolbar's done item calls
 * submitProfile. If a new photo was picked, submitProfile first uploads it and stores the returned
 * URL, then calls helper.submit(); otherwise it calls helper.submit() at once. The activity
 * implements ProfileEditListener, whose getters expose avatarUrl, the birthday text and a
 * translated gender code. The helper is attached in onCreate and released in onDestroy.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramelix.yingsi.common.base.BaseImageSelectActivity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.widget.BirthdayChoiceDialog;
import com.bramelix.yingsi.ui.widget.SexChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixriza.xgq.R;
import com.ixriza.xgq.features.home.mine.ChoiceAvatarPhotoDialog;

import java.io.File;

import unnamed.ApiSubscriber;
import unnamed.KeyboardUtils;
import unnamed.ProfileEditListener;
import unnamed.ProfileSubmitHelper;
import unnamed.ResourceUtils;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;
import unnamed.UploadHelper;

/**
 * 编辑个人信息界面
 */
public class EditUserInfoActivity extends BaseImageSelectActivity implements ProfileEditListener {

    @BindView(R.id.edit_user_view)
    public ImageView editUserView;

    @BindView(R.id.user_nickname_view)
    public TextView userNicknameView;

    @BindView(R.id.user_sex_view)
    public TextView userSexView;

    @BindView(R.id.birthday_view)
    public TextView birthdayView;

    @BindView(R.id.trades_view)
    public TextView tradesView;

    /**
     * Set only by the birthday dialog. Once birthYear is non-empty, getBirthdayText builds its
     * text from these three fields.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;

    /**
     * -1 means no choice was made on this screen, and getGenderCode then uses the stored gender. The
     * dialog's 0, 1 and 2 are translated by getGenderCode.
     */
    public int gender = -1;
    /**
     * Local path of a newly picked photo. A non-empty value makes submitProfile upload it before
     * submitting, and the field is not cleared afterwards.
     */
    public String avatarPath;
    /**
     * Starts as the stored birthday in onCreate and is replaced by "year-month-day" when the
     * dialog picks a date.
     */
    public String birthday;
    /**
     * Stays null until an upload succeeds, so getAvatarUrl returns null when no new avatar was
     * uploaded.
     */
    public String avatarUrl;

    public ProfileSubmitHelper helper;

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    private void logMessage(String message) {
        Log.d("EditUserInfoActivity", message);
    }

    private void onSexSelected(View view, int gender, String sexText) {
        // Stores the dialog's raw index; the translation into a stored gender code happens only in
        // getGenderCode.
        this.gender = gender;
        userSexView.setText(sexText);
    }

    private void onBirthdaySelected(View view, String year, String month, String day) {
        this.birthYear = year;
        this.birthMonth = month;
        this.birthDay = day;
        // The parts are joined as given, with no padding. Year "1990", month "5" and day "3" give
        // "1990-5-3".
        this.birthday = new StringBuilder()
                .append(year).append("-")
                .append(month).append("-")
                .append(day).toString();

        birthdayView.setText(birthday);
    }

    /**
     * Runs from onResume, so the nickname and signature are re-read from UserInfoSp whenever the
     * screen returns. Sex and birthday go through getSexText and the birthday field, so choices
     * made in a dialog are kept.
     */
    public final void refreshUserInfo() {
        userNicknameView.setText(UserInfoSp.getInstance().getNickname());
        userSexView.setText(getSexText());
        birthdayView.setText(birthday);
        tradesView.setText(UserInfoSp.getInstance().getSignature());
    }

    public final void showAvatarDialog() {
        ChoiceAvatarPhotoDialog dialog = new ChoiceAvatarPhotoDialog(this);
        dialog.setOnItemClickListener((view, position) -> {
            // Position 1 takes a photo and position 2 picks one. Any other position does nothing.
            if (position == 1) {
                takePhoto();
            } else if (position == 2) {
                pickPhoto(true);
            }
        });
        dialog.show();
    }

    public final void showSexDialog() {
        hideKeyboard();

        SexChoiceDialog dialog = new SexChoiceDialog(this);
        dialog.setOnItemClickListener(this::onSexSelected);
        dialog.show();
    }

    public final void showBirthdayDialog() {
        hideKeyboard();

        BirthdayChoiceDialog dialog = new BirthdayChoiceDialog(this);
        dialog.setOnItemClickListener(this::onBirthdaySelected);
        dialog.show();
    }

    private void onDoneClicked(View view) {
        submitProfile();
    }

    public final void submitProfile() {
        // Without a new photo, the profile is submitted directly and avatarUrl stays as it is.
        if (TextUtils.isEmpty(avatarPath)) {
            helper.submit();
        } else {
            showProgressMessage(ResourceUtils.getString(R.string.ys_change_title_txt));

            UploadHelper.upload(avatarPath)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public void onNext(String avatarUrl) {
                            EditUserInfoActivity.this.dismissProgress();
                            // avatarUrl is set before helper.submit() so that getAvatarUrl already
                            // returns the new URL during that call.
                            EditUserInfoActivity.this.avatarUrl = avatarUrl;
                            helper.submit();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On upload failure, only a toast is shown and the progress dismissed.
                            // helper.submit() is not called, so nothing is submitted.
                            super.onError(e);
                            ToastUtils.show("头像上传失败");
                            EditUserInfoActivity.this.dismissProgress();
                        }
                    });
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_user_info_layout;
    }

    @OnClick({
            R.id.edit_user_view,
            R.id.user_nickname_layout,
            R.id.user_sex_layout,
            R.id.birthday_layout,
            R.id.trades_layout,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_user_view:
                showAvatarDialog();
                break;
            case R.id.user_nickname_layout:
                hideKeyboard();
                EditUserNameActivity.start(this);
                break;
            case R.id.user_sex_layout:
                showSexDialog();
                break;
            case R.id.birthday_layout:
                showBirthdayDialog();
                break;
            case R.id.trades_layout:
                hideKeyboard();
                EditUserSynopsisActivity.Companion.start(this);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The done item is the only path to submitProfile. birthday is read here, before
        // onResume's first refresh displays it.
        getToolbar().addRightTextMenu(ResourceUtils.getString(R.string.ys_edit_user_info_done_btn_txt), this::onDoneClicked);
        birthday = UserInfoSp.getInstance().getBirthday();

        initHelper();
        loadAvatar();
    }

    public void loadAvatar() {
        String url = UserInfoSp.getInstance().getAvatar();
        // With no stored avatar URL, no request is made and the view keeps its layout image.
        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            builder.load(url);
            builder.into(new BitmapImageViewTarget(editUserView));
        }
    }

    public void initHelper() {
        helper = new ProfileSubmitHelper();
        helper.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (helper != null) {
            helper.release();
        }
    }

    /**
     * Called with the path of a taken or picked photo. Empty paths and files that do not exist are
     * ignored, so avatarPath only ever receives a file that existed at pick time. The preview is
     * shown at once, but the upload waits for done.
     */
    @Override
    public void onPhotoPicked(String imagePath) {
        logMessage("path = " + imagePath);

        if (TextUtils.isEmpty(imagePath)) return;
        if (!new File(imagePath).exists()) return;

        this.avatarPath = imagePath;

        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
        builder.load(imagePath);
        builder.into(new BitmapImageViewTarget(editUserView));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Expects the codes returned by getGenderCode: 1 men, 0 secrecy, 2 women. Any other value gives
     * "".
     */
    public final String getSexText() {
        String sexText = "";
        int gender = getGenderCode();

        switch (gender) {
            case 1:
                sexText = ResourceUtils.getString(R.string.ys_sex_choice_men);
                break;
            case 0:
                sexText = ResourceUtils.getString(R.string.ys_sex_choice_secrecy);
                break;
            case 2:
                sexText = ResourceUtils.getString(R.string.ys_sex_choice_women);
                break;
        }

        return sexText;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getBirthdayText() {
        // Without a dialog choice, this falls back to the birthday field, which holds the stored
        // value unless the dialog replaced it. With year "1990", month "5" and day "3", this
        // returns "1990-5-3".
        if (TextUtils.isEmpty(birthYear)) {
            return birthday;
        }

        String birthday = new StringBuilder()
                .append(birthYear).append("-")
                .append(birthMonth).append("-")
                .append(birthDay).toString();
        return birthday;
    }

    @Override
    public int getGenderCode() {
        int gender;

        // Translates the dialog index into the codes used by getSexText: 0 becomes 1 (men), 1
        // becomes 2 (women) and 2 becomes 0 (secrecy). Anything else, including the initial -1,
        // returns the stored gender unchanged.
        switch (this.gender) {
            case 0:
                gender = 1;
                break;
            case 1:
                gender = 2;
                break;
            case 2:
                gender = 0;
                break;
            default:
                gender = UserInfoSp.getInstance().getGender();
        }

        return gender;
    }
}
