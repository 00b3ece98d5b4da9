// Stand-in for the AMap map SDK's MapView: a FrameLayout that holds one AMap and draws what it
// keeps (lines, markers, the device-position dot) in Web Mercator around the camera, on a plain
// background (no map tiles: those come from AMap's servers). A tap on a marker goes to the map's
// marker listener; the open info window is a child view placed above its marker. The host
// forwards onCreate/onResume/onPause/onSaveInstanceState/onDestroy as with the SDK.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws the map's lines, markers and location dot over a plain background, in Web Mercator around
 * the AMap's camera, and passes single taps to the AMap as marker hits. In this stub, unlike the
 * AMap SDK's MapView, no map tiles are drawn and no drag or pinch moves the camera; only single
 * taps are handled.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;
    private static final int MY_LOCATION_COLOR = 0xFF2F7BF5;

    private final AMap map;
    private View infoWindowView;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        map = new AMap(this);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This body is empty in this stub, unlike the SDK, whose MapView sets up its map here. The map
     * is built in the constructor instead, so the saved state is ignored.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.onResume();
    }

    public void onPause() {
        map.onPause();
    }

    /**
     * This stub saves nothing here, unlike the SDK, which stores the map's state in the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.onDestroy();
    }

    /* ------------------------------ for the AMap ------------------------------ */

    void showInfoWindowView(View view) {
        removeInfoWindowView();
        infoWindowView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        positionInfoWindow();
    }

    void removeInfoWindowView() {
        if (infoWindowView != null) {
            removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    /** Puts the info window's bottom centre just above the top of its marker's picture. */
    void positionInfoWindow() {
        Marker marker = map.infoWindowMarker();
        if (infoWindowView == null || marker == null) {
            return;
        }
        float[] point = toScreen(marker.getPosition());
        int iconHeight = marker.getOptions().getIcon().getHeight();
        infoWindowView.setTranslationX(point[0] - infoWindowView.getWidth() / 2f);
        infoWindowView.setTranslationY(point[1] - iconHeight - infoWindowView.getHeight());
    }

    boolean markerHit(Marker marker, float x, float y) {
        float[] point = toScreen(marker.getPosition());
        int width = marker.getOptions().getIcon().getWidth();
        int height = marker.getOptions().getIcon().getHeight();
        return x >= point[0] - width / 2f && x <= point[0] + width / 2f
                && y >= point[1] - height && y <= point[1];
    }

    /** Pixels of one world width at zoom 0: 256 dp. */
    float tileSize() {
        return 256 * getResources().getDisplayMetrics().density;
    }

    float[] toScreen(LatLng point) {
        double scale = worldScale(tileSize(), map.zoom);
        double dx = worldX(point.longitude) - worldX(map.centerLongitude);
        if (dx > 0.5) {
            dx -= 1;
        } else if (dx < -0.5) {
            dx += 1;
        }
        double dy = worldY(point.latitude) - worldY(map.centerLatitude);
        return new float[]{(float) (getWidth() / 2f + dx * scale), (float) (getHeight() / 2f + dy * scale)};
    }

    /* Web Mercator: world coordinates 0..1, x east from -180 degrees, y south from the top. */

    static double worldScale(float tileSize, float zoom) {
        return tileSize * Math.pow(2, zoom);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    /* ------------------------------ view ------------------------------ */

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onViewSizeChanged(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionInfoWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND_COLOR);

        for (Polyline polyline : map.polylines()) {
            List<LatLng> points = polyline.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float[] p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            linePaint.setColor(polyline.getColor());
            linePaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, linePaint);
        }

        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = marker.getOptions().getIcon().getBitmap();
            float[] p = toScreen(marker.getPosition());
            canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
        }

        if (map.myLocation != null) {
            float density = getResources().getDisplayMetrics().density;
            float[] p = toScreen(map.myLocation);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], 9 * density, dotPaint);
            dotPaint.setColor(MY_LOCATION_COLOR);
            canvas.drawCircle(p[0], p[1], 6 * density, dotPaint);
        }
    }
}
