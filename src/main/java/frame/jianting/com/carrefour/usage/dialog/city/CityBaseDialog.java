package frame.jianting.com.carrefour.usage.dialog.city;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import frame.jianting.com.carrefour.R;

/**
 * Bottom sheet style dialog for the area pickers: full screen width, at the bottom of the screen,
 * closed by a tap outside it or by back.
 */
public class CityBaseDialog extends AppCompatDialog {

    public CityBaseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public CityBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
