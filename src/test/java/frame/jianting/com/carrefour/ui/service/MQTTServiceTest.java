package frame.jianting.com.carrefour.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.service.LocationService;
import frame.jianting.com.carrefour.ui.service.MQTTService;

public class MQTTServiceTest extends AppTest {

    @Test
    public void mainStartsTheServiceWhichGetsTheDriversPushesOnly() throws Exception {
        String userId = login(DRIVER).getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> started = startedServices(main);
        assertEquals(LocationService.class.getName(), started.get(1).getComponent().getClassName());
        ServiceController<MQTTService> service = startMqtt(started.get(0), userId);

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            backend.pushNewOrder("u2", "CF180001");
            backend.pushNewOrder(userId, "CF180002");
            waitUntil(() -> !listener.orders.isEmpty());
            assertEquals(1, listener.orders.size());
            assertEquals("CF180002", listener.orders.get(0).getOrderNo());

            // the system stops the service: the connection goes, pushes no longer arrive
            service.destroy();
            assertTrue(noProbeArrives(userId));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aConnectionTheBrokerDropsComesBackByItselfAndSubscribedAgain() throws Exception {
        String userId = login(DRIVER).getUserId();
        startMqtt(userId);
        MqttClient other = new MqttClient(BackendServer.MQTT_URI, "carrefour_" + userId, new MemoryPersistence());
        try {
            // a client with the app's id makes the broker drop the app's connection
            other.connect();
            other.disconnect();
            // the app reconnects by itself and subscribes again
            assertSubscribed(userId);
        } finally {
            other.close();
        }
    }

    /** the services an activity asked the system to start, in order */
    public static List<Intent> startedServices(Activity from) {
        List<Intent> intents = new CopyOnWriteArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedService()) != null; ) intents.add(i);
        return intents;
    }

    /** starts MQTTService as the system does for the recorded start, and waits until it is subscribed */
    public static ServiceController<MQTTService> startMqtt(Intent intent, String userId) throws Exception {
        assertEquals(MQTTService.class.getName(), intent.getComponent().getClassName());
        ServiceController<MQTTService> controller = Robolectric.buildService(MQTTService.class, intent).create().startCommand(0, 1);
        assertSubscribed(userId);
        return controller;
    }

    /** starts MQTTService from an intent of its own (no recorded start), and waits until it is subscribed */
    public static ServiceController<MQTTService> startMqtt(String userId) throws Exception {
        return startMqtt(new Intent(RuntimeEnvironment.getApplication(), MQTTService.class), userId);
    }

    /** waits until the app is subscribed to the driver's topics */
    public static void assertSubscribed(String userId) throws Exception {
        assertTrue("MQTTService did not subscribe", probe(userId, 10000));
    }

    /** true when no probe grab result on order/grab/userId reaches the app within a second */
    public static boolean noProbeArrives(String userId) throws Exception {
        return !probe(userId, 1000);
    }

    /**
     * publishes a probe grab result to order/grab/userId (as the backend does) every 200 ms until
     * the app posts it on EventBus; false when none came within the time
     */
    private static boolean probe(String userId, long millis) throws Exception {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        MqttClient client = new MqttClient(BackendServer.MQTT_URI, "probe-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        try {
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end) {
                client.publish("order/grab/" + userId, "{\"orderNo\":\"probe\"}".getBytes(StandardCharsets.UTF_8), 1, false);
                Thread.sleep(200);
                if (listener.probes > 0) return true;
            }
            return false;
        } finally {
            EventBus.getDefault().unregister(listener);
            client.disconnect();
            client.close();
        }
    }

    /** what MQTTService posts on EventBus */
    public static class Listener {
        public final List<OraderModel> orders = new CopyOnWriteArrayList<>();
        volatile int probes;

        @Subscribe
        public void onOrder(OraderModel order) {
            orders.add(order);
        }

        @Subscribe
        public void onEvent(MessageEvent event) {
            if (event.type == 5 && event.oraderModel != null && "probe".equals(event.oraderModel.getOrderNo())) probes++;
        }
    }
}
