/*
 * Lays out a card with a fixed aspect ratio that shows the current user's avatar and nickname
 * above a QR code built from a stored URL. On each measure pass the height is derived from the
 * width, the children are sized as fractions of the card, and the QR bitmap is generated again at
 * the new size. Set the URL before layout so that the code encodes it.
 */
package com.bramelix.yingsi.ui.widget;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.ixriza.xgq.R;

import unnamed.ApiSubscriber;
import unnamed.QrCodeUtil;

public class TaskTimelineImageLayout extends FrameLayout {

    private String mQrcodeUrl;

    private CustomImageView mAvatar;
    private ImageView mQrcode;
    private TextView mNickname;

    public TaskTimelineImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public String getQrcodeUrl() {
        return mQrcodeUrl;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mAvatar = findViewById(R.id.avatar);
        mQrcode = findViewById(R.id.qrcode);
        mNickname = findViewById(R.id.nickname);

        // Avatar and nickname are read once, at inflation, so later changes to the stored user
        // info do not show here.
        mAvatar.loadAvatar(UserInfoSp.getInstance().getAvatar());

        mNickname.setText(UserInfoSp.getInstance().getNickname());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows a 660:984 ratio, so a width of 330 gives a height of 492.
        int height = width * 984 / 660;

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The children are measured against exact specs and the card reports the same size.
        setMeasuredDimension(width, height);

        //头像宽度占图片总宽度的 74/330
        int avatarSize = width * 74 / 330;
        // A width of 330 gives a 74px avatar and a 164px QR code.
        FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) mAvatar.getLayoutParams();
        avatarParams.width = avatarSize;
        avatarParams.height = avatarSize;
        mAvatar.setLayoutParams(avatarParams);

        FrameLayout.LayoutParams nicknameParams = (FrameLayout.LayoutParams) mNickname.getLayoutParams();
        // The 9dp gap is converted to pixels and placed below the avatar's bottom edge.
        nicknameParams.topMargin = (int) (avatarSize + (9 * getResources().getDisplayMetrics().density));
        mNickname.setLayoutParams(nicknameParams);

        //适配二维码的位置，二维码距离顶部为图片总高度的 0.44
        double topMargin = height * 0.44;

        int qrcodeSize = width * 164 / 330;
        FrameLayout.LayoutParams qrParams = (FrameLayout.LayoutParams) mQrcode.getLayoutParams();
        qrParams.width = qrcodeSize;
        qrParams.height = qrcodeSize;
        // The margin is truncated, so a height of 492 gives 216.48, which becomes 216.
        qrParams.topMargin = (int) topMargin;
        mQrcode.setLayoutParams(qrParams);

        // Without subscribeOn, the map step runs on the thread that measures the view.
        Observable.just(mQrcodeUrl)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return QrCodeUtil.createQrCode(s, qrcodeSize, qrcodeSize);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        mQrcode.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Only stores the URL and does not request a layout, so the image changes on the next measure.
     */
    public void setQrcodeUrl(String mQrcodeUrl) {
        this.mQrcodeUrl = mQrcodeUrl;
    }
}
