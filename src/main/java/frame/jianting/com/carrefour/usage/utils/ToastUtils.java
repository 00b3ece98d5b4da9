/*
 * Shows toast messages with a custom layout through static methods that reuse one shared Toast. A
 * context must be supplied once through getInstance().init before any message appears; until then
 * every show method does nothing. Each call replaces the text and duration of the shared toast and
 * shows it again, so rapid calls update a single toast instead of stacking several.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import frame.jianting.com.carrefour.R;

public class ToastUtils {
    /**
     * Stored by init. While it is null, every show method returns silently.
     */
    private static Context context;
    private static volatile ToastUtils toastUtils;
    /**
     * Created on first show and reused afterwards, so cancel always targets the toast shown most
     * recently.
     */
    private static Toast toast = null;
    
    /**
     * The instance exists only so that init can be called on it; all state is static.
     */
    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }
    
    public void init(Context context) {
        ToastUtils.context = context;
    }
    
    public static void showToastShort(String infoString) {
        if (context != null) {
            showToastText(context, infoString, Toast.LENGTH_SHORT);
        }
    }
    
    public static void showToastShortResId(int infoStringResId) {
        if (context != null) {
            showToastText(context, context.getString(infoStringResId), Toast.LENGTH_SHORT);
        }
    }
    
    public static void showToastLong(String infoString) {
        if (context != null) {
            showToastText(context, infoString, Toast.LENGTH_LONG);
        }
    }
    
    public static void showToastLongResId(int infoStringResId) {
        if (context != null) {
            showToastText(context, context.getString(infoStringResId), Toast.LENGTH_LONG);
        }
    }
    
    public static void showToastNetError() {
        if (context != null) {
            showToastText(context, "网络异常", Toast.LENGTH_SHORT);
        }
    }
    
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
    
    private static void setToast(Toast toast2Set) {
        toast = toast2Set;
    }
    
    private static Toast getToast(Context context) {
        if (toast == null) {
            // Built with the application context. The inflated layout must contain a TextView with
            // id tv_toast, which showToastText looks up.
            toast = new Toast(context.getApplicationContext());
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_toast_bg, null);
            toast.setView(v);
            setToast(toast);
        }
        // Reset to short here, then overwritten by the caller's duration in showToastText.
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
    
    private static void showToastText(Context context, String infoStr, int TOAST_LENGTH) {
        toast = getToast(context);
        // Two quick calls reuse this same view, so the second text replaces the first in the toast
        // already on screen.
        TextView textView = (TextView) toast.getView().findViewById(R.id.tv_toast);
        textView.setText(infoStr);
        toast.setDuration(TOAST_LENGTH);
        toast.show();
    }
    
}
