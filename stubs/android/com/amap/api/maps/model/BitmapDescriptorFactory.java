// Stand-in for the AMap map SDK's BitmapDescriptorFactory: makes marker pictures; defaultMarker
// draws the map's standard pin in the given hue.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;
    public static final float HUE_ORANGE = 30.0F;
    public static final float HUE_GREEN = 120.0F;
    public static final float HUE_AZURE = 210.0F;

    private BitmapDescriptorFactory() {
    }

    /** A pin (round head, point at the bottom centre) of the given hue, 24 x 36 dp. */
    public static BitmapDescriptor defaultMarker(float hue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = Math.max(1, Math.round(24 * density));
        int height = Math.max(1, Math.round(36 * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
        float radius = width / 2f;
        Path pin = new Path();
        pin.moveTo(width / 2f, height);
        pin.lineTo(width * 0.1f, radius * 1.3f);
        pin.lineTo(width * 0.9f, radius * 1.3f);
        pin.close();
        canvas.drawPath(pin, fill);
        canvas.drawCircle(radius, radius, radius, fill);

        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius * 0.38f, dot);
        return new BitmapDescriptor(bitmap);
    }
}
