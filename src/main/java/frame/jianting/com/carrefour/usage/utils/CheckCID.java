package frame.jianting.com.carrefour.usage.utils;

import java.util.Calendar;

/**
 * 居民身份证号码校验（GB 11643-1999，18 位）。
 * A number is 6 digits of area code (its first two a province code), 8 digits of birth date
 * (yyyyMMdd), 3 digits of sequence and a check character computed with ISO 7064 MOD 11-2.
 */
public class CheckCID {

    /**
     * 加权因子 2^(17-i) mod 11
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 校验码：sum of weighted digits mod 11 indexes this table.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 省级行政区划代码
     */
    private static final int[] PROVINCE_CODES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    /**
     * True for an 18-character number with a known province code, a real birth date not in the
     * future and the right check character. A lower-case 'x' counts as 'X', as the input field
     * only shows it upper-cased.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        String number = idCard.toUpperCase();
        for (int i = 0; i < 17; i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        char last = number.charAt(17);
        if (!(last >= '0' && last <= '9') && last != 'X') {
            return false;
        }
        if (!isProvinceCode(Integer.parseInt(number.substring(0, 2)))) {
            return false;
        }
        if (!isBirthday(number.substring(6, 14))) {
            return false;
        }
        return getCheckCode(number.substring(0, 17)) == last;
    }

    /**
     * The check character for the first 17 digits of a number.
     */
    public static char getCheckCode(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvinceCode(int code) {
        for (int provinceCode : PROVINCE_CODES) {
            if (provinceCode == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * yyyyMMdd naming a real day from 1900-01-01 up to today.
     */
    private static boolean isBirthday(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return !calendar.after(Calendar.getInstance());
    }
}
