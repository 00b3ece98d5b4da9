/*
 * Serializable holder for a single vcode string, read and written through plain accessors.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import java.io.Serializable;

public class CodeModel implements Serializable {
    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
