package frame.jianting.com.carrefour.usage.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. Times from the backend are epoch milliseconds written as decimal strings.
 */
public class DateUtil {

    /**
     * 时间戳转字符串: "1525147200000" with "MM-dd HH:mm" gives "05-01 12:00" (in the device's time
     * zone). The string must be decimal milliseconds, or parseLong throws NumberFormatException.
     */
    public static String getStrTime(String timeMillis, String pattern) {
        return getStrTime(Long.parseLong(timeMillis.trim()), pattern);
    }

    public static String getStrTime(long timeMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timeMillis));
    }

    /**
     * 毫秒转时长 "HH:mm:ss": 312000 gives "00:05:12"; hours keep counting past 24 ("27:00:00").
     * Fractions of a second are dropped.
     */
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 最近 days 天的日期, today first: getDates(3, "MM-dd") on May 3 gives [05-03, 05-02, 05-01].
     */
    public static ArrayList<String> getDates(int days, String pattern) {
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return dates;
    }
}
