/*
 * Checks OraderDetailActivity, the order detail, and holds helpers the other order tests share.
 * open() starts the detail with the extras the app sends and waits for its data, and shown()
 * flattens the visible status and buttons into one string. The dialog and permission helpers drive
 * the LiveDailog and the runtime permission answer on the main looper. The bottom buttons, phone
 * icon and toolbar depend on where the detail was opened from (my orders, home or history) and on
 * the order's status, which the first test checks case by case.
 */
package frame.jianting.com.carrefour.ui.orader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.orader.StoreDetailActivity;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class OrderDetailTest extends AppTest {

    @Test
    public void detailShowsTheOrderFoldsGoodsAndTheButtonsOfItsStatusAndOrigin() {
        login(DRIVER);
        OraderDetailActivity a = open("CF170012", false, false, null);
        ActivityOraderDetailBinding b = binding(a);
        String texts = texts(a.findViewById(R.id.scrollView_detail));
        // texts() joins all the text in the scroll view, so each expected value only has to appear
        // somewhere in it; the failure message prints the whole string.
        for (String shown : new String[]{"0012", "家乐福(中山公园店)", "吴先生", "上海市普陀区武宁路100号",
                "加急订单", "9.22kg", a.getString(R.string.money) + "21.50"})
            assertTrue(shown + " in " + texts, texts.contains(shown));
        // five goods: three shown, two behind the open/close row (shown only for more than three)
        assertEquals(3 + " " + 2, b.llyList.getChildCount() + " " + b.llyListHide.getChildCount());
        assertEquals("X2", text(b.llyListHide.getChildAt(1), R.id.tv_amount));
        b.rlOpen.performClick();
        assertEquals(View.VISIBLE, b.llyListHide.getVisibility());
        b.rlOpen.performClick();
        assertEquals(View.GONE, b.llyListHide.getVisibility());
        OraderDetailActivity delivering = open("CF170014", false, false, null);
        // CF170014 has too few goods to need the fold, so the open/close row is hidden.
        assertEquals(View.GONE, ((ActivityOraderDetailBinding) binding(delivering)).rlOpen.getVisibility());

        // status, bottom buttons, customer phone, tool bar: from my orders ...
        assertEquals("待提货 申请退单|提货|phone 导航|", shown(a));
        assertEquals("送货中 申请退单|客户拒收|确认送达|phone 导航|", shown(delivering));
        assertEquals("待拣货 申请退单|phone 导航|", shown(open("CF170011", false, false, null)));
        // ... from home (open, or another driver's) ...
        assertEquals("- 立即抢单|- ", shown(open("CF180001", true, false, null)));
        assertEquals("- 该订单已被抢|- 导航|", shown(open("CF170016", true, false, null)));
        // ... and from history, without map and buttons
        OraderDetailActivity history = open("CF160021", false, true, "60");
        ActivityOraderDetailBinding h = binding(history);
        assertEquals("已送达 - ", shown(history));
        assertEquals(View.GONE + " " + View.VISIBLE, h.llyMap.getVisibility() + " " + h.llySignTime.getVisibility());
        assertEquals("已退单 - ", shown(open("CF160024", false, true, "90")));
        OraderDetailActivity closed = open("CF160025", false, true, "99");
        assertEquals("已关闭 - ", shown(closed));
        assertEquals(View.VISIBLE, ((ActivityOraderDetailBinding) binding(closed)).llyCloseTime.getVisibility());
    }

    @Test
    public void storeDetailOpensFromTheOrder() {
        login(DRIVER);
        OraderDetailActivity a = open("CF170012", false, false, null);
        ((View) ((ActivityOraderDetailBinding) binding(a)).tvStartAddress.getParent()).performClick();
        StoreDetailActivity store = next(a, StoreDetailActivity.class);
        String texts = texts(store.getWindow().getDecorView());
        for (String shown : new String[]{"门店信息", "家乐福(中山公园店)", "上海市长宁区长宁路1018号", "周店长", "021-62700002", "取货请出示订单号"})
            assertTrue(shown + " in " + texts, texts.contains(shown));
    }

    @Test
    public void callsTheCustomerAndTheServiceLineOrDialsWhenRefused() {
        login(DRIVER);
        loadDictionary();
        OraderDetailActivity a = open("CF170014", false, false, null);
        ActivityOraderDetailBinding b = binding(a);
        b.imgPhone.performClick();
        // Granting through answerPermission leads to ACTION_CALL with the customer's number, which
        // needs CALL_PHONE.
        answerPermission(a, true);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000024", call.getAction() + " " + call.getData());

        // Revoking the permission granted above makes the next call ask again, instead of finding
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        b.tvCusomerRefuse.performClick();
        assertEquals("400-820-8820", dialogText(a, R.id.tv_desc));
        clickDialog(a, R.id.btn_submit);
        answerPermission(a, false);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-820-8820", dial.getAction() + " " + dial.getData());
    }

    /** opens an order's detail with the extras toOraderDetailActivity puts, and waits for its data */
    public static OraderDetailActivity open(String orderNo, boolean isHome, boolean isHistory, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OraderDetailActivity.class)
                .putExtra("orderNo", orderNo).putExtra("isHome", isHome).putExtra("isHistory", isHistory);
        if (status != null) intent.putExtra("orderStatus", status);
        // setup() runs create, start and resume; the detail then loads the order, and tvId showing
        // the number marks that load as done.
        OraderDetailActivity a = Robolectric.buildActivity(OraderDetailActivity.class, intent).setup().get();
        ActivityOraderDetailBinding b = binding(a);
        waitUntil(() -> orderNo.equals(b.tvId.getText().toString()));
        return a;
    }

    /** "status bottom buttons|phone tool bar buttons|" as the detail shows them */
    static String shown(OraderDetailActivity a) {
        ActivityOraderDetailBinding b = binding(a);
        // "-" stands for a hidden status or phone icon, so those cases stay distinguishable. As
        // the expected strings show, texts() ends each entry with "|".
        return (b.tvStatus.getVisibility() == View.VISIBLE ? b.tvStatus.getText() : "-") + " " + texts(b.llyBottom)
                + (b.imgPhone.getVisibility() == View.VISIBLE ? "phone " : "- ") + texts(a.findViewById(R.id.lly_tool_right));
    }

    /** the stored dictionary and service phone, as the app loads them at start */
    public static void loadDictionary() {
        DataInitSingleton.getInstance().getDict();
        // getDict stores its result through SharedPreferencesUtils, and the wait ends once a
        // stored DictModel can be read back.
        waitUntil(() -> SharedPreferencesUtils.getDictModel(RuntimeEnvironment.getApplication()) != null);
    }

    /** a view of the LiveDailog the screen shows */
    static View dialogView(FragmentActivity a, int id) {
        // Idling first runs pending fragment transactions, so a dialog that was just shown can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        LiveDailog dialog = (LiveDailog) a.getSupportFragmentManager().findFragmentByTag("LiveDailog");
        assertNotNull("no dialog", dialog);
        return dialog.getDialog().findViewById(id);
    }

    public static String dialogText(FragmentActivity a, int id) {
        return ((TextView) dialogView(a, id)).getText().toString();
    }

    public static void clickDialog(FragmentActivity a, int id) {
        dialogView(a, id).performClick();
        // Idling after the click lets the dialog's handler, and any screen change it posts, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the user's answer to the permission request the screen made last */
    public static void answerPermission(Activity a, boolean grant) {
        // Takes the last request the activity made; null means the screen never asked, which fails
        // the test here.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        // Granting in the shadow application first makes later permission checks pass, matching
        // the answer sent to the activity.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; a single result is
        // sent, which fits a request for one permission.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant ? 0 : -1});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
