package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download indicator: a ring filled clockwise with the progress, then a tick when the
 * download is done or a cross when it failed.
 */
public class FreshDownloadView extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_OK = 2;
    private static final int STATE_ERROR = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_IDLE;
    /**
     * Progress from 0 to 1.
     */
    private float mProgress;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void reset() {
        mState = STATE_IDLE;
        mProgress = 0f;
        invalidate();
    }

    /**
     * @param progress from 0 to 1
     */
    public void upDateProgress(float progress) {
        mState = STATE_PROGRESS;
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /**
     * @param percent from 0 to 100
     */
    public void upDateProgress(int percent) {
        upDateProgress(percent / 100f);
    }

    public void showDownloadOk() {
        mState = STATE_OK;
        mProgress = 1f;
        invalidate();
    }

    public void showDownloadError() {
        mState = STATE_ERROR;
        invalidate();
    }

    /**
     * True while a download is being shown, that is between the first progress and its end.
     */
    public boolean using() {
        return mState == STATE_PROGRESS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h) - stroke;
        mRect.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);

        mPaint.setColor(Color.LTGRAY);
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(mState == STATE_ERROR ? Color.RED : Color.WHITE);
        canvas.drawArc(mRect, -90f, 360f * mProgress, false, mPaint);

        float cx = w / 2;
        float cy = h / 2;
        float r = size / 4;
        if (mState == STATE_OK) {
            canvas.drawLine(cx - r, cy, cx - r / 3, cy + r * 2 / 3, mPaint);
            canvas.drawLine(cx - r / 3, cy + r * 2 / 3, cx + r, cy - r / 2, mPaint);
        } else if (mState == STATE_ERROR) {
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, mPaint);
            canvas.drawLine(cx + r, cy - r, cx - r, cy + r, mPaint);
        }
    }
}
