/*
 * Text view that can draw an outline behind its text using a second, private TextView built from
 * the same attributes, whose paint strokes the glyphs in the outline color. When the styled
 * boolean enables this, text, measure, layout and layout params are mirrored onto that helper.
 * onDraw draws the helper onto the same canvas before the normal fill pass. With the flag off,
 * borderText stays null and every override just defers to the superclass.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixriza.xgq.R;

public class StrokeTextView extends AppCompatTextView {

    private boolean isUserStroke;
    @ColorInt
    private int mStrokeColor;
    private int mStrokeWidth;

    private TextView borderText = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by raw index into the GiftStrokeTextView array: 0 is the stroke
        // color (default colorBlack), 1 is the stroke width (default 2 px), and 2 is the flag that
        // enables the outline.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftStrokeTextView);
        isUserStroke = typedArray.getBoolean(2, false);
        mStrokeColor = typedArray.getColor(0, getResources().getColor(R.color.colorBlack));
        mStrokeWidth = (int) typedArray.getDimension(1, 2);
        typedArray.recycle();

        if (isUserStroke) {
            // Passing the same attrs and style gives the helper the same text size, typeface and
            // padding, so its glyphs line up with the fill text.
            borderText = new TextView(context, attrs, defStyle);
            TextPaint tp1 = borderText.getPaint();
            tp1.setStrokeWidth(mStrokeWidth);
            tp1.setStyle(Paint.Style.STROKE);
            borderText.setTextColor(mStrokeColor);
            borderText.setGravity(getGravity());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isUserStroke) {
            CharSequence borderTxt = borderText.getText();
            // The helper's text is synced on every draw, so a setText on this view is also
            // outlined.
            if (borderTxt == null || !borderTxt.equals(this.getText())) {
                borderText.setText(this.getText());
            }
            // The outline is drawn before super.onDraw, so the filled text lands on top and only
            // the outer half of the stroke shows.
            borderText.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isUserStroke) {
            // The helper is given the same bounds as this view so its text wraps and aligns the
            // same way.
            borderText.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isUserStroke) {
            CharSequence textViewTxt = borderText.getText();
            // Syncing before measuring lets the helper's size match the current text;
            // postInvalidate schedules a redraw with the new outline.
            if (textViewTxt == null || !textViewTxt.equals(this.getText())) {
                borderText.setText(this.getText());
                postInvalidate();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isUserStroke) {
            // The helper is measured with the same specs so its line breaks match the visible
            // text.
            borderText.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (isUserStroke) {
            borderText.setLayoutParams(params);
        }
    }
}
