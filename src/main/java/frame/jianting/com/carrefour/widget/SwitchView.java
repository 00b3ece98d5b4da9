/*
 * Draws an on/off switch whose state changes only through setOpened. A tap runs performClick,
 * which asks the listener to switch on or off, and the listener decides whether to call setOpened
 * and redraw. onMeasure asks for 51 by 31 dp unless the parent fixes the size. onDraw paints a
 * pill-shaped track, with the knob against the right end when opened and the left end when closed,
 * reusing one paint and one rect.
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
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;

/**
 * 开关: a rounded track (green when on, grey when off) with a white knob.
 * A tap does not change the state by itself: it asks the {@link OnStateChangedListener}
 * (toggleToOn when off, toggleToOff when on), and the listener sets the new state with
 * {@link #setOpened(boolean)} once it has acted on it.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {

        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private boolean opened = false;
    private OnStateChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int colorOn;
    private final int colorOff;
    private final int colorKnob;
    private final int defaultWidth;
    private final int defaultHeight;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorOn = ContextCompat.getColor(context, R.color.colorGreen);
        colorOff = ContextCompat.getColor(context, R.color.colorLine);
        colorKnob = ContextCompat.getColor(context, R.color.colorWhite);
        defaultWidth = DeviceUtil.dip2px(context, 51);
        defaultHeight = DeviceUtil.dip2px(context, 31);
        // Makes taps reach performClick even when no OnClickListener is set.
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Only redraws. The listener is not called, so setting the state from code never triggers
        // another toggle request.
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The listener is called without a null check, so one must be set before the view can be
        // tapped. It runs before super, so any OnClickListener still sees the old state.
        if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A corner radius of half the height makes both track ends full semicircles.
        float radius = height / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? colorOn : colorOff);
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is inset by 6 percent of the height: at 62 px high, a track radius of 31 leaves
        // a knob radius of 27.28 px.
        float inset = height * 0.06f;
        float knobRadius = radius - inset;
        // The knob's centre is one radius in from the chosen end, so it lines up with that end's
        // semicircle.
        float cx = opened ? left + width - radius : left + radius;
        paint.setColor(colorKnob);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
