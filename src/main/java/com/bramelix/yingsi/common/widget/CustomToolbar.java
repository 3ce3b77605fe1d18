/*
 * Toolbar that shows its title in its own centered TextView, holds left and right rows of icon or
 * text menu items, and can draw a thin line along its bottom edge. The menu rows and the title
 * view are created on first use and added as children of the toolbar. Later calls reuse them, and
 * the remove methods act only on rows that already exist. A Paint built in every constructor is
 * shared by setBottomLineColor and dispatchDraw, which paints the line over the children after
 * they are drawn.
 */
package com.bramelix.yingsi.common.widget;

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

import com.ixriza.xgq.R;

import androidx.core.content.res.ResourcesCompat;

public class CustomToolbar extends Toolbar {

    /**
     * Starts from the static default; static fields are set up when the class loads, before any
     * instance field, so this reference reads the parsed color.
     */
    private int mBottomLineColor = DEFAULT_BOTTOM_LINE_COLOR;
    private static final int DEFAULT_BOTTOM_LINE_COLOR = Color.parseColor("#E7E7E7");
    /**
     * Created by initPaint in every constructor, so setBottomLineColor and dispatchDraw can use it
     * without a null check.
     */
    private Paint mPaint;
    private boolean isDrawBottomLine = false;
    private TextView mTitleText;
    private LinearLayout mLeftMenuContainer, mRightMenuContainer;

    /**
     * 文字菜单的颜色
     * */
    private @ColorRes int mTitleMenuColorId = R.color.title_menu_text_color;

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

    public void setBottomLineColor(int color) {
        mBottomLineColor = color;
        // Both the field and the paint are updated, because the line is drawn with the paint, not
        // the field.
        mPaint.setColor(color);
        invalidate();
    }

    public void setDrawBottomLine(boolean drawBottomLine) {
        // Invalidates only on an actual change, so repeated calls with the same value cause no
        // redraw.
        if (drawBottomLine != isDrawBottomLine) {
            isDrawBottomLine = drawBottomLine;
            invalidate();
        }
    }

    public View addLeftIconMenu(@DrawableRes int iconRes, View.OnClickListener listener) {
        ensureLeftMenuContainer();
        // Inflated with the row as parent but not attached, so the layout's own params are kept;
        // the item is added to the row explicitly below.
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.title_menu_item_icon, mLeftMenuContainer, false);
        final ImageView icon;

        icon = (ImageView) menu.findViewById(butterknife.R.id.icon);
        icon.setImageResource(iconRes);

        menu.setOnClickListener(listener);

