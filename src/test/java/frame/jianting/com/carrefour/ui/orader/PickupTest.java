/*
 * Drives a driver's two pickup flows through the camera scanner: handing over an order at
 * TakeDeliveryActivity by scanning its order number, and checking goods at InspectionActivity by
 * scanning each item, packing the items into numbered packs and submitting them. Each test logs
 * in, opens the order's detail screen and reaches the scanner activity. It then feeds codes
 * through scan, which draws the barcode into a preview frame and passes it to the scanner's Camera
 * as if the camera had filmed it. Results are read back from the dialogs, the activity's lists,
 * toasts and the order's status.
 */
package frame.jianting.com.carrefour.ui.orader;

import static com.google.zxing.BarcodeFormat.CODE_128;
import static com.google.zxing.BarcodeFormat.EAN_13;
import static frame.jianting.com.carrefour.ui.orader.OrderDetailTest.clickDialog;
import static frame.jianting.com.carrefour.ui.orader.OrderDetailTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityInspectionBinding;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.ActivityTakeDeliveryBinding;
import frame.jianting.com.carrefour.ui.orader.InspectionActivity;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.orader.TakeDeliveryActivity;

public class PickupTest extends AppTest {

    @Test
    public void takeDeliveryAsksForTheCameraScansTheOrdersBarcodeAndPicksItUp() {
        login(DRIVER);
        OraderDetailActivity detail = OrderDetailTest.open("CF170012", false, false, null); // 待提货
        ((ActivityOraderDetailBinding) binding(detail)).tvCheck.performClick();
        // Granting the camera prompt raised by tvCheck is what lets the detail screen go on to
        // TakeDeliveryActivity.
        OrderDetailTest.answerPermission(detail, true);
        TakeDeliveryActivity take = next(detail, TakeDeliveryActivity.class);
        ActivityTakeDeliveryBinding b = binding(take);
        assertEquals(5, b.llyExamined.getChildCount());

        scan(take, "CF170013", CODE_128);
        // A valid Code 128 of another order number is refused with a mismatch dialog, and after
        // cancelling no captured frame is shown.
        assertEquals("对不起，扫描结果与当前订单号不匹配!", dialogText(take, R.id.tv_desc));
        clickDialog(take, R.id.btn_cancel);
        assertNull(frameShown(b.scanImage));

        scan(take, "CF170012", CODE_128);
        assertNotNull(frameShown(b.scanImage)); // the frame the code was read from
        // Only the matching number opens the success dialog, whose submit button performs the
        // pickup.
        assertEquals("订单号扫描成功", dialogText(take, R.id.tv_title));
        assertEquals("提货", dialogText(take, R.id.btn_submit));
        clickDialog(take, R.id.btn_submit);
        // The activity finishes after the submit; the toast, the status "50" and the detail
        // screen's 送货中 label are then checked, the label by polling because the detail screen
        // updates on its own.
        waitUntil(take::isFinishing);
        assertEquals("提货成功", latestToast());
        assertEquals("50", status("CF170012"));
        waitUntil(() -> "送货中".equals(((ActivityOraderDetailBinding) binding(detail)).tvStatus.getText().toString()));
    }

    @Test
    public void inspectionScansGoodsAndWeighedGoodsPacksThemAndSubmitsThePacks() {
        login(DRIVER);
        InspectionActivity in = inspect("CF170011"); // 待拣货, started by its own toInspectionActivity
        ActivityInspectionBinding b = binding(in);
        // Order CF170011 starts with four rows of goods to verify.
        assertEquals(4, b.llyExamined.getChildCount());

        // Submitting before any good has been packed only shows a toast.
        b.tvSubmit.performClick();
        assertEquals("请先完成提货", latestToast());
        scan(in, "6903148144965", CODE_128); // not in this order
        assertEquals("对不起，当前订单不包含该商品或该商品已验过", dialogText(in, R.id.tv_desc));
        clickDialog(in, R.id.btn_cancel);

        confirm(in, "6901234567892", EAN_13, "金龙鱼食用油5L");
        confirm(in, "6921168509256", EAN_13, "伊利纯牛奶250ml*16");
        // Pressing submit while confirmed goods are still unpacked makes them pack P1, here the
        // oil and the milk.
        b.tvSubmit.performClick(); // P1
        confirm(in, "6920202888883", EAN_13, "农夫山泉550ml");
        // Row 0 now holds the water with a remaining amount of X1; the second confirmation removes
        // the row.
        assertEquals("X1", text(b.llyExamined.getChildAt(0), R.id.tv_amount)); // one of two left
        confirm(in, "6920202888883", EAN_13, "农夫山泉550ml");
        confirm(in, "210035001250004875", CODE_128, "散装红富士苹果(称重)"); // weighed: its first six digits
        // With every row verified the list is empty and the button reads 打包; packing then switches
        // it to 完成提货.
        assertEquals(0, b.llyExamined.getChildCount());
        assertEquals("打包", b.tvSubmit.getText().toString());
        b.tvSubmit.performClick(); // P2
        assertEquals("完成提货", b.tvSubmit.getText().toString());
        // llyTested shows each pack label followed by a name and a count for each good; both
        // waters went into P2, so it reads X2.
        assertEquals("P1|金龙鱼食用油5L|X1|伊利纯牛奶250ml*16|X1|P2|农夫山泉550ml|X2|散装红富士苹果(称重)|X1|",
                texts(b.llyTested));

        // Pressed again after 完成提货, the button submits the packs; the order then holds status
        // "40".
        b.tvSubmit.performClick();
        waitUntil(in::isFinishing);
        assertEquals("提货成功", latestToast());
        assertEquals("40", status("CF170011"));
    }

