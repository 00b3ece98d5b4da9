package frame.jianting.com.carrefour.ui.orader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.ui.service.MQTTServiceTest;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;

public class GrabOrderTest extends AppTest {

    @Test
    public void farAwayIsRefusedNearTheStoreTheGrabWaitsForThePushedResultAndRedraws() throws Exception {
        startPush();
        OraderDetailActivity detail = openFromHome("CF180001"); // store S1, limit 5 km
        ActivityOraderDetailBinding shown = binding(detail);
        List<String> dialogs = recordDialogs(detail);

        // the distance is compared in tenths of a kilometre: 5.07 km is 5.1, too far
        App.getInstance().AppLocation = at(31.2412, 121.3972);
        shown.tvImmediatelyOrader.performClick();
        assertEquals("您距离门店较远，无法接单", latestToast());
        assertEquals("[]", dialogs.toString());

        App.getInstance().AppLocation = at(31.2408, 121.3972); // 5.03 km is 5.0, within the limit
        shown.tvImmediatelyOrader.performClick();
        // "20": waits for the result the backend publishes to order/grab/u1, "1": drawn as the driver's
        waitUntil(() -> "待拣货".equals(shown.tvStatus.getText().toString()) && showing(detail).equals("[]"));
        assertEquals("[抢单中..., 正在等待抢单结果...]", dialogs.toString());
        assertEquals(View.VISIBLE, shown.tvApplyBack.getVisibility());
        assertEquals(View.GONE, shown.tvImmediatelyOrader.getVisibility());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aLostGrabShowsTheMessageAndANoPushAsksOnceMoreThenTimesOutButNotOnAClosedScreen() throws Exception {
        startPush();
        // CF180004 is being grabbed by another driver: the pushed result is "0"
        OraderDetailActivity lost = openFromHome("CF180004");
        ((ActivityOraderDetailBinding) binding(lost)).tvImmediatelyOrader.performClick();
        waitUntil(lost::isFinishing);
        assertEquals("该订单已被其他配送员抢走", latestToast());

        // no pushed result: the other driver's grab still pends, so asking again answers "20" too
        backend.publishGrabResults = false;
        OraderDetailActivity detail = openFromHome("CF180004");
        List<String> dialogs = recordDialogs(detail);
        ((ActivityOraderDetailBinding) binding(detail)).tvImmediatelyOrader.performClick();
        waitUntil(() -> showing(detail).equals("[正在等待抢单结果...]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("该订单已被其他配送员抢走", latestToast());
        // asked once more, and waits again before giving up
        waitUntil(() -> dialogs.size() == 4 && showing(detail).equals("[正在等待抢单结果...]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[]", showing(detail));
        assertEquals("请求超时，请重试", latestToast());
        assertEquals("[抢单中..., 正在等待抢单结果..., 抢单中..., 正在等待抢单结果...]", dialogs.toString());
        assertFalse(detail.isFinishing());

        // closed while it waits: nothing is asked again on the closed screen
        ActivityController<OraderDetailActivity> closed = Robolectric.buildActivity(OraderDetailActivity.class,
                new Intent().putExtra("orderNo", "CF180004").putExtra("isHome", true)).setup();
        ActivityOraderDetailBinding shown = binding(closed.get());
        waitUntil(() -> "CF180004".equals(shown.tvId.getText().toString()));
        List<String> closedDialogs = recordDialogs(closed.get());
        shown.tvImmediatelyOrader.performClick();
        waitUntil(() -> showing(closed.get()).equals("[正在等待抢单结果...]"));
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("[抢单中..., 正在等待抢单结果...]", closedDialogs.toString());
    }

    @Test
    public void aRetryThatFindsTheOrderGrabbedDrawsItAsTheDrivers() throws Exception {
        startPush();
        backend.publishGrabResults = false; // the grab succeeds, but its push is lost
        OraderDetailActivity detail = openFromHome("CF180003");
        ActivityOraderDetailBinding shown = binding(detail);
        shown.tvImmediatelyOrader.performClick();
        waitUntil(() -> showing(detail).equals("[正在等待抢单结果...]"));
        Thread.sleep(500); // the backend has decided
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> "待拣货".equals(shown.tvStatus.getText().toString()) && showing(detail).equals("[]"));
        assertEquals(View.VISIBLE, shown.tvApplyBack.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, latestToast());
    }

    /** the driver logged in and MQTTService running */
    private void startPush() throws Exception {
        String userId = login(DRIVER).getUserId();
        MQTTServiceTest.startMqtt(userId);
    }

    /** the order's detail as a tap on the home list opens it */
    private OraderDetailActivity openFromHome(String orderNo) {
        OraderDetailActivity detail = OrderDetailTest.open(orderNo, true, false, null);
        assertEquals(View.VISIBLE, ((ActivityOraderDetailBinding) binding(detail)).tvImmediatelyOrader.getVisibility());
        return detail;
    }

    /** the messages of the loading dialogs as they come up over the screen */
    private static List<String> recordDialogs(OraderDetailActivity detail) {
        List<String> messages = new ArrayList<>();
        detail.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof DialogFragment)
                    messages.add(text(v, R.id.tv_loading_msg));
            }
        }, false);
        return messages;
    }

    /** the messages of the loading dialogs shown over the screen now */
    private static String showing(OraderDetailActivity detail) {
        List<String> messages = new ArrayList<>();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null)
                messages.add(text(f.getView(), R.id.tv_loading_msg));
        }
        return messages.toString();
    }

    private static Location at(double lat, double lon) {
        Location location = new Location();
        location.latitude = lat;
        location.longitude = lon;
        return location;
    }
}
