/*
 * Shows a bottom dialog with two wheels for choosing a range from one list of integers, the first
 * wheel for the lower bound and the second for the upper. Each value is shown as a label with the
 * unit appended. Picking on one wheel rebuilds the other from valueList, so it offers only values
 * strictly above the picked minimum or strictly below the picked maximum. The done button passes
 * both current labels to the listener and then dismisses.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.widget.WheelView;

import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import cn.addapp.pickers.adapter.WheelAdapter;
import cn.addapp.pickers.widget.WheelView.OnItemPickListener;

public class XgqBetweenChoiceDialog extends BaseBottomDialog {

    /**
     * Both wheels start from the full list. A value equal to currentMin or currentMax selects its
     * index. A null or absent bound leaves index 0, and with duplicate values the last match wins.
     * For values [18, 20, 22] and unit "cm", the labels are "18cm", "20cm" and "22cm".
     */
    public XgqBetweenChoiceDialog(@NonNull final Context context, List<Integer> valueList, final String unit, Integer currentMin, Integer currentMax) {
        super(context);
        // Binding fills firstWheelView and secondWheelView, so it has to run before any wheel is
        // configured below.
        ButterKnife.bind(this);
        this.valueList = valueList;
        int minIndex = 0;
        int maxIndex = 0;
        List<String> list = new ArrayList<>(valueList.size());
        int index = 0;
        for (Integer value : valueList) {
            if (value.equals(currentMin)) {
                minIndex = index;
            }
            if (value.equals(currentMax)) {
                maxIndex = index;
            }
            list.add(value + unit);
            index++;
        }
        firstWheelView.setAdapter(new ListWheelAdapter(list));
        firstWheelView.setCurrentItem(minIndex);
        firstWheelView.setTextSize(18);
        firstWheelView.setCanLoop(false);
        firstWheelView.setDividerColor(AppUtils.getColor(R.color.colorCDCDCD));
        // picking a minimum narrows the second wheel to larger values
        firstWheelView.setOnItemPickListener(new OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object o) {
                setSecondData(unit, o);
            }
        });

        secondWheelView.setAdapter(new ListWheelAdapter(list));
        secondWheelView.setCurrentItem(maxIndex);
        secondWheelView.setTextSize(18);
        secondWheelView.setCanLoop(false);
        secondWheelView.setDividerColor(AppUtils.getColor(R.color.colorCDCDCD));
        // picking a maximum narrows the first wheel to smaller values
        secondWheelView.setOnItemPickListener(new OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object o) {
                setFirstData(unit, o);
            }
        });
    }

    /**
     * The picked label is turned back into a number by removing the unit and parsing it, so text
     * that is not an integer throws NumberFormatException. An empty label falls back to the last
     * value. Picking the smallest value leaves nothing below it, so the method returns and the
     * first wheel stays unchanged.
     */
    private void setFirstData(String unit, Object o) {
        if (o == null) {
            return;
        }
        String data = o.toString();
        if (TextUtils.isEmpty(data)) {
            data = getMaxValue();
        }
        int doubleValue = Integer.parseInt(data.replace(unit, ""));
        if (valueList == null || valueList.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>(valueList.size());
        for (Integer value : valueList) {
            if (value < doubleValue) {
                list.add(value + unit);
            }
        }
        if (list.size() == 0) {
            return;
        }
        // This is read before the adapter is swapped, so it is the label chosen from the old list.
        String currentItem = firstWheelView.getCurrentItem();
        if (TextUtils.isEmpty(currentItem)) {
            return;
        }
        firstWheelView.setAdapter(new ListWheelAdapter(list));
        // The selection is restored if the old label survives the filter, otherwise the largest
        // remaining value is selected.
        if (list.contains(currentItem)) {
            firstWheelView.setCurrentItem(list.indexOf(currentItem));
        } else {
            firstWheelView.setCurrentItem(list.size() - 1);
        }
    }

    /**
     * Mirrors setFirstData for the maximum wheel. With values [18, 20, 22, 24] and "20cm" picked,
     * the second wheel becomes "22cm" and "24cm". A previous "24cm" stays selected at index 1,
     * while a previous "20cm" is gone, so index 0, the smallest remaining value, is selected.
     */
    private void setSecondData(String unit, Object o) {
        if (o == null) {
            return;
        }
        String data = o.toString();
        if (TextUtils.isEmpty(data)) {
            data = getMinValue();
        }
        int doubleValue = Integer.parseInt(data.replace(unit, ""));
        if (valueList == null || valueList.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>(valueList.size());
        for (Integer value : valueList) {
            if (value > doubleValue) {
                list.add(value + unit);
            }
        }
        if (list.size() == 0) {
            return;
        }
        String currentItem = secondWheelView.getCurrentItem();
        if (TextUtils.isEmpty(currentItem)) {
            return;
        }
        secondWheelView.setAdapter(new ListWheelAdapter(list));
        if (list.contains(currentItem)) {
            secondWheelView.setCurrentItem(list.indexOf(currentItem));
        } else {
            secondWheelView.setCurrentItem(0);
        }
    }

    /**
     * The first and last entries are the smallest and largest values only if valueList is sorted
     * ascending. "0" is returned for an empty list.
     */
    private String getMinValue() {
        if (valueList != null && valueList.size() > 0) {
            return String.valueOf(valueList.get(0));
        }
        return "0";
    }

    private String getMaxValue() {
        if (valueList != null && valueList.size() > 0) {
            return String.valueOf(valueList.get(valueList.size() - 1));
        }
        return "0";
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A null list counts as zero items, and an index outside the list gives an empty label instead
     * of throwing.
     */
    public class ListWheelAdapter implements WheelAdapter<String> {
        public List<String> items;

        public ListWheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            return items.indexOf(o);
        }
    }

    /**
     * The labels still carry the unit, so a listener that needs numbers must strip it. The dialog
     * is dismissed after the listener returns.
     */
    @OnClick(R.id.done_btn) public void onViewClicked(View view) {
        if (view.getId() == R.id.done_btn) {
            clickView(view, firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem());
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void clickView(View view, String leftValue, String rightValue) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, leftValue, rightValue);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_xgq_between_choice_layout;
    }

    @BindView(R.id.first_wheel_view) public WheelView firstWheelView;
    @BindView(R.id.second_wheel_view) public WheelView secondWheelView;
    /**
     * Both wheels are always rebuilt from this unfiltered list, never from the other wheel's
     * shortened list.
     */
    private List<Integer> valueList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, String leftValue, String rightValue);
    }
}
