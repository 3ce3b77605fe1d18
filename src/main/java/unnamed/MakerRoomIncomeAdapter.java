/*
 * Shows income records grouped by day, with a date header above the first record of each day and a
 * background chosen by the record's place in that day's run. convert finds the item's position in
 * the backing list and compares the formatted day strings of the item and its neighbours. It also
 * shows the amount and the start–end time range, and a tap opens a details screen. Timestamps are
 * taken as seconds and multiplied by 1000.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeEntity;
import com.bramelix.yingsi.ui.activitys.mine.IncomeCountDetailsActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MakerRoomIncomeAdapter extends BaseItemAdapter<MakerRoomIncomeEntity> {
    public final Activity activity;

    public MakerRoomIncomeAdapter(
            Activity activity,
            @Nullable List<MakerRoomIncomeEntity> data) {
        super(R.layout.item_maker_room_income, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final MakerRoomIncomeEntity item) {
        // indexOf scans the list and matches with equals, so equal duplicate entries all get the
        // position of the first copy.
        int position = mData.indexOf(item);
        LinearLayout containerLayout = (LinearLayout) helper.getView(R.id.maker_income_item_layout);
        RelativeLayout dateLayout = (RelativeLayout) helper.getView(R.id.titleLayout);
        // Hidden first because a recycled view may still show the header it had for another
        // record.
        dateLayout.setVisibility(View.GONE);
        TextView dateLabel = (TextView) helper.getView(R.id.date_month_title_text_view);
        if (position == 0) {
            dateLabel.setText(formatDate(item.getFirstTime()));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            String lastDate = formatDate(mData.get(position - 1).getFirstTime());
            String currentDate = formatDate(item.getFirstTime());
            // A header shows only when the day differs from the previous record's, so each day
            // gets one header only if its records sit next to each other in the list.
            if (TextUtils.equals(currentDate, lastDate)) {
                dateLayout.setVisibility(View.GONE);
            } else {
                dateLayout.setVisibility(View.VISIBLE);
                dateLabel.setText(currentDate);
            }
        }
        TextView typeLabel = (TextView) helper.getView(R.id.room_title_text_view);
        typeLabel.setText(R.string.income_type_live);
        TextView amountLabel = (TextView) helper.getView(R.id.love_value_text_view);
        amountLabel.setText(item.getVoucherRealSumText());
        TextView timeRangeLabel = (TextView) helper.getView(R.id.live_date_text_view);
        String timeRange = formatStartTime(item.getFirstTime()) + "-" + formatEndTime(item.getEndTime());
        String timeRangeText = ResourceUtils.getString(R.string.income_time_range_format, timeRange);
        timeRangeLabel.setText(timeRangeText);
        TextView detailLabel = (TextView) helper.getView(R.id.statisticsDetailsTv);
        detailLabel.setOnClickListener(v -> onDetailClick(item, v));

        // Pick the background by whether the neighbouring items fall on the same day
        String previousDate = "";
        // A missing neighbour stays empty and never matches a formatted day, so edge records count
        // as having no same-day neighbour on that side.
        if (position - 1 >= 0) {
            previousDate = formatDate(mData.get(position - 1).getFirstTime());
        }
        String currentDate = formatDate(item.getFirstTime());
        String nextDate = "";
        if (position + 1 < mData.size()) {
            nextDate = formatDate(mData.get(position + 1).getFirstTime());
        }
        // Example: three records on one day at positions 0, 1 and 2 get single, bottom and middle
        // in that order, since single marks a run's first record, bottom an inner one and middle
        // its last; a record alone on its day gets top.
        if (TextUtils.equals(currentDate, previousDate) || TextUtils.equals(currentDate, nextDate)) {
            if (!TextUtils.equals(currentDate, previousDate)) {
                containerLayout.setBackgroundResource(R.drawable.income_item_bg_single);
                return;
            }
            if (!TextUtils.equals(currentDate, nextDate)) {
                containerLayout.setBackgroundResource(R.drawable.income_item_bg_middle);
                return;
            }
            containerLayout.setBackgroundResource(R.drawable.income_item_bg_bottom);
            return;
        }
        containerLayout.setBackgroundResource(R.drawable.income_item_bg_top);
    }

    public final void onDetailClick(MakerRoomIncomeEntity item, View v) {
        // The details screen gets a value that the entity derives from the record's start time.
        IncomeCountDetailsActivity.start(activity, item.getParamDate(item.getFirstTime()));
    }

    public final String formatStartTime(long start) {
        // Seconds become milliseconds, and the product is long because start is long; formatting
        // uses the default time zone.
        return new SimpleDateFormat("HH:mm").format(new java.util.Date(1000 * start));
    }

    public final String formatEndTime(long end) {
        return new SimpleDateFormat("HH:mm").format(new java.util.Date(1000 * end));
    }

    public final String formatDate(long start) {
        // Day pattern with fixed characters. The year is appended after a space only when
        // DateUtils says the time is outside the current year, so records from other years still
        // get distinct day strings.
        SimpleDateFormat sdf = new SimpleDateFormat("MM\u6708dd\u65e5");
        java.util.Date date = new java.util.Date(1000 * start);
        String dateText = sdf.format(date);
        if (DateUtils.isInCurrentYear(start)) {
            return dateText;
        }
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy\u5e74");
        return dateText + " " + sdfYear.format(date);
    }
}
