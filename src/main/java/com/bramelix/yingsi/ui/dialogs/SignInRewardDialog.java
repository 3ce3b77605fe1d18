/*
 * Dialog that cannot be cancelled, showing the reward name and image from a sign-in result, and
 * closing only through its close button. setData fills it after construction.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseCenterDialog;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;
import com.bramelix.yingsi.util.ImageLoader;

public class SignInRewardDialog extends BaseCenterDialog {

    private final ImageView showImgIv;
    private final TextView showNameTv;
    private final TextView closeBtn;

    public SignInRewardDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        showImgIv = findViewById(R.id.show_img_iv);
        showNameTv = findViewById(R.id.show_name_tv);
        closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(view -> dismiss());
    }

    public void setData(SignInResultDataEntity entity) {
        showNameTv.setText(entity.getShowName());
        showImgIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is scaled to fit inside the view while keeping its aspect ratio; the color
        // resource is passed to ImageLoader together with the image address.
        ImageLoader.loadIntoView(showImgIv, entity.getShowImg(), R.color.color_default_bg_small);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_sign_in_reward;
    }
}
