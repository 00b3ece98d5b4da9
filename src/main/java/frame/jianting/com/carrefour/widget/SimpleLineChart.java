/*
 * Draws a minimal line chart straight onto the canvas. The three setters replace the x labels, the
 * y labels or the index-to-value map, then invalidate. onDraw lays out a left gutter, y grid
 * lines, centred x labels and the plotted points on every pass. A value of 1 lands on the top grid
 * line and 0 on the bottom one. The map is keyed by x index, so keys at or beyond the x label
 * count are never drawn.
 */
package frame.jianting.com.carrefour.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import frame.jianting.com.carrefour.R;

import java.util.HashMap;

/**
 * 折线图: x labels along the bottom, y labels (top first) on the left, and a point for each x
 * index whose value is a fraction (0..1) of the top y label, joined by a line.
 */
public class SimpleLineChart extends View {

    private String[] xItem = new String[0];
    private String[] yItem = new String[0];
    private HashMap<Integer, Float> data = new HashMap<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleLineChart(Context context) {
        this(context, null);
    }

    public SimpleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_999));
        textPaint.setTextSize(11 * density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.colorLine));
    }

    public void setXItem(String[] xItem) {
        this.xItem = xItem;
        invalidate();
    }

    public void setYItem(String[] yItem) {
        this.yItem = yItem;
        invalidate();
    }

    public void setData(HashMap<Integer, Float> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left gutter is the width of four digits in the text paint. Y labels wider than that
        // run under the grid.
        float left = textPaint.measureText("0000");
        float bottom = getHeight() - textPaint.getTextSize() * 2;
        float top = textPaint.getTextSize();
        float chartHeight = bottom - top;
        // y labels from the top down, one grid line each
        for (int i = 0; i < yItem.length; i++) {
            // Rows divide the height by the label count, so the first label sits at top and the
            // last one row above bottom. With 5 labels and 200 px, labels are 40 px apart. The
            // bottom line is drawn after the loop.
            float y = top + chartHeight * i / yItem.length;
            canvas.drawText(yItem[i], 0, y + textPaint.getTextSize() / 3, textPaint);
            canvas.drawLine(left, y, getWidth(), y, gridPaint);
        }
        canvas.drawLine(left, bottom, getWidth(), bottom, gridPaint);
        if (xItem.length == 0) return;
        float step = (getWidth() - left) / xItem.length;
        float lastX = 0, lastY = 0;
        for (int i = 0; i < xItem.length; i++) {
            // Each x label gets an equal slot, and its point sits mid-slot: 400 px over 4 labels
            // gives x = left+50, left+150, and so on.
            float x = left + step * i + step / 2;
            canvas.drawText(xItem[i], x - textPaint.measureText(xItem[i]) / 2, getHeight() - textPaint.getTextSize() / 2, textPaint);
            Float value = data.get(i);
            if (value == null) continue;
            // Values above 1 are capped at the top line. A value of 0.5 on a 200 px chart lands
            // 100 px above bottom.
            float y = bottom - chartHeight * Math.min(value, 1f);
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
            // A segment joins only neighbours that both have values, so a missing index breaks the
            // line instead of bridging it.
            if (i > 0 && data.get(i - 1) != null)
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            lastX = x;
            lastY = y;
        }
    }
}
