package frame.jianting.com.carrefour.usage.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class CommonUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9。
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 登录时使用的手机号校验，the app's accounts are mainland mobile numbers.
     */
    public static boolean isPhoneLegal(String str) {
        return isChinaPhoneLegal(str);
    }

    /**
     * 大陆手机号码11位数，匹配格式：前三位固定格式+后8位任意数，如 13812345678。
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