        mLeftMenuContainer.addView(menu);
        return menu;
    }

    public View addLeftTextMenu(String menuText, View.OnClickListener listener) {
        return addLeftTextMenu(menuText, 0, false, listener);
    }

    public View addLeftTextMenu(String menuText, float menuTextSize, boolean isMenuTextBold, View.OnClickListener listener) {
        ensureLeftMenuContainer();
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.title_menu_item_text, mLeftMenuContainer, false);
        final TextView text;

        text = (TextView) menu.findViewById(butterknife.R.id.text);
        text.setText(menuText);
        // A size of 0 or less keeps the layout's text size; a positive size is read as sp, e.g. 16
        // gives 16sp.
        if (menuTextSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuTextSize);
        }
        TextPaint tp = text.getPaint();
        if (null != tp) {
            // Fake bold thickens the strokes through the paint, so no bold typeface is needed;
            // passing false turns fake bold off on that paint.
            tp.setFakeBoldText(isMenuTextBold);
        }

        menu.setOnClickListener(listener);
        mLeftMenuContainer.addView(menu);
        return menu;
    }

    public View addLeftTextMenu(@StringRes int menuTextRes, View.OnClickListener listener) {
        return addLeftTextMenu(getResources().getString(menuTextRes), listener);
    }

    /**
     * Creates the left row once, as a horizontal LinearLayout that fills the toolbar height with
     * left gravity; every left menu method calls this first so items always have a parent.
     */
    private void ensureLeftMenuContainer() {
        if (null == mLeftMenuContainer) {
            mLeftMenuContainer = new LinearLayout(getContext());
            mLeftMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.LEFT;
            addView(mLeftMenuContainer, lp);
        }
    }

    public View addRightIconMenu(@DrawableRes int iconRes, View.OnClickListener listener) {
        ensureRightMenuContainer();
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.title_menu_item_icon, mRightMenuContainer, false);
        final ImageView icon;

        icon = (ImageView) menu.findViewById(butterknife.R.id.icon);
        icon.setImageResource(iconRes);

        menu.setOnClickListener(listener);

        mRightMenuContainer.addView(menu);
        return menu;
    }

    public View addRightIconMenu(Bitmap iconBitmap, View.OnClickListener listener) {
        ensureRightMenuContainer();
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.title_menu_item_icon, mRightMenuContainer, false);
        final ImageView icon;

        icon = (ImageView) menu.findViewById(butterknife.R.id.icon);
        icon.setImageBitmap(iconBitmap);

        menu.setOnClickListener(listener);

        mRightMenuContainer.addView(menu);
        return menu;
    }

    public View addRightTextAndSizeMenu(String menuText, int dimenRes, int colorRes, View.OnClickListener listener) {
        ensureRightMenuContainer();
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.title_menu_item_text, mRightMenuContainer, false);
        final TextView text;

        text = (TextView) menu.findViewById(butterknife.R.id.text);
        // An id of 0 or less means no override: a colorRes of 0 keeps the layout's text color and
        // a dimenRes of 0 keeps its text size.
        if (colorRes > 0) {
            text.setTextColor(getResources().getColor(colorRes));
        }
        text.setText(menuText);
        if (dimenRes > 0) {
            // The dimension is converted to whole pixels and applied in px units, so the
            // resource's own unit decides the size, e.g. 14dp at density 2 gives 28px.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
        }

        menu.setOnClickListener(listener);

        mRightMenuContainer.addView(menu);
        return menu;
    }

    public View addRightTextMenu(String menuText, View.OnClickListener listener) {
        // Uses the color stored in mTitleMenuColorId at call time.
        return addRightTextAndSizeMenu(menuText, 0, mTitleMenuColorId, listener);
    }

    public View addRightTextMenu(String menuText, int colorRes, View.OnClickListener listener) {
        return addRightTextAndSizeMenu(menuText, 0, colorRes, listener);
    }

    public View addRightTextMenu(@StringRes int menuTextRes, View.OnClickListener listener) {
        return addRightTextMenu(getResources().getString(menuTextRes), mTitleMenuColorId, listener);
    }

    /**
     * Same as the left row but with right gravity; created once and reused.
     */
    private void ensureRightMenuContainer() {
        if (null == mRightMenuContainer) {
            mRightMenuContainer = new LinearLayout(getContext());
            mRightMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
            addView(mRightMenuContainer, lp);
        }
    }

    /**
     * Prefers a child that already has the toolbar_title id, such as one declared in XML; only if
     * none is found does it build a bold, single-line, centered 18sp TextView and add it.
     */
    private void ensureTitleTextView() {
        if (null == mTitleText) {
            mTitleText = findViewById(R.id.toolbar_title);
        }
        if (null == mTitleText) {
            mTitleText = new TextView(getContext());
            final LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            mTitleText.setEllipsize(TextUtils.TruncateAt.END);
            mTitleText.setSingleLine(true);
            mTitleText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.titleColor , null));
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Caps the width at 10 ems; longer titles are cut off with an ellipsis at the end.
            mTitleText.setMaxEms(10);
            mTitleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            mTitleText.setLayoutParams(lp);
            addView(mTitleText);
        }
    }

    /**
     * Returns the text of the custom title view rather than Toolbar's own title, creating the view
     * first if needed.
     */
    @Override
    public String getTitle() {
        ensureTitleTextView();
        return null != mTitleText ? mTitleText.getText().toString() : "";
    }

    @Override
    public void setTitle(CharSequence title) {
        ensureTitleTextView();
        // Clearing Toolbar's own title keeps it from drawing a second copy beside the centered
        // view.
        super.setTitle("");
        mTitleText.setText(title);
    }

    @Override
    public void setTitleTextColor(int color) {
        ensureTitleTextView();
        mTitleText.setTextColor(color);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getText(resId));
    }

    @Override
    public void setNavigationIcon(@DrawableRes int resId) {
        super.setNavigationIcon(resId);
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mBottomLineColor);
    }

    /**
     * Nothing happens when no left row exists yet or the item is null.
     */
    public void removeLeftMenuItem(View menuItem) {
        if (null != mLeftMenuContainer && null != menuItem) {
            mLeftMenuContainer.removeView(menuItem);
        }
    }

    public void removeRightMenuItem(View menuItem) {
        if (null != mRightMenuContainer && null != menuItem) {
            mRightMenuContainer.removeView(menuItem);
        }
    }

    public void removeAllLeftMenuItem() {
        if (null != mLeftMenuContainer) {
            mLeftMenuContainer.removeAllViews();
        }
    }

    public void removeAllRightMenuItem() {
        if (null != mRightMenuContainer) {
            mRightMenuContainer.removeAllViews();
        }
    }

    /**
     * Does not call ensureTitleTextView, so this returns null until getTitle, a setTitle overload
     * or setTitleTextColor has run, unless a child with the toolbar_title id was already found.
     */
    public TextView getTitleText() {
        return mTitleText;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDrawBottomLine) {
            // The line is inset from the bottom by its stroke width, e.g. height 56 and stroke 1
            // give y = 55, and it is drawn after the children so it sits on top of them.
            float y = getHeight() - mPaint.getStrokeWidth();
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }

    /**
     * Creates the row if needed, so callers can add their own views to it directly.
     */
    public LinearLayout getLeftMenuContainer() {
        if (null == mLeftMenuContainer) {
            ensureLeftMenuContainer();
        }

        return mLeftMenuContainer;
    }


    public LinearLayout getRightMenuContainer() {
        if (null == mRightMenuContainer) {
            ensureRightMenuContainer();
        }

        return mRightMenuContainer;
    }

    /**
     * Only text menus added after this call use the new color; existing items keep theirs.
     */
    public void setTitleMenuColorId(int mTitleMenuColorId) {
        this.mTitleMenuColorId = mTitleMenuColorId;
    }

    public int getTitleMenuColorId() {
        return mTitleMenuColorId;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
