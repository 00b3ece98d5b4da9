/*
 * Serializable bean holding one kefu string behind a getter and setter.
 */
package frame.jianting.com.carrefour.ui.orader.bean;

import java.io.Serializable;

public class KefuModel implements Serializable {
    private String kefu;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }
}
