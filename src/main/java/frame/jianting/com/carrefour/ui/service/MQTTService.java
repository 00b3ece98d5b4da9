package frame.jianting.com.carrefour.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.usage.utils.LoggerUtil;
import frame.jianting.com.carrefour.usage.utils.NewMessageNotification;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

/**
 * MQTT 推送服务: 接收新订单(order/new/用户id)和抢单结果(order/grab/用户id), 上报位置(location)。
 * The client is static so screens can connect, disconnect and publish through the static methods.
 * Connecting and disconnecting run one after the other on a single background thread, so the main
 * thread never waits on the broker.
 */
public class MQTTService extends Service {

    private static final String TOPIC_NEW_ORDER = "order/new/";
    private static final String TOPIC_GRAB_RESULT = "order/grab/";
    private static final String TOPIC_LOCATION = "location";

    private static volatile MqttAsyncClient client;
    /**
     * The user the current client was made for; a different logged-in user gets a new client.
     */
    private static String clientUserId;

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MQTTService");
            thread.setDaemon(true);
            return thread;
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        doClientConnection();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 连接MQTT服务器. Does nothing when nobody is logged in or the order push switch
     * ("receiveOraderPush", default on) is off, or when a client for this user already exists.
     */
    public static void doClientConnection() {
        final LoginModel loginModel = LoginBiz.getLoginModel();
        if (TextUtils.isEmpty(loginModel.getAccessToken()) || TextUtils.isEmpty(loginModel.getUserId())) {
            return;
        }
        boolean receiveOraderPush = (boolean) SharedPreferencesUtils.get(App.getInstance(), "receiveOraderPush", true);
        if (!receiveOraderPush) {
            return;
        }
        final String serverUri = App.getInstance().getString(R.string.mqtt_server_uri);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                connect(serverUri, loginModel);
            }
        });
    }

    /**
     * 断开连接并关闭客户端
     */
    public static void disconnect() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                closeClient();
            }
        });
    }

    /**
     * 发布位置信息, QoS 0. Dropped when there is no connected client.
     */
    public static void publish(String msg) {
        MqttAsyncClient mqttClient = client;
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.publish(TOPIC_LOCATION, msg.getBytes(Charset.forName("UTF-8")), 0, false);
            } catch (MqttException e) {
                LoggerUtil.e("MQTT publish failed: " + e.getMessage());
            }
        }
    }

    /**
     * Runs on the worker thread.
     */
    private static void connect(String serverUri, LoginModel loginModel) {
        final String userId = loginModel.getUserId();
        if (client != null) {
            if (userId.equals(clientUserId)) {
                return;
            }
            closeClient();
        }
        final MqttAsyncClient mqttClient;
        try {
            mqttClient = new MqttAsyncClient(serverUri, "carrefour_" + userId, new MemoryPersistence());
        } catch (MqttException e) {
            LoggerUtil.e("MQTT client failed: " + e.getMessage());
            return;
        }
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // A clean session loses its subscriptions, so they are made again on every
                // (re)connect.
                try {
                    mqttClient.subscribe(new String[]{TOPIC_NEW_ORDER + userId, TOPIC_GRAB_RESULT + userId}, new int[]{1, 1});
                } catch (MqttException e) {
                    LoggerUtil.e("MQTT subscribe failed: " + e.getMessage());
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                LoggerUtil.e("MQTT connection lost: " + (cause == null ? "" : cause.getMessage()));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                onMessage(topic, new String(message.getPayload(), Charset.forName("UTF-8")));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Only QoS 0 locations are published; nothing waits for their delivery.
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(loginModel.getMqUser());
        options.setPassword(loginModel.getMqPwd().toCharArray());
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(20);
        client = mqttClient;
        clientUserId = userId;
        try {
            mqttClient.connect(options).waitForCompletion();
        } catch (MqttException e) {
            // A failed first connect leaves no client, so the next doClientConnection tries again.
            LoggerUtil.e("MQTT connect failed: " + e.getMessage());
            closeClient();
        }
    }

    /**
     * Runs on the worker thread.
     */
    private static void closeClient() {
        MqttAsyncClient mqttClient = client;
        client = null;
        clientUserId = null;
        if (mqttClient == null) {
            return;
        }
        try {
            if (mqttClient.isConnected()) {
                mqttClient.disconnect().waitForCompletion(3000);
            }
            mqttClient.close();
        } catch (MqttException e) {
            LoggerUtil.e("MQTT disconnect failed: " + e.getMessage());
        }
    }

    /**
     * A new order goes on EventBus as the OraderModel itself and is shown as a notification; a
     * grab result goes on EventBus as MessageEvent type 5. Runs on the MQTT callback thread, and
     * a payload that is not an order is logged and dropped so the connection stays up.
     */
    private static void onMessage(String topic, String payload) {
        OraderModel oraderModel;
        try {
            oraderModel = new Gson().fromJson(payload, OraderModel.class);
        } catch (JsonSyntaxException e) {
            LoggerUtil.e("MQTT message on " + topic + " is not an order: " + payload);
            return;
        }
        if (oraderModel == null) {
            return;
        }
        if (topic.startsWith(TOPIC_NEW_ORDER)) {
            EventBus.getDefault().post(oraderModel);
            NewMessageNotification.notify(App.getInstance(), "您有新的订单",
                    oraderModel.getStoreName() + " → " + oraderModel.getReceiverAddress(), 1, oraderModel.getOrderNo());
        } else if (topic.startsWith(TOPIC_GRAB_RESULT)) {
            MessageEvent messageEvent = new MessageEvent(5);
            messageEvent.oraderModel = oraderModel;
            EventBus.getDefault().post(messageEvent);
        }
    }
}
