package frame.jianting.com.carrefour.usage.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DeviceUtil {

    /**
     * dp 转 px, rounded to the nearest pixel: 12dp on a density-2 screen gives 24.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
