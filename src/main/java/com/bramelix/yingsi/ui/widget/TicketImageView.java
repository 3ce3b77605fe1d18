/*
 * Draws the view's drawable clipped to the shape of a ticket mask image. onSizeChanged scales the
 * mask to the view size and must run before the first onDraw. Each onDraw first rasterizes the
 * drawable onto white and paints it into an offscreen bitmap. It then paints the mask over it with
 * DST_IN, so only pixels under the mask's opaque areas survive, and draws the result to the
 * screen.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;

/**
 * 用模板图片裁剪出票券样式的图片
 */
public class TicketImageView extends CustomImageView {
    Bitmap mTemplateBitmap;
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the destination pixels scaled by the source alpha, so the mask's alpha becomes
     * the result's alpha.
     */
    final Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    Bitmap mResultBmp;
    Canvas mCanvas;
    Drawable mResultDrawable;

    public TicketImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stretches the drawable to the view size over a white fill. Drawables that report themselves
     * opaque use RGB_565, since they need no alpha; all others use ARGB_8888.
     */
    public Bitmap convertDrawable2BitmapByCanvas(Drawable drawable) {
        Bitmap newBitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.invalidateSelf();
        drawable.draw(canvas);
        return newBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        mResultDrawable = drawable;

        // ARGB_8888 is needed so the transparent areas cut by the mask are kept. A new bitmap is
        // allocated on every draw.
        mResultBmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mResultBmp);

        Bitmap drawableBitmap = convertDrawable2BitmapByCanvas(drawable);

        //先画drawable的bmp，再用模板图片裁剪
        mPaint.setXfermode(null);
        // With no xfermode the image is drawn plainly, becoming the destination that the mask then
        // cuts.
        mCanvas.drawBitmap(drawableBitmap, 0, 0, mPaint);

        mPaint.setXfermode(mXfermode);
        mCanvas.drawBitmap(mTemplateBitmap, 0, 0, mPaint);
        canvas.drawBitmap(mResultBmp, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask is stretched to exactly w by h without filtering, so mask and image line up
        // pixel for pixel from the origin.
        Bitmap originBmp = BitmapFactory.decodeResource(getResources(), R.drawable.task_item_ticket_bg_mask);
        mTemplateBitmap = Bitmap.createScaledBitmap(originBmp, w, h, false);
    }
}
