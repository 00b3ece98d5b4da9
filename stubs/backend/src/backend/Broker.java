// Stand-in for the MQTT side of the app's backend (see BackendServer): publishes pushes and keeps
// the positions the drivers publish.
package backend;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * The backend's MQTT side: publishes pushes (new orders, grab results) and keeps the last
 * position each driver published on topic "location" as "userId#lat#lon". A missing broker is
 * reported on the console and does not stop the HTTP side; the next publish tries again.
 */
class Broker implements MqttCallbackExtended {
    static final String LOCATION_TOPIC = "location";

    private final String uri;
    private final ExecutorService worker;
    private final Map<String, String> positions = new ConcurrentHashMap<>();
    private MqttClient client;
    private boolean closed;

    Broker(String uri, ExecutorService worker) {
        this.uri = uri;
        this.worker = worker;
    }

    /** The connected client, subscribed to "location"; null when the broker cannot be reached. */
    synchronized MqttClient connect() {
        if (closed) return null;
        try {
            if (client == null) {
                client = new MqttClient(uri, "backend-" + Long.toHexString(System.nanoTime()), new MemoryPersistence());
                client.setCallback(this);
            }
            if (!client.isConnected()) {
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                options.setAutomaticReconnect(true);
                options.setConnectionTimeout(3);
                client.connect(options);
                client.subscribe(LOCATION_TOPIC, 0);
            }
            return client;
        } catch (MqttException e) {
            System.out.println("MQTT: cannot connect to " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /** Publishes with QoS 1 and waits until the broker has it; false when there is no broker. */
    boolean publish(String topic, String payload) {
        MqttClient c = connect();
        if (c == null) return false;
        try {
            c.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
            System.out.println("MQTT " + topic + " <- " + payload);
            return true;
        } catch (MqttException e) {
            System.out.println("MQTT: publish to " + topic + " failed: " + e.getMessage());
            return false;
        }
    }

    String lastPosition(String userId) {
        return positions.get(userId);
    }

    synchronized void close() {
        closed = true;
        if (client == null) return;
        try {
            if (client.isConnected()) client.disconnect(1000);
        } catch (MqttException ignored) {
        }
        try {
            client.close();
        } catch (MqttException ignored) {
        }
        client = null;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect) return; // connect() subscribes itself
        // Subscribed again off the callback thread: a blocking subscribe must not wait on the
        // thread that delivers its own acknowledgement.
        if (worker.isShutdown()) return;
        worker.execute(() -> {
            try {
                MqttClient c;
                synchronized (this) {
                    c = client;
                }
                if (c != null && c.isConnected()) c.subscribe(LOCATION_TOPIC, 0);
            } catch (MqttException e) {
                System.out.println("MQTT: subscribe to " + LOCATION_TOPIC + " failed: " + e.getMessage());
            }
        });
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        if (!LOCATION_TOPIC.equals(topic)) return;
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8).trim();
        String[] parts = payload.split("#");
        if (parts.length == 3 && !parts[0].isEmpty()) {
            try {
                Double.parseDouble(parts[1]);
                Double.parseDouble(parts[2]);
                positions.put(parts[0], payload);
            } catch (NumberFormatException ignored) {
                // not a position
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        System.out.println("MQTT: connection lost: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
