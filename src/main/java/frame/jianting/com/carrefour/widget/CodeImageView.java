package frame.jianting.com.carrefour.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 扫描结果图: the image view laid over the camera preview; after a scan it shows the frame the
 * code was read from (setImageBitmap; null clears it again).
 */
public class CodeImageView extends AppCompatImageView {

    public CodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
