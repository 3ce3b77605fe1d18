// Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView): a
// RecyclerView where swiping a row to the left opens the right-hand menu the creator built for it,
// shown as a strip of buttons over the row's end.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final GestureDetector gestureDetector;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private PopupWindow openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return e1 != null && Math.abs(vx) > Math.abs(vy) && vx < 0 && openMenuAt(e1.getX(), e1.getY());
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }

    private boolean openMenuAt(float x, float y) {
        View row = findChildViewUnder(x, y);
        if (row == null || menuCreator == null || getAdapter() == null) {
            return false;
        }
        final int adapterPosition = getChildAdapterPosition(row);
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        menuCreator.onCreateMenu(left, right, adapterPosition);
        if (right.items.isEmpty()) {
            return false;
        }
        closeMenu();
        LinearLayout strip = new LinearLayout(getContext());
        int width = 0;
        for (int i = 0; i < right.items.size(); i++) {
            SwipeMenuItem item = right.items.get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.backgroundColorRes != 0) {
                button.setBackgroundColor(getContext().getColor(item.backgroundColorRes));
            }
            if (item.imageRes != 0) {
                button.setImageResource(item.imageRes);
            }
            final int menuPosition = i;
            button.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(new SwipeMenuBridge(this, menuPosition), adapterPosition);
                }
            });
            strip.addView(button, new LinearLayout.LayoutParams(item.width, row.getHeight()));
            width += item.width;
        }
        openMenu = new PopupWindow(strip, width, row.getHeight(), true);
        openMenu.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
        return true;
    }
}
