/*
 * Drives a driver's order through arrival and return on the detail, confirm-arrival and
 * return-form screens, then checks the outcome in the UI and in the backend through the order
 * helper. Each test logs in as DRIVER and loads the dictionary first, because the receive-type and
 * return-reason pickers read from it. The screens are chained: a button on OraderDetailActivity
 * starts the next screen, which next() picks up, and finishing that screen is expected to finish
 * the detail as well. Constant.SERVICEPHONE is changed partway through to show that the number in
 * the dialog is the one called, not that field.
 */
package frame.jianting.com.carrefour.ui.orader;

import static frame.jianting.com.carrefour.ui.orader.OrderDetailTest.clickDialog;
import static frame.jianting.com.carrefour.ui.orader.OrderDetailTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityBackApplyBinding;
import frame.jianting.com.carrefour.databinding.ActivityConfirmArrivalBinding;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.ui.orader.BackApplyActivity;
import frame.jianting.com.carrefour.ui.orader.ConfirmArrivalActivity;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class DeliveryTest extends AppTest {

    @Test
    public void confirmArrivalWithTheCustomersCodeDeliversTheOrder() {
        login(DRIVER);
        OrderDetailTest.loadDictionary();
        OraderDetailActivity detail = OrderDetailTest.open("CF170014", false, false, null); // 送货中
        ((ActivityOraderDetailBinding) binding(detail)).tvConfirm.performClick();
        ConfirmArrivalActivity confirm = next(detail, ConfirmArrivalActivity.class);
        ActivityConfirmArrivalBinding b = binding(confirm);

        // The receive-type picker lists entries from the stored dictionary; choose(1) picks the
        // second entry and returns its label, which must also land in tvCause.
        b.llySelectReceiveType.performClick();
        assertEquals("家人代收", choose(1));
        assertEquals("家人代收", b.tvCause.getText().toString());
        // A code other than the customer's: the backend rejects it, and the screen must stay open
        // so the driver can retry with the same form.
        b.etCode.setText("000000");
        b.tvDesc.setText("交给其女儿");
        b.tvSubmit.performClick();
        // Waiting for the toast first makes sure the submit's answer has arrived before the test
        // asserts that the screen is not finishing; asserting at once would pass even if the
        // rejection never came.
        waitUntil(() -> "收货验证码错误，请向客户核对".equals(latestToast()));
        assertFalse(confirm.isFinishing());

        // Only the code changes; the receive type and description chosen before are kept and sent
        // with this second submit.
        b.etCode.setText("482915");
        b.tvSubmit.performClick();
        waitUntil(confirm::isFinishing);
        assertEquals("收货成功", latestToast());
        assertTrue(detail.isFinishing());
        OraderDetailModel delivered = order("CF170014");
        // The backend stores the typed description as the remark; "60" is the status that the
        // history view in OrderDetailTest shows as 已送达.
        assertEquals("60 交给其女儿", delivered.getUserOrderStatus() + " " + delivered.getRemark());
        // A delivered order must drop out of the driver's current orders, so no entry returned by
        // getMyOreder may carry its number.
        for (OraderModel mine : api().getMyOreder().blockingFirst().getDat())
            assertFalse("CF170014".equals(mine.getOrderNo()));
    }

    @Test
    public void returnNeedsAReasonAndOnTheWayOffersToCallTheServiceLineOnceAnswered() {
        login(DRIVER);
        OrderDetailTest.loadDictionary();
        OraderDetailActivity detail = OrderDetailTest.open("CF170014", false, false, null); // 送货中
        ((ActivityOraderDetailBinding) binding(detail)).tvApplyBack.performClick();
        BackApplyActivity back = next(detail, BackApplyActivity.class);
        ActivityBackApplyBinding b = binding(back);

        // Submitting before any reason is chosen is refused with a toast, and the form stays as it
        // is.
        b.tvSubmit.performClick();
        assertEquals("请选择退货原因", latestToast());
        b.llySelectReason.performClick();
        assertEquals("商品破损", choose(2));
        b.tvDesc.setText("外箱压坏");
        b.tvSubmit.performClick();
        // On an order being delivered, a LiveDailog offering the service line follows the submit;
        // the return is recorded whatever the answer, since after cancel the status is already 90.
        dialog(back, "LiveDailog");
        assertEquals("400-820-8820", dialogText(back, R.id.tv_desc));
        assertEquals("呼叫", dialogText(back, R.id.btn_submit));
        clickDialog(back, R.id.btn_cancel);
        assertTrue(back.isFinishing());
        assertTrue(detail.isFinishing());
        OraderDetailModel returned = order("CF170014");
        assertEquals("90 外箱压坏", returned.getUserOrderStatus() + " " + returned.getRemark());

        // the call dials the number shown, not the service line the app knew, once permitted
        Constant.SERVICEPHONE = "4000-123-456";
        OraderDetailActivity late = OrderDetailTest.open("CF170015", false, false, null);
        ((ActivityOraderDetailBinding) binding(late)).tvApplyBack.performClick();
        BackApplyActivity calling = next(late, BackApplyActivity.class);
        ((ActivityBackApplyBinding) binding(calling)).llySelectReason.performClick();
        choose(0);
        ((ActivityBackApplyBinding) binding(calling)).tvSubmit.performClick();
        dialog(calling, "LiveDailog");
        // Tapping call asks for the call permission first, so the form stays open until
        // answerPermission replies.
        clickDialog(calling, R.id.btn_submit);
        assertFalse(calling.isFinishing());
        OrderDetailTest.answerPermission(calling, true);
        Intent call = shadowOf(calling).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-820-8820", call.getAction() + " " + call.getData());
        assertTrue(calling.isFinishing());

        // a stored dictionary without return reasons: the form opens with none to pick
        SharedPreferencesUtils.saveDictModel(RuntimeEnvironment.getApplication(), new DictModel());
        // The form is built directly, not from a detail screen, because it needs only the orderNo
        // extra; with an empty DictModel the reason picker has nothing to offer, and submit must
        // still refuse for lack of a reason.
        BackApplyActivity none = Robolectric.buildActivity(BackApplyActivity.class,
                new Intent().putExtra("orderNo", "CF170012")).setup().get();
        ((ActivityBackApplyBinding) binding(none)).tvSubmit.performClick();
        assertEquals("请选择退货原因", latestToast());
    }

    @Test
    public void returnAtTheStoreEndsAtOnceAndAnOrderReturnedByPhoneOffersTheCallOfItsNumberInsteadOfTheForm() {
        login(DRIVER);
        OrderDetailTest.loadDictionary();
        OraderDetailActivity detail = OrderDetailTest.open("CF170012", false, false, null); // 待提货
        ((ActivityOraderDetailBinding) binding(detail)).tvApplyBack.performClick();
        BackApplyActivity back = next(detail, BackApplyActivity.class);
        ((ActivityBackApplyBinding) binding(back)).llySelectReason.performClick();
        // choose(0) picks the first reason; on an order awaiting pickup no service dialog follows,
        // and the return ends with a success toast.
        choose(0);
        ((ActivityBackApplyBinding) binding(back)).tvSubmit.performClick();
        waitUntil(back::isFinishing);
        assertEquals("退单成功", latestToast());
        assertTrue(detail.isFinishing());
        assertEquals("90", order("CF170012").getUserOrderStatus());

        OraderDetailActivity byPhone = OrderDetailTest.open("CF170013", false, false, null);
        ((ActivityOraderDetailBinding) binding(byPhone)).tvApplyBack.performClick();
        // For CF170013 the apply-back button skips the form and shows the service dialog on the
        // detail screen itself.
        assertEquals("400-820-8820", dialogText(byPhone, R.id.tv_desc));
        clickDialog(byPhone, R.id.btn_cancel);
        assertTrue(byPhone.isFinishing());
        // Cancel closes the detail without starting any activity and leaves the status at "40", so
        // nothing was returned.
        assertEquals(null, shadowOf(byPhone).getNextStartedActivity());
        assertEquals("40", order("CF170013").getUserOrderStatus());

        // refused the permission, the dialer opens with the number shown
        Constant.SERVICEPHONE = "4000-123-456";
        OraderDetailActivity dialing = OrderDetailTest.open("CF170013", false, false, null);
        ((ActivityOraderDetailBinding) binding(dialing)).tvApplyBack.performClick();
        // The call button is clicked after SERVICEPHONE changed; denying the permission falls back
        // to ACTION_DIAL, which opens the dialer without needing CALL_PHONE.
        clickDialog(dialing, R.id.btn_submit);
        assertFalse(dialing.isFinishing());
        OrderDetailTest.answerPermission(dialing, false);
        Intent dial = shadowOf(dialing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-820-8820", dial.getAction() + " " + dial.getData());
        assertTrue(dialing.isFinishing());
    }

    /**
     * Reads the order as the backend holds it now, bypassing every screen, so the tests can check
     * what a submit actually changed.
     */
    static OraderDetailModel order(String orderNo) {
        return api().getOrderDetail(orderNo).blockingFirst().getDat();
    }
}
