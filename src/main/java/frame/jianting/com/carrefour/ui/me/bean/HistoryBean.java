/*
 * Serializable holder for a month, a total and an on-time rate. Every getter returns "0" when its
 * field is null or empty, so bound views always receive a numeric string.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class HistoryBean implements Serializable{
    private String month;
    private String total;
    private String ontimeRate;

    public String getMonth() {
        return TextUtils.isEmpty(month) ? "0" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotal() {
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOntimeRate() {
        return TextUtils.isEmpty(ontimeRate) ? "0" : ontimeRate;
    }

    public void setOntimeRate(String ontimeRate) {
        this.ontimeRate = ontimeRate;
    }
}
