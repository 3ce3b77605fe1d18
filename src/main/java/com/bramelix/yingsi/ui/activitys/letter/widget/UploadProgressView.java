/*
 * Circular progress indicator for uploading an image message, drawn as a translucent disc, a thin
 * outline and a pie slice growing clockwise from the top. setLetterMessage decides whether it is
 * shown and reads the initial progress from ImageLetterUploader. Later progress and send-status
 * events from the event bus update it while it is attached. Paints and the arc bounds are built in
 * onSizeChanged, and onDraw uses them.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.events.letter.LetterMessageImageUploadProgressChange;
import com.bramelix.yingsi.core.events.letter.LetterMessageSendStatusChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.ImageLetterUploader;
import unnamed.Logger3;

public class UploadProgressView extends ProgressBar {
    private Paint mOutlinePaint;
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mProgressRect;
    private float mOutlineWidth;
    /**
     * Progress is kept in this field rather than ProgressBar's own progress, and onDraw scales it
     * by getMax().
     */
    private int myProgress = 0;

    private LetterMessage mLetterMessage;

    public UploadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBusHelper.unregister(this);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The disc radius is half the shorter side. The outline radius is reduced by the stroke
        // width, so the stroke stays inside the view.
        float cX = width / 2.0f;
        float cY = height / 2.0f;

        // 绘制灰色半透明圆
        canvas.drawCircle(cX, cY, (Math.min(width, height)) / 2.0f, mBgPaint);

        // 绘制一个圆形线条
        canvas.drawCircle(cX, cY,  (Math.min(width, height) - mOutlineWidth) / 2.0f, mOutlinePaint);

        // With progress 25 and max 100, the slice sweeps (25 / 100) × 360 = 90 degrees. The 1.0f
        // factor keeps the division from becoming integer division and rounding down to 0.
        int sweepAngle = (int)(1.0f * myProgress / getMax() * 360.0f);
        Logger3.log("sweepAngle: " + sweepAngle + "-" + myProgress + "-" + getMax());

        // A start angle of -90 places the slice's origin at 12 o'clock, and the true flag joins it
        // to the center to form a pie wedge.
        canvas.drawArc(mProgressRect, -90.0f, sweepAngle, true, mProgressPaint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LetterMessageImageUploadProgressChange event) {
        LetterMessage message = mLetterMessage;
        if(message == null) return;

        Logger3.log("LetterMessageImageUploadProgressChange: " + event.progress);

        LetterMessage newMsg = event. letterMessage;
        if (message.equals(newMsg)) {
            myProgress = event.progress;
            // Progress of 100 or more counts as finished and hides the view; any lower value shows
            // it again.
            if (myProgress >= 100) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            postInvalidate();

            Logger3.log("progress: " + myProgress);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float density = getResources().getDisplayMetrics().density;
        // The outline is 1 dp; at density 2.0 that is 2 px, which makes the arc inset 3 × 2 = 6 px
        // on each side.
        mOutlineWidth = 1.0f * density;

        // 外边框
        mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutlinePaint.setColor(Color.parseColor("#D0D0D0"));
        mOutlinePaint.setStrokeWidth(mOutlineWidth);
        mOutlinePaint.setStyle(Paint.Style.STROKE);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#66000000"));
        mBgPaint.setStyle(Paint.Style.FILL);

        // 进度颜色
        mProgressPaint = new Paint(mBgPaint);
        mProgressPaint.setColor(Color.parseColor("#CCFFFFFF"));

        float paddingS = mOutlineWidth * 3;
        mProgressRect = new RectF(paddingS, paddingS, w - paddingS, h - paddingS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through to whatever is underneath instead of being
        // consumed by the progress bar.
        return false;
    }


    public void setLetterMessage(LetterMessage message){
        mLetterMessage = message;
        // type 2: image message; sendStatus 2: sending
        if(mLetterMessage.type == 2) {
            int status = message.sendStatus;
            if (status == 2) {
                myProgress = ImageLetterUploader.getProgress(message. messageId);
                postInvalidate();
                setVisibility(View.VISIBLE);
            }
            else {
                setVisibility(View.GONE);
            }
        }else {
            setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LetterMessageSendStatusChangeEvent event) {
        LetterMessage current = mLetterMessage;
        if(current == null) return;

        LetterMessage newVersion = event.letterMessage;
        if(current.equals(newVersion)) {
            int newStatus = event.newStatus;
            // Any status other than sending hides the view, whether the upload succeeded or
            // failed.
            if (newStatus != 2) {
                setVisibility(View.GONE);
            }
        }
    }
}
