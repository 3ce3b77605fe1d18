/*
 * Turns timestamps into Chinese-labelled display strings, computes ages and tests whether a moment
 * falls in a window, using the default time zone through Calendar and SimpleDateFormat. Inputs
 * differ in unit: formatDayPeriodTime takes milliseconds, while the other formatters and
 * isInCurrentYear take epoch seconds. The formatter fields are shared static instances reused by
 * every call that names them, while some methods build fresh formatters each time.
 */
package unnamed;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日");
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日");
    /**
     * hh is the 12-hour clock, so callers prefix 上午 or 下午 to tell morning from afternoon.
     */
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("hh:mm");

    /**
     * 根据date获取周岁
     */
    public static int getAge(Date birthday) {
        // One Calendar serves both dates: the current fields are read out before setTime replaces
        // them with the birthday.
        Calendar cal = Calendar.getInstance();
        /** 当前时间转化为Calendar类型 */
        cal.setTime(new Date());

        /** 如果```生日```大于```当前日期``` */
        if (cal.getTime().before(birthday)) {
            /** 则抛出异常 */
            throw new IllegalArgumentException("Birthday is after date !");
        }

        int dateYear = cal.get(Calendar.YEAR); // 当前日期之年
        int dateMonth = cal.get(Calendar.MONTH); // 当前日期之月
        int dateDay = cal.get(Calendar.DAY_OF_MONTH); // 当前日期之日

        cal.setTime(birthday);
        int birthdayYear = cal.get(Calendar.YEAR);
        int birthdayMonth = cal.get(Calendar.MONTH);
        int birthdayDay = cal.get(Calendar.DAY_OF_MONTH);

        /** 初步，简单计算周岁 */
        int age = dateYear - birthdayYear;

        // Months decide unless they match, and then days do. For a birthday of month 5 day 20
        // checked on month 5 day 10, the birthday is still ahead, so the year difference drops by
        // one. Zero-based Calendar.MONTH is fine because both sides use it.
        boolean isBirthdayBigger;
        /** 若当前月份等于生日月份 */
        if (dateMonth == birthdayMonth) {
            /** 当前日子小于生日日子 */
            isBirthdayBigger = (dateDay < birthdayDay);
        }
        else {
            isBirthdayBigger = (dateMonth < birthdayMonth);
        }
        if (isBirthdayBigger) {
            /** 实际年龄应该少一岁 */
            age--;
        }

        return age;
    }

    /**
     * Takes epoch seconds and builds a new formatter per call, with zero-padded month and day.
     */
    public static String formatChineseMonthDay(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号");
        return dateFormat.format(new Date(timestamp * 1000));
    }

    /**
     * Takes epoch milliseconds. Today shows only the period and time, another day of this year
     * adds month and day, and another year adds the full date; for example, 13:05 today gives
     * 下午01:05.
     */
    public static String formatDayPeriodTime(long timestamp) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(timestamp));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String dayTime = "上午";
        if (hour >= 12) {
            dayTime = "下午";
        }

        if (todayYear == year) {
            if (todayMonth == month && todayDayOfMonth == dayOfMonth) {
                return dayTime + hourMinuteFormat.format(timestamp);
            }
            else {
                return chineseMonthDayFormat.format(timestamp) + " " + dayTime + hourMinuteFormat.format(timestamp);
            }
        }
        else {
            return chineseDateFormat.format(timestamp) + " " + dayTime + hourMinuteFormat.format(timestamp);
        }
    }

    /**
     * startAt is in epoch seconds. Minutes are not wrapped into hours: 3725 seconds give 62:05,
     * and 100 minutes or more print three digits. A start at or after now shows 00:00.
     */
    public static String formatElapsedTime(long startAt) {
        long now = System.currentTimeMillis();
        long duration = (now / 1000) - startAt;
        if (duration <= 0) {
            return "00:00";
        }
        long seconds = duration % 60;
        long minutes = duration / 60;
        return twoDigitFormat.format(minutes) + ":" + twoDigitFormat.format(seconds);
    }

    /**
     * Takes epoch seconds. Anything within a minute of now, before or after, is 刚刚, and later
     * future times show the full date. Past times step through minutes, hours and up to two days
     * in whole units: 90 minutes gives 1小时前, and 50 hours gives 2天前. From three days on, this
     * year's dates show month-day and older ones the full date.
     */
    public static String formatTimeAgo(long timestamp) {
        timestamp = timestamp * 1000;
        long now = System.currentTimeMillis();
        long distance = now - timestamp;
        if (Math.abs(distance) < (60 * 1000)) {
            return "刚刚";
        }
        if (timestamp > now) {
            return dateFormat.format(timestamp);
        }

        long minutes = distance / (60 * 1000);
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }

        long days = hours / 24;
        if (days < 3) {
            return days + "天前";
        }
        Calendar start = Calendar.getInstance();
        start.setTime(new Date(now));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));

        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(new Date(timestamp));

        boolean sameYear = nowCalendar.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR);
        if (sameYear) {
            return monthDayFormat.format(timestamp);
        }
        return dateFormat.format(timestamp);
    }

    /**
     * Takes epoch seconds. Days count whole 24-hour blocks, not calendar days: 30 hours ago gives
     * 在昨天 with the clock time, and 50 hours gives 在前天. Between one and 23 hours only the clock
     * time shows, even when it fell on the previous day. Three days or more show month-day and
     * time.
     */
    public static String formatLastSeen(long timestamp) {
        timestamp = timestamp * 1000;
        long now = System.currentTimeMillis();
        long distance = now - timestamp;
        if (Math.abs(distance) < (60 * 1000)) {
            return "刚刚看过你";
        }

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (timestamp > now) {
            return dateFormat.format(timestamp);
        }

        long minutes = distance / (60 * 1000);
        if (minutes < 60) {
            return minutes + "分钟前看过你";
        }
        long hours = minutes / 60;
        dateFormat = new SimpleDateFormat("HH:mm");
        if (hours > 0 && hours < 24) {
            return "在" + dateFormat.format(timestamp) + "看过你";
        }

        long days = hours / 24;
        if (days == 1) {
            return "在昨天" + dateFormat.format(timestamp) + "看过你";
        }
        else if (days == 2) {
            return "在前天" + dateFormat.format(timestamp) + "看过你";
        }

        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return "在" + dateFormat.format(timestamp) + "看过你";
    }


    /**
     * Takes epoch seconds and formats year, month and day separated by slashes.
     */
    public static String formatSlashDate(long timestamp) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp * 1000));
    }

    /**
     * Both ends count as inside through exact millisecond matches. Otherwise the date must lie
     * strictly between them, so a start later than the end matches only at its endpoints.
     */
    public static boolean isBetween(Date date, Date startTime, Date endTime) {
        //若为 临界点 直接返回true
        if (date.getTime() == startTime.getTime()
                || date.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        Calendar start = Calendar.getInstance();
        start.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return (dateCalendar.after(start) && dateCalendar.before(end));
    }


    public static boolean isInTodayRange(long rangeStart, long rangeEnd) {
        // Local midnight is found by formatting today's date and parsing it back with a zero time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String today = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String todayStart = today + " 00:00:00";
        try {
            Date startTime = df2.parse(todayStart);
            // rangeStart and rangeEnd are offsets in seconds from that midnight, so 28800 and
            // 64800 cover 08:00 to 18:00. On a parse failure the error is logged and false is
            // returned.
            Date start = new Date(startTime.getTime() + rangeStart * 1000);
            Date end = new Date(startTime.getTime() + rangeEnd * 1000);
            Date now = new Date(System.currentTimeMillis());
            return DateUtils.isBetween(now, start, end);
        } catch (Exception e) {
            Logger3.printError(e);
        }
        return false;
    }

    /**
     * 判定时间是否在今年内
     */
    public static boolean isInCurrentYear(long time) {
        // time is in epoch seconds, and the year runs from 01-01 00:00:00 to 12-31 23:59:59
        // inclusive. If parsing fails the method returns true, unlike isInTodayRange.
        SimpleDateFormat df = new SimpleDateFormat("yyyy");//设置日期格式
        String currentYear = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String todayStart = currentYear + "-01-01 00:00:00";
        String todayEnd = currentYear + "-12-31 23:59:59";
        try {
            Date startTime = df2.parse(todayStart);
            Date endTime = df2.parse(todayEnd);
            Date now = new Date(time * 1000L);
            return DateUtils.isBetween(now, startTime, endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 根据时间加减指定字段，time_field取值请参考Calender类 包含 Calendar.YEAR Calendar.Month等
     */
    public static Date addToDate(Date date, int time_field, int amount) {
        // Calendar.add carries into larger fields and clamps the day: adding one month to day 31
        // lands on the last day of a 30-day month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(time_field, amount);
        return calendar.getTime();
    }

    /**
     * 根据时间设置指定的time_field来设置其他部分
     * 例如：根据某个时间的设置年份
     * //返回时间为：8/10/2018
     * DateUtils.setDateField(new Date("8/10/1977"), Calendar.YEAR, 2018);
     */
    public static Date setDateField(Date date, int time_field, int val) {
        // Calendar is lenient by default, so an out-of-range value rolls over into neighbouring
        // fields when the time is read back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(time_field, val);
        return calendar.getTime();
    }

    /** The date moved by amount units of the Calendar field (e.g. Calendar.YEAR, -18). */
    public static Date add(Date date, int field, int amount) {
        // Same steps as addToDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
