/*
 * Toolbar subclass that shows its title in its own TextView instead of the built-in title. It adds
 * two horizontal LinearLayouts for menu items, one at the start edge and one at the right edge,
 * each created the first time it is needed. Menu items are inflated from shared icon or text
 * layouts, given the click listener and appended in call order. The add methods return the
 * inflated view so callers can remove it later. dispatchDraw can draw an optional bottom divider
 * after the children, using a paint set up by every constructor.
 */
package com.ixriza.app.lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import unnamed.ColorRes2;
import unnamed.IdRes2;
import unnamed.LayoutRes2;

public class CustomToolbar extends Toolbar {
    private static final int DEFAULT_BOTTOM_LINE_COLOR = Color.parseColor("#E7E7E7");
    private int mBottomLineColor = DEFAULT_BOTTOM_LINE_COLOR;
    private Paint mPaint;
    private LinearLayout mLeftMenuContainer;
    private LinearLayout mRightMenuContainer;
    private TextView mTitleText;
    private boolean isDrawBottomLine = false;
    /**
     * Colour resource used for right text items that are added without an explicit colour.
     */
    private int mTitleMenuColorId = ColorRes2.tool_bar_menu_text;

    public CustomToolbar(Context context) {
        super(context);
        initPaint();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Field initializers run before this, so mBottomLineColor already holds the default when the
     * paint is set up. The stroke width of 1 is also the offset dispatchDraw uses to place the
     * divider.
     */
    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mBottomLineColor);
    }

    /**
     * This only affects items added afterwards; existing menu views keep their colour.
     */
    public void setTitleMenuColorId(int titleMenuColorId) {
        mTitleMenuColorId = titleMenuColorId;
    }

    public int getTitleMenuColorId() {
        return mTitleMenuColorId;
    }

    /**
     * Each new item goes after the earlier left items, so items appear in call order.
     */
    public View addLeftIconMenu(@DrawableRes int iconId, View.OnClickListener clickListener) {
        ensureLeftMenuContainer();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menuView = inflater.inflate(LayoutRes2.title_menu_item_icon, mLeftMenuContainer, false);
        ImageView imageView = menuView.findViewById(IdRes2.icon);
        imageView.setImageResource(iconId);
        menuView.setOnClickListener(clickListener);
        mLeftMenuContainer.addView(menuView);

        return menuView;
    }

    public View addLeftTextMenu(@StringRes int strRes, View.OnClickListener clickListener) {
        return addLeftTextMenu(getResources().getString(strRes), clickListener);
    }

    /**
     * Passes size 0 and colour 0, which the full overload treats as keeping the item layout's
     * defaults.
     */
    public View addLeftTextMenu(String text, View.OnClickListener clickListener) {
        return addLeftTextMenu(text, 0, false, clickListener);
    }

    public View addLeftTextMenu(String text, float textSize, boolean isBold, View.OnClickListener clickListener) {
        return addLeftTextMenu(text, textSize, isBold , 0, clickListener);
    }

    /**
     * textSize is in sp and is applied only when positive. colorRes is a colour resource and is
     * applied only when non-zero. Bold is faked on the paint rather than set through a typeface,
     * so the layout's typeface is kept.
     */
    public View addLeftTextMenu(String text, float textSize, boolean isBold, @ColorRes int colorRes, View.OnClickListener clickListener) {
        ensureLeftMenuContainer();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menuView = inflater.inflate(LayoutRes2.title_menu_item_text, mLeftMenuContainer, false);
        TextView textView = menuView.findViewById(IdRes2.text);
        textView.setText(text);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        if(colorRes != 0){
            textView.setTextColor(ResourcesCompat.getColor(getResources(), colorRes, null));
        }

        TextPaint paint = textView.getPaint();
        if(paint != null){
            paint.setFakeBoldText(isBold);
        }
        menuView.setOnClickListener(clickListener);
        mLeftMenuContainer.addView(menuView);

        return menuView;
    }

    public View addRightIconMenu(Bitmap bitmap, View.OnClickListener clickListener) {
        ensureRightMenuContainer();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menuView = inflater.inflate(LayoutRes2.title_menu_item_icon, mRightMenuContainer, false);
        ImageView imageView = menuView.findViewById(IdRes2.icon);
        imageView.setImageBitmap(bitmap);
        menuView.setOnClickListener(clickListener);
        mRightMenuContainer.addView(menuView);
        return menuView;
    }

    public View addRightIconMenu(@DrawableRes int iconId, View.OnClickListener clickListener) {
        ensureRightMenuContainer();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menuView = inflater.inflate(LayoutRes2.title_menu_item_icon, mRightMenuContainer, false);
        ImageView imageView = menuView.findViewById(IdRes2.icon);
        imageView.setImageResource(iconId);
        menuView.setOnClickListener(clickListener);
        mRightMenuContainer.addView(menuView);
        return menuView;
    }

    /**
     * Here color is a colour resource id, not a colour value, because the called overload passes
     * it to getResources().getColor.
     */
    public View addRightTextMenu(String text, int color, View.OnClickListener clickListener) {
        return addRightTextAndSizeMenu(text, 0, color, clickListener);
    }

    /**
     * Both numbers are resource ids, and each is skipped when zero or negative. color is resolved
     * with getColor. sizeId is read with getDimensionPixelSize and applied in pixels; for example,
     * a 16dp dimension on a 3x screen gives 48px.
     */
    public View addRightTextAndSizeMenu(String text, int sizeId, int color, View.OnClickListener clickListener) {
        ensureRightMenuContainer();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menuView = inflater.inflate(LayoutRes2.title_menu_item_text, mRightMenuContainer, false);
        TextView textView = menuView.findViewById(IdRes2.text);
        if (color > 0) {
            textView.setTextColor(getResources().getColor(color));
        }
        textView.setText(text);
        if (sizeId > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeId));
        }
        menuView.setOnClickListener(clickListener);
        mRightMenuContainer.addView(menuView);
        return menuView;
    }

    /**
     * Size 0 keeps the layout's text size, and the colour is read from mTitleMenuColorId at call
     * time.
     */
    public View addRightTextMenu(String text, View.OnClickListener clickListener) {
        return addRightTextAndSizeMenu(text, 0, mTitleMenuColorId, clickListener);
    }

    public View addRightTextMenu(@StringRes int strRes, View.OnClickListener clickListener) {
        return addRightTextMenu(getResources().getString(strRes), mTitleMenuColorId, clickListener);
    }

    /**
     * Adds a view the caller built, with no wrapper or listener. Because it sits in the right
     * container, removeAllRightMenuItem also removes it.
     */
    public void addRightView(View view) {
        ensureRightMenuContainer();
        mRightMenuContainer.addView(view);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDrawBottomLine) {
            canvas.drawLine(0, getHeight() - mPaint.getStrokeWidth(), getWidth(), getHeight() - mPaint.getStrokeWidth(), mPaint);
        }
    }

    /**
     * Adds the container to the toolbar only once, with wrap width, full height and START gravity;
     * later calls reuse it.
     */
    private void ensureLeftMenuContainer() {
        if (mLeftMenuContainer == null) {
            mLeftMenuContainer = new LinearLayout(getContext());
            mLeftMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
            Toolbar.LayoutParams leftLayout = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            leftLayout.gravity = Gravity.START;
            addView(mLeftMenuContainer, leftLayout);
        }
    }

    /**
     * Works like ensureLeftMenuContainer but uses RIGHT gravity, so the container sits at the
     * toolbar's right edge.
     */
    private void ensureRightMenuContainer() {
        if (mRightMenuContainer == null) {
            mRightMenuContainer = new LinearLayout(getContext());
            mRightMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
            Toolbar.LayoutParams rightLayout = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightLayout.gravity = Gravity.RIGHT;
            addView(mRightMenuContainer, rightLayout);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * First looks for an existing child with the toolbar_title id, such as one from an inflated
     * layout. Only when none is found does it build a default: centred, single line ellipsized at
     * the end, at most 10 ems wide, and 18sp bold in the tool_bar_title colour.
     */
    private void ensureTitleTextView() {
        if (mTitleText == null) {
            mTitleText = this.findViewById(IdRes2.toolbar_title);
        }

        if (mTitleText == null) {
            mTitleText = new TextView(getContext());
            Toolbar.LayoutParams layout = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.gravity = Gravity.CENTER;
            mTitleText.setEllipsize(TextUtils.TruncateAt.END);
            mTitleText.setSingleLine(true);
            mTitleText.setTextColor(ResourcesCompat.getColor(getResources(), ColorRes2.tool_bar_title, null));
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTitleText.setMaxEms(10);
            mTitleText.setGravity(Gravity.CENTER);
            mTitleText.setLayoutParams(layout);
            addView(mTitleText);
        }
    }

    /**
     * Does nothing if no left container has been created yet.
     */
    public void removeAllLeftMenuItem() {
        if(mLeftMenuContainer != null)
            mLeftMenuContainer.removeAllViews();
    }

    @Override
    public void setNavigationIcon(@DrawableRes int navIcon) {
        super.setNavigationIcon(navIcon);
    }

    @Override
    public String getTitle() {
        // Creates or finds the title view first, so the text returned is whatever setTitle last
        // put there.
        ensureTitleTextView();
        if (mTitleText != null)
            return mTitleText.getText().toString();
        return "";
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // getText keeps any styling in the string resource, and the call goes through the
        // CharSequence overload below.
        setTitle(getResources().getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        ensureTitleTextView();
        super.setTitle(""); //we will draw title by ourselves
        // The text goes only to the custom view, and getTitle reads it back from there.
        mTitleText.setText(title);
    }

    @Override
    public void setTitleTextColor(int colorRes) {
        // The argument goes straight to setTextColor, so it must be a colour value such as
        // 0xFF333333, not a resource id.
        ensureTitleTextView();
        mTitleText.setTextColor(colorRes);
    }

    /**
     * This may return null until setTitle, setTitleTextColor or getTitle has created or found the
     * title view.
     */
    public TextView getTitleText() {
        return mTitleText;
    }

    /**
     * Updates the stored colour and the paint together and requests a redraw. The line appears
     * only after setDrawBottomLine(true).
     */
    public void setBottomLineColor(int bottomLineColor) {
        mBottomLineColor = bottomLineColor;
        mPaint.setColor(bottomLineColor);
        invalidate();
    }

    public void setDrawBottomLine(boolean drawBottomLine) {
        if (drawBottomLine != isDrawBottomLine) {
            isDrawBottomLine = drawBottomLine;
            invalidate();
        }
    }

    /**
     * Null targets are ignored, and removeView only affects direct children of the left container.
     */
    public void removeLeftMenuItem(View targetMenu) {
        if(mLeftMenuContainer != null && targetMenu != null)
            mLeftMenuContainer.removeView(targetMenu);
    }

    public void removeAllRightMenuItem() {
        if(mRightMenuContainer != null)
            mRightMenuContainer.removeAllViews();
    }

    public void removeRightMenuItem(View targetMenu) {
        if(mRightMenuContainer != null && targetMenu != null)
            mRightMenuContainer.removeView(targetMenu);
    }


    /**
     * Creates and attaches the container if it is missing, so calling this alone adds an empty
     * left container to the toolbar.
     */
    public LinearLayout getLeftMenuContainer() {
        if(mLeftMenuContainer == null)
            ensureLeftMenuContainer();
        return mLeftMenuContainer;
    }

    public LinearLayout getRightMenuContainer() {
        if(mRightMenuContainer == null)
            ensureRightMenuContainer();
        return mRightMenuContainer;
    }
}
