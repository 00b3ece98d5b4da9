package scratchbeans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.sun.net.httpserver.HttpServer;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.me.AboutActivity;
import frame.jianting.com.carrefour.ui.orader.NavigationActivity;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.ui.service.UpdateService;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.*;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BeansScratchTest {

    public static class Sink {
        List<Object> got = new CopyOnWriteArrayList<>();
        @Subscribe public void on(OraderModel m) { got.add(m); }
        @Subscribe public void on(MessageEvent m) { got.add(m); }
    }

    @Test
    public void about() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        android.widget.TextView v = a.findViewById(frame.jianting.com.carrefour.R.id.tv_version);
        System.out.println("ABOUT: " + v.getText());
        assertTrue(v.getText().toString().startsWith("当前版本 "));
    }

    @Test
    public void navigation() throws Exception {
        Intent i = new Intent(App.getInstance(), NavigationActivity.class);
        i.putExtra("startLat", 31.2).putExtra("startLng", 121.4).putExtra("endLat", 31.25).putExtra("endLng", 121.45);
        NavigationActivity a = Robolectric.buildActivity(NavigationActivity.class, i).setup().get();
        android.widget.TextView v = a.findViewById(frame.jianting.com.carrefour.R.id.tv_time);
        for (int k = 0; k < 50 && v.getText().toString().contains("规划中"); k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("NAV: " + v.getText());
        assertFalse(v.getText().toString().contains("规划中"));
    }

    @Test
    public void detailTimes() {
        OraderDetailModel m = new com.google.gson.Gson().fromJson("{\"scheduledTime\":\"1525147200000\",\"backTime\":\"\",\"details\":[{\"name\":\"a\",\"barcode\":\"1\",\"amount\":2}]}", OraderDetailModel.class);
        System.out.println("DETAIL: " + m.getScheduledTime() + "|" + m.getBackTime() + "|" + m.getDetails().get(0).getAmount());
    }

    @Test
    public void update() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> { byte[] b = "APKDATA".getBytes(); ex.sendResponseHeaders(200, b.length); ex.getResponseBody().write(b); ex.close(); });
        server.start();
        Intent i = new Intent(App.getInstance(), UpdateService.class);
        i.putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        Robolectric.buildService(UpdateService.class, i).create().startCommand(0, 1);
        Intent started = null;
        for (int k = 0; k < 50 && started == null; k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        server.stop(0);
        System.out.println("UPDATE: " + started + " " + (started == null ? "" : started.getData() + " " + started.getType()));
        assertNotNull(started);
    }

    @Test
    public void mqtt() throws Exception {
        LoginModel lm = new LoginModel();
        lm.setAccessToken("t"); lm.setRefreshToken("r"); lm.setUserId("scratch1"); lm.setMqUser("u"); lm.setMqPwd("p");
        LoginBiz.saveLoginModel(lm);
        Sink sink = new Sink();
        EventBus.getDefault().register(sink);
        MqttClient other = new MqttClient("tcp://127.0.0.1:1883", "scratch-other", new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions(); o.setUserName("u"); o.setPassword("p".toCharArray());
        other.connect(o);
        final List<String> loc = new CopyOnWriteArrayList<>();
        other.subscribe("location", (t, m) -> loc.add(new String(m.getPayload())));
        Robolectric.buildService(MQTTService.class).create().startCommand(0, 1);
        for (int k = 0; k < 50 && loc.isEmpty(); k++) {
            Thread.sleep(200);
            MQTTService.publish("scratch1#1.0#2.0");
        }
        System.out.println("LOC: " + loc);
        assertFalse(loc.isEmpty());
        other.publish("order/new/scratch1", new MqttMessage("{\"orderNo\":\"N1\",\"storeName\":\"S\"}".getBytes()));
        other.publish("order/grab/scratch1", new MqttMessage("{\"orderNo\":\"N1\",\"result\":\"1\"}".getBytes()));
        other.publish("order/new/scratch1", new MqttMessage("garbage".getBytes()));
        for (int k = 0; k < 30 && sink.got.size() < 2; k++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("EVENTS: " + sink.got);
        assertEquals(2, sink.got.size());
        MQTTService.disconnect();
        Thread.sleep(1000);
        loc.clear();
        MQTTService.publish("after");
        Thread.sleep(500);
        System.out.println("AFTER DISCONNECT: " + loc);
        assertTrue(loc.isEmpty());
        // reconnect works
        MQTTService.doClientConnection();
        for (int k = 0; k < 50 && loc.isEmpty(); k++) { Thread.sleep(200); MQTTService.publish("again"); }
        System.out.println("RECONNECT: " + loc);
        assertFalse(loc.isEmpty());
        MQTTService.disconnect();
        other.disconnect();
    }
}
