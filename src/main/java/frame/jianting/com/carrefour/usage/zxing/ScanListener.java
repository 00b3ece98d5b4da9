package frame.jianting.com.carrefour.usage.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Results of {@link ScanManager}, delivered on the main thread.
 */
public interface ScanListener {

    /**
     * A code was read; scanning has stopped until {@link ScanManager#reScan()}.
     *
     * @param rawResult the decoded code (getText() is its content)
     * @param bundle    "barcode_bitmap": the frame the code was read from, as JPEG bytes
     */
    void scanResult(Result rawResult, Bundle bundle);

    /**
     * The camera could not be opened or driven.
     */
    void scanError(Exception e);
}
