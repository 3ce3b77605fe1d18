/*
 * Draws the drawable through a cached off-screen bitmap, scaled to cover the whole view, centered
 * horizontally and placed vertically by the align setting. onDraw rebuilds that bitmap only when
 * the drawable object changes, the align changes, the weakly held bitmap is gone or recycled, or
 * the view size differs from it. Otherwise it copies the cached bitmap to the canvas. The align
 * comes from the first styled attribute, setAlign or restored state, and is saved with the parent
 * state in a Bundle.
 */
package com.bramelix.yingsi.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixriza.xgq.R;

import java.lang.ref.WeakReference;

/**
 * Scales the drawable to fill the view and aligns it to the top, center or bottom
 */
public class AlignCropImageView extends AppCompatImageView {

    /**
     * ALIGN_NONE and ALIGN_TOP both leave dy at 0 in onDraw's switch, so they draw identically.
     */
    public static final int ALIGN_NONE = -1;
    public static final int ALIGN_TOP = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_BOTTOM = 2;

    private static final String INSTANCE_STATE = "instance_state";
    private static final String INSTANCE_ALIGN = "instance_align";

    private int mCurrentAlign = -1;
    private int mAlign;
    /**
     * The reference is weak, so the cached rendering can be collected under memory pressure and is
     * then rebuilt on the next onDraw.
     */
    private WeakReference<Bitmap> mWeakBitmap;
    private Drawable mCurrentDrawable;

    public AlignCropImageView(Context context) {
        this(context, null);
    }

    public AlignCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignCropImageView);
        // Index 0 is the first attribute of the AlignCropImageView styleable; a missing value
        // defaults to ALIGN_BOTTOM.
        mAlign = a.getInt(0, ALIGN_BOTTOM);
        a.recycle();
    }

    public int getAlign() {
        return mAlign;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (mCurrentDrawable != null && mCurrentDrawable != drawable) {
            mWeakBitmap = null;
            mCurrentDrawable = drawable;
        } else if (mCurrentDrawable == null) {
            mCurrentDrawable = drawable;
        }

        if (mAlign != mCurrentAlign) {
            mWeakBitmap = null;
            mCurrentAlign = mAlign;
        }

        Bitmap bitmap = mWeakBitmap == null ? null : mWeakBitmap.get();
        if (bitmap == null || bitmap.isRecycled()
                || bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            final int drawableWidth = drawable.getIntrinsicWidth();
            final int drawableHeight = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            final float widthScale = (1f * getWidth()) / drawableWidth;
            final float heightScale = (1f * getHeight()) / drawableHeight;
            // Taking the larger ratio makes the image cover both dimensions: a 540x400 drawable in
            // a 1080x600 view gives scales 2 and 1.5, so it is drawn at 1080x800.
            final float scale = Math.max(widthScale, heightScale);
            final Canvas bitmapCanvas = new Canvas(bitmap);
            final int restoreCount = bitmapCanvas.save();
            drawable.setBounds(0, 0, (int) (drawableWidth * scale), (int) (drawableHeight * scale));
            final float dx = (getWidth() - drawable.getBounds().width()) * 0.5f;
            float dy = 0f;
            switch (mAlign) {
                case ALIGN_CENTER:
                    dy = (getHeight() - drawable.getBounds().height()) * 0.5f;
                    break;
                case ALIGN_BOTTOM:
                    // In that example bottom align gives dy = 600 - 800 = -200, pushing the extra
                    // 200 px off the top; center gives -100.
                    dy = getHeight() - drawable.getBounds().height();
                    break;
            }
            bitmapCanvas.translate(Math.round(dx), Math.round(dy));
            drawable.draw(bitmapCanvas);
            bitmapCanvas.restoreToCount(restoreCount);
            mWeakBitmap = new WeakReference<>(bitmap);
        }
        // super.onDraw is never called, so the ImageView scale type and image matrix have no
        // effect on what is shown.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A Bundle without the key yields 0, ALIGN_TOP; the next onDraw sees it differ from
            // mCurrentAlign and rebuilds the bitmap.
            mAlign = bundle.getInt(INSTANCE_ALIGN);
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        } else
            super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(INSTANCE_ALIGN, mAlign);
        return bundle;
    }

    public void setAlign(int align) {
        mAlign = align;
        invalidate();
    }
}
