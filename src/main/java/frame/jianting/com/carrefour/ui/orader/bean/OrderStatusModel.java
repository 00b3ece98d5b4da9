package frame.jianting.com.carrefour.ui.orader.bean;

import java.io.Serializable;

/**
 * 抢单接口的返回: the order status after the grab request. "20" means the grab is being decided
 * and the result comes later over MQTT, "0" means it failed, any other value is the new status.
 */
public class OrderStatusModel implements Serializable {

    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }
}
