/*
 * Serializable holder for three string-to-string maps: kefu, receive_type and back_reason. The
 * getters return the stored maps as they are, or null when a map was never set.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import java.io.Serializable;
import java.util.Map;

public class DictModel implements Serializable {

    private Map<String, String> kefu;
    private Map<String, String> receive_type;
    private Map<String, String> back_reason;

    public Map<String, String> getKefu() {
        return kefu;
    }

    public void setKefu(Map<String, String> kefu) {
        this.kefu = kefu;
    }

    public Map<String, String> getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(Map<String, String> receive_type) {
        this.receive_type = receive_type;
    }

    public Map<String, String> getBack_reason() {
        return back_reason;
    }

    public void setBack_reason(Map<String, String> back_reason) {
        this.back_reason = back_reason;
    }

    @Override
    public String toString() {
        return "DictModel{" +
                "receive_type=" + receive_type +
                ", back_reason=" + back_reason +
                '}';
    }
}
