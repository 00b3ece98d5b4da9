/*
 * Tests the me tab's order push switch against the MQTT service and the home screen. Switching off
 * stops probes from reaching the user, and the home screen shows the 休息中 resting view with its
 * button. Switching on subscribes again and the home list returns. The second test stores
 * receiveOraderPush as false first, so the service starts without subscribing, and the home
 * screen's button turns the switch back on. Both tests set a position and start the service from
 * the main screen's first started service intent.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.service.MQTTServiceTest;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.HomeFragment;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class OrderPushSwitchTest extends AppTest {

    @Test
    public void switchingOrderPushOffDisconnectsAndRestsAndOnConnectsAgain() throws Exception {
        String userId = login(DRIVER).getUserId();
        standAt(31.2, 121.4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // startedServices(main).get(0) is the first service intent the main screen started;
        // startMqtt runs it for this user.
        MQTTServiceTest.startMqtt(MQTTServiceTest.startedServices(main).get(0), userId);
        View home = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> home.findViewById(R.id.lly_base_error).getVisibility() == View.GONE
                && home.findViewById(R.id.lly_base_loading).getVisibility() == View.GONE);
        FragmentMeBinding me = binding(fragment(main, MeFragment.class));
        // With no stored preference the switch starts on.
        assertTrue(me.switchPush.isOpened());

        me.switchPush.performClick();
        assertTrue(!me.switchPush.isOpened());
        waitUntil(() -> home.findViewById(R.id.lly_base_error).getVisibility() == View.VISIBLE);
        assertEquals("休息中", text(home, R.id.tv_base_error));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_orders_push).getVisibility());
        // noProbeArrives shows nothing reaches this user's subscription any more.
        assertTrue(MQTTServiceTest.noProbeArrives(userId));

        me.switchPush.performClick();
        assertTrue(me.switchPush.isOpened());
        MQTTServiceTest.assertSubscribed(userId);
        waitUntil(() -> home.findViewById(R.id.lly_base_error).getVisibility() == View.GONE);
    }

    @Test
    public void startedWithPushOffTheRestingHomesButtonTakesOrdersAgain() throws Exception {
        String userId = login(DRIVER).getUserId();
        standAt(31.2, 121.4);
        // The key is used as the app reads it; stored false before the main screen and service
        // start, it makes both start in the resting state.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "receiveOraderPush", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service is created and started by hand from the main screen's intent, without the
        // subscription startMqtt makes.
        Robolectric.buildService(MQTTService.class, MQTTServiceTest.startedServices(main).get(0)).create().startCommand(0, 1);
        assertTrue(MQTTServiceTest.noProbeArrives(userId));
        View home = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> "休息中".equals(text(home, R.id.tv_base_error)));
        FragmentMeBinding me = binding(fragment(main, MeFragment.class));
        assertTrue(!me.switchPush.isOpened());

        home.findViewById(R.id.tv_orders_push).performClick(); // 开始接单
        // The home button also flips the me tab's switch, so both views follow one setting.
        assertTrue(me.switchPush.isOpened());
        MQTTServiceTest.assertSubscribed(userId);
        waitUntil(() -> home.findViewById(R.id.lly_base_error).getVisibility() == View.GONE
                && home.findViewById(R.id.lly_base_loading).getVisibility() == View.GONE);
    }
}
