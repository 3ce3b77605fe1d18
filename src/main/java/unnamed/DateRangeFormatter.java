/*
 * Formats single dates and date ranges for a date picker's visible text and accessibility
 * descriptions. formatRange chooses a style: an explicit SimpleDateFormat wins for both ends;
 * otherwise dates in the current year drop the year and other dates keep it. A null bound stays
 * null in the returned pair. Calendars and locale formatters come from uc4, and the description
 * templates come from jx2 string resources.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateRangeFormatter {
    public static kk2<String, String> formatRange(@Nullable Long startMillis, @Nullable Long endMillis) {
        // No format, so the year-based default styles apply.
        return formatRange(startMillis, endMillis, null);
    }

    /**
     * 给定的时间日期可能为空，需要分情况处理
     *
     * @param format 格式化规则，可为空
     * @return Pair.first 为开始时间，Pair.second 为结束时间
     */
    public static kk2<String, String> formatRange(@Nullable Long startMillis,
                                                  @Nullable Long endMillis,
                                                  @Nullable SimpleDateFormat format) {
        // A lone bound goes through formatDate on its own, so it drops the year only when it falls
        // in the current year.
        if (startMillis == null && endMillis == null) {
            return kk2.a(null, null);
        } else if (startMillis == null) {
            return kk2.a(null, formatDate(endMillis, format));
        } else if (endMillis == null) {
            return kk2.a(formatDate(startMillis, format), null);
        }

        // 均不为空
        Calendar today = uc4.j();
        Calendar startCalendar = uc4.l();
        startCalendar.setTimeInMillis(startMillis);
        Calendar endCalendar = uc4.l();
        endCalendar.setTimeInMillis(endMillis);

        String start, end;
        // An explicit format overrides all of the year rules below, for both ends.
        if (format != null) {
            Date startDate = new Date(startMillis);
            Date endDate = new Date(endMillis);
            start = format.format(startDate);
            end = format.format(endDate);
        } else if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            if (startCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                start = formatMonthDay(startMillis);
                end = formatMonthDay(endMillis);
            } else {
                start = formatMonthDay(startMillis);
                end = formatDefaultDate(endMillis);
            }
        } else {
            start = formatDefaultDate(startMillis);
            end = formatDefaultDate(endMillis);
        }

        return kk2.a(start, end);
    }

    /**
     * @param millis 毫秒时间
     * @return 文本格式化后的时间
     */
    public static String formatDate(long millis) {
        return formatDate(millis, null);
    }

    /**
     * 当存在传入格式化，则使用该格式化规则
     *
     * @param millis 毫秒时间
     * @param format 格式化规则
     * @return 文本格式化后的时间
     */
    public static String formatDate(long millis, @Nullable SimpleDateFormat format) {
        if (format != null) {
            // A given format is used as is; otherwise the current-year check picks month-day or
            // the default format.
            return format.format(new Date(millis));
        } else if (isSameYear(millis)) {
            return formatMonthDay(millis);
        } else {
            return formatDefaultDate(millis);
        }
    }

    public static String getAccessibilityDate(Context context, long millis,
                                              boolean isToday, boolean isStart, boolean isEnd) {
        // Base text uses the weekday style for current-year dates and the year-month style
        // otherwise.
        String date = formatDateAuto(millis);
        if (isToday) {
            date = String.format(context.getString(jx2.mtrl_picker_today_description), date);
        }

        // The start template wins when both isStart and isEnd are set; it is applied on top of the
        // today wording if that was added.
        if (isStart) {
            date = String.format(context.getString(jx2.mtrl_picker_start_date_description), date);
        } else if (isEnd) {
            date = String.format(context.getString(jx2.mtrl_picker_end_date_description), date);
        }

        return date;
    }

    public static String formatMonthDay(long millis) {
        return formatMonthDay(millis, Locale.getDefault());
    }

    public static String formatMonthDay(long millis, Locale locale) {
        return uc4.b(locale).format(new Date(millis));
    }

    public static String formatWeekday(long millis) {
        return formatWeekday(millis, Locale.getDefault());
    }

    public static String formatWeekday(long millis, Locale locale) {
        return uc4.c(locale).format(new Date(millis));
    }

    public static String formatDateAuto(long millis) {
        // Compares years through isSameYear, so a date one day into the next year already switches
        // to the year-month style.
        if (isSameYear(millis)) {
            return formatWeekday(millis);
        } else {
            return formatYearMonth(millis);
        }
    }

    public static String getYearDescription(Context context, int year) {
        Calendar today = uc4.j();

        // Picks the current-year template when the year matches today's; both templates receive
        // the year as their only argument.
        if (today.get(Calendar.YEAR) == year) {
            return String.format(context.getString(jx2.mtrl_picker_navigate_to_current_year_description), year);
        } else {
            return String.format(context.getString(jx2.mtrl_picker_navigate_to_year_description), year);
        }
    }

    /**
     * 指定的毫秒时间值是否和当前年份一样
     */
    public static boolean isSameYear(long millis) {
        Calendar today = uc4.j();
        Calendar calendar = uc4.l();
        calendar.setTimeInMillis(millis);
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    public static String formatMonthYear(long millis) {
        // Uses uc4.p, a formatter distinct from the uc4.o one used by formatYearMonth.
        return uc4.p(Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDefaultDate(long millis) {
        return formatDefaultDate(millis, Locale.getDefault());
    }

    public static String formatDefaultDate(long millis, Locale locale) {
        return uc4.n(locale).format(new Date(millis));
    }

    public static String formatYearMonth(long millis) {
        return formatYearMonth(millis, Locale.getDefault());
    }

    public static String formatYearMonth(long millis, Locale locale) {
        return uc4.o(locale).format(new Date(millis));
    }
}
