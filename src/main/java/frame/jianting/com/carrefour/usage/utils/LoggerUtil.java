/*
 * Writes debug and error messages to the Android log under one fixed tag shared by the whole app.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.util.Log;

/**
 * android.util.Log with the app's tag.
 */
public class LoggerUtil {

    private static final String TAG = "carrefour";

    public static void d(String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
