package frame.jianting.com.carrefour.usage.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码管理: shows the back camera's preview on a SurfaceView, reads bar codes from the preview
 * frames with zxing and reports them to a {@link ScanListener}.
 * Scanning starts when the screen resumes. Each preview frame (NV21, the camera's preview size)
 * is decoded on the thread that delivers it (the main thread, where the camera was opened): the
 * whole frame is read as is and, failing that, turned by 90 degrees, since a portrait screen
 * shows the sensor's landscape frames rotated. When a code is found scanning stops (isScanning()
 * is false, the scan line halts) and scanResult gets it with the frame's picture; reScan() starts
 * again. onPause releases the camera, onResume opens it again in the state it had; the screen
 * is kept on while resumed. The whole frame is decoded (the scan area is a guide for the user).
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * 条形码 (1-D codes: EAN/UPC, Code 39/93/128, ITF, Codabar, RSS)
     */
    public static final int BARCODE_MODE = 0X100;

    /**
     * Auto-focus is repeated this often (ms) on cameras without continuous focus.
     */
    private static final long AUTO_FOCUS_INTERVAL = 2000L;

    private final Activity activity;
    private final SurfaceView scanPreview;
    private final ImageView scanLine;
    private final ScanListener listener;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean hasSurface = false;
    private boolean previewDisplaySet = false;
    private boolean autoFocusLoop = false;
    /**
     * Whether frames are being decoded. Kept across onPause / onResume.
     */
    private boolean isScanning = true;

    /**
     * @param activity      the scanning screen
     * @param scanPreview   the camera preview
     * @param scanContainer the view holding preview and scan area
     * @param scanCropView  the scan area drawn over the preview; the scan line is its child
     * @param scanLine      the scan line, moved from the top to the bottom of its parent (the
     *                      scan area) while scanning
     * @param scanMode      {@link #BARCODE_MODE}
     * @param listener      receives the results
     */
    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.activity = activity;
        this.scanPreview = scanPreview;
        this.scanLine = scanLine;
        this.listener = listener;
        multiFormatReader.setHints(decodeHints(scanMode));
        scanPreview.getHolder().addCallback(this);
    }

    private static Map<DecodeHintType, Object> decodeHints(int scanMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((scanMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.RSS_14);
            formats.add(BarcodeFormat.RSS_EXPANDED);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /**
     * Opens the camera and starts the preview; frames are decoded if scanning was on.
     */
    public void onResume() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (camera == null) {
            openCamera();
        }
        if (isScanning) {
            startScanLine();
        }
    }

    /**
     * Releases the camera (other apps may use it meanwhile). The scanning state is kept.
     */
    public void onPause() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopScanLine();
        closeCamera();
    }

    public void onDestroy() {
        stopScanLine();
        closeCamera();
        scanPreview.getHolder().removeCallback(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 重新扫描: decodes frames again after a result.
     */
    public void reScan() {
        isScanning = true;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
        startScanLine();
    }

    /**
     * True while frames are decoded; false from a result until reScan().
     */
    public boolean isScanning() {
        return isScanning;
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            autoFocusLoop = false;
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusLoop = true;
            }
            camera.setParameters(parameters);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // The screens are portrait; the sensor's frames are landscape.
            camera.setDisplayOrientation(90);
            previewDisplaySet = false;
            if (hasSurface) {
                camera.setPreviewDisplay(scanPreview.getHolder());
                previewDisplaySet = true;
            }
            // Without a surface yet, the preview starts now and surfaceCreated hands it the
            // display (allowed once after startPreview).
            camera.startPreview();
            if (autoFocusLoop) {
                requestAutoFocus();
            }
            if (isScanning) {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            closeCamera();
            listener.scanError(e);
        }
    }

    private void closeCamera() {
        handler.removeCallbacks(autoFocusRunnable);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private final Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            requestAutoFocus();
        }
    };

    private void requestAutoFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera focusedCamera) {
                    handler.removeCallbacks(autoFocusRunnable);
                    handler.postDelayed(autoFocusRunnable, AUTO_FOCUS_INTERVAL);
                }
            });
        } catch (RuntimeException e) {
            // A camera that is closing refuses to focus; the loop ends with it.
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!isScanning || camera == null || data == null) {
            return;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                    0, 0, previewWidth, previewHeight, false);
            Result rawResult = decode(source);
            if (rawResult == null) {
                // Portrait: a code upright on screen lies across the sensor's rows.
                source = new PlanarYUVLuminanceSource(rotate(data, previewWidth, previewHeight),
                        previewHeight, previewWidth, 0, 0, previewHeight, previewWidth, false);
                rawResult = decode(source);
            }
            if (rawResult != null) {
                isScanning = false;
                stopScanLine();
                Bundle bundle = new Bundle();
                putFrame(source, bundle);
                listener.scanResult(rawResult, bundle);
                return;
            }
        } catch (RuntimeException e) {
            // A frame that does not match the preview size.
            listener.scanError(e);
        }
        // Nothing found: read the next frame.
        if (isScanning && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private Result decode(PlanarYUVLuminanceSource source) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return multiFormatReader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            return null;
        } finally {
            multiFormatReader.reset();
        }
    }

    /**
     * The luminance plane turned 90 degrees clockwise (width and height swap).
     */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return rotated;
    }

    /**
     * The frame as a half-size grey picture, JPEG-compressed into the bundle.
     */
    private static void putFrame(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
    }

    private void startScanLine() {
        if (scanLine.getAnimation() != null && !scanLine.getAnimation().hasEnded()) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.setVisibility(View.VISIBLE);
        scanLine.startAnimation(animation);
    }

    private void stopScanLine() {
        scanLine.clearAnimation();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null && !previewDisplaySet) {
            try {
                camera.setPreviewDisplay(holder);
                previewDisplaySet = true;
            } catch (IOException e) {
                listener.scanError(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
