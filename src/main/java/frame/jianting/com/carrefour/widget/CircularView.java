/*
 * Draws a percentage as a ring gauge. setData parses a rate string into percent and invalidates.
 * onDraw fits a square ring into the padded area, sweeps a rounded arc clockwise from twelve
 * o'clock in proportion to percent, and centres the rounded number above the grey label. onMeasure
 * asks for a 90 dp square unless the parent fixes the size. The four paints and the oval are built
 * once and reused on every draw.
 */
package frame.jianting.com.carrefour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import frame.jianting.com.carrefour.R;

/**
 * 准时率圆环: a grey ring with a green arc from the top, clockwise, for the on-time rate, and the
 * rate ("95%") with the label "准时率" in its middle.
 */
public class CircularView extends View {

    private static final String LABEL = "准时率";

    /**
     * 0 to 100.
     */
    private float percent = 0;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultSize;

    public CircularView(Context context) {
        this(context, null);
    }

    public CircularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // 90 dp rounded to whole pixels, e.g. 180 px at density 2.
        defaultSize = (int) (90 * density + 0.5f);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorLine));

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorGreen));

        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(20 * scaledDensity);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.colorGreen));

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * scaledDensity);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.color_999));
    }

    /**
     * @param ontimeRate the on-time rate as a percentage, e.g. "95" or "95.5"
     */
    public void setData(String ontimeRate) {
        // Float.parseFloat throws on null or non-numeric text, so callers must pass a number
        // string. The value is stored as given, without clamping to 0..100.
        percent = Float.parseFloat(ontimeRate);
        invalidate();
    }

    /**
     * The rate being shown, 0 to 100.
     */
    public float getPercent() {
        return percent;
    }

    /**
     * "95%", or "95.5%" when the rate has a fraction (one decimal).
     */
    private String getPercentText() {
        // Rounds to one decimal: 95.46 gives round(954.6) = 955, then 95.5. 95.04 gives 95.0,
        // which the next check prints as "95%".
        float rounded = Math.round(percent * 10) / 10f;
        if (rounded == (int) rounded) {
            return (int) rounded + "%";
        }
        return rounded + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so subtracting one stroke width keeps the
        // outer half inside the view. With 180 px and a 12 px stroke, the oval is 168 px across.
        float diameter = Math.min(width, height) - arcPaint.getStrokeWidth();
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);

        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A zero sweep is skipped so the round caps leave no dot at the top. The start angle of
        // -90 is twelve o'clock, and 95 percent sweeps 342 degrees.
        if (percent > 0) {
            canvas.drawArc(oval, -90, 360 * percent / 100f, false, arcPaint);
        }

        canvas.drawText(getPercentText(), cx, cy, valuePaint);
        // ascent is negative, so subtracting it drops the label's baseline until the label's top
        // sits 2 px below the centre line, where the value's baseline is. This stacks the label
        // under the number.
        canvas.drawText(LABEL, cx, cy - labelPaint.ascent() + 2, labelPaint);
    }
}
