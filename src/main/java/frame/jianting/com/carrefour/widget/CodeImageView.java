package frame.jianting.com.carrefour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

/**
 * 扫描遮罩: the image view laid over the camera preview. Outside the scan area (the sibling view
 * capture_crop_view) it dims the preview, so the area to aim at stands out; after a scan it shows
 * the frame the code was read from (setImageBitmap; null clears it again).
 */
public class CodeImageView extends AppCompatImageView {

    private static final int MASK_COLOR = 0x60000000;

    private final Paint maskPaint = new Paint();

    public CodeImageView(Context context) {
        this(context, null);
    }

    public CodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(MASK_COLOR);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View cropView = getParent() instanceof ViewGroup
                ? ((ViewGroup) getParent()).findViewById(R.id.capture_crop_view) : null;
        if (cropView == null || cropView.getVisibility() != VISIBLE) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The scan area in this view's coordinates (both share the same parent).
        int left = Math.max(0, cropView.getLeft() - getLeft());
        int top = Math.max(0, cropView.getTop() - getTop());
        int right = Math.min(width, cropView.getRight() - getLeft());
        int bottom = Math.min(height, cropView.getBottom() - getTop());
        if (right <= left || bottom <= top) {
            canvas.drawRect(0, 0, width, height, maskPaint);
            return;
        }
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
    }
}