    @Test
    public void inspectionRefusesGoodsAlreadyVerifiedAndEighteenDigitCodesOfOtherGoodsAndRescanStartsOver() {
        login(DRIVER);
        InspectionActivity in = inspect("CF170011");
        ActivityInspectionBinding b = binding(in);
        confirm(in, "6901234567892", EAN_13, "金龙鱼食用油5L");
        // One confirmation leaves three of the four rows.
        assertEquals(3, b.llyExamined.getChildCount());
        // verified already; six digits of a good that is not weighed; a weighed code of another good
        for (String code : new String[]{"6901234567892", "692116850925600001", "210036001250004875"}) {
            // 13-digit codes are built as EAN-13 and the 18-digit ones as Code 128; using the code
            // as the assertion message names the one that failed. The second code starts with
            // 692116, the milk's first six digits, and the third differs from the apple's 210035
            // only in its sixth digit.
            scan(in, code, code.length() == 13 ? EAN_13 : CODE_128);
            assertEquals(code, "对不起，当前订单不包含该商品或该商品已验过", dialogText(in, R.id.tv_desc));
            clickDialog(in, R.id.btn_cancel);
        }
        b.tvSubmit.performClick();
        assertEquals("P1|金龙鱼食用油5L|X1|", texts(b.llyTested));

        ((ViewGroup) in.findViewById(R.id.lly_tool_right)).getChildAt(0).performClick(); // 重新扫码
        // Rescanning brings back all four rows and hides the pack list, after which the oil can be
        // confirmed again.
        assertEquals(4, b.llyExamined.getChildCount());
        assertEquals(View.GONE, b.llyTested.getVisibility());
        confirm(in, "6901234567892", EAN_13, "金龙鱼食用油5L");
    }

    static InspectionActivity inspect(String orderNo) {
        OraderDetailActivity detail = OrderDetailTest.open(orderNo, false, false, null);
        // Camera is granted directly on the application instead of answering a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Launches through the activity's own static starter with the order that
        // DeliveryTest.order returns; next then picks up the activity the detail screen started.
        InspectionActivity.toInspectionActivity(detail, DeliveryTest.order(orderNo));
        return next(detail, InspectionActivity.class);
    }

    /** scans a code and confirms the good it names */
    static void confirm(FragmentActivity a, String code, BarcodeFormat format, String name) {
        scan(a, code, format);
        assertEquals(name, dialogText(a, R.id.tv_desc));
        clickDialog(a, R.id.btn_submit);
    }

    /** the camera (ScanManager's) delivers a preview frame (NV21, its preview size) showing the code */
    static void scan(Activity a, String code, BarcodeFormat format) {
        // Reaches the activity's scanManager and the Camera it holds, so the frame enters the same
        // preview callback the camera would use; the preview size sets the frame's dimensions.
        Object scanManager = field(a.getClass(), a, "scanManager");
        Camera camera = (Camera) field(scanManager.getClass(), scanManager, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        BitMatrix bars;
        try {
            // The barcode is drawn at three quarters of the width and a third of the height; an
            // encoding failure fails the test.
            bars = new MultiFormatWriter().encode(code, format, w * 3 / 4, h / 3);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        // An NV21 frame holds w*h luma bytes followed by w*h/2 interleaved chroma bytes; at
        // 640x480 that is 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128); // grey chroma
        Arrays.fill(frame, 0, w * h, (byte) 235); // white paper
        // Centres the bars: a 480-wide matrix in a 640-wide frame starts at column 80. Set modules
        // are written as luma 16, dark against the 235 background.
        int left = (w - bars.getWidth()) / 2, top = (h - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++)
            for (int x = 0; x < bars.getWidth(); x++)
                if (bars.get(x, y)) frame[(top + y) * w + left + x] = 16;
        // Delivers the frame to the preview callback, then runs what the scanner posted to the
        // main looper, so its dialog exists before the caller looks for it.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap frameShown(ImageView view) {
        // The tests expect a null bitmap here before a successful scan and a real one after it.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static String status(String orderNo) {
        // Reads the order's current user status as DeliveryTest.order returns it; the tests
        // compare it with codes such as "50" and "40".
        return DeliveryTest.order(orderNo).getUserOrderStatus();
    }
}
