/*
 * Serializable income record whose getters add display prefixes; only getDay returns its field
 * unchanged.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class IncomeListModel implements Serializable{
    private String commission;
    private String day;
    private String orderAmount;
    private String orderNo;

    public String getOrderNo() {
        // The order-number label is always returned; a null or empty number leaves just the
        // prefix.
        return "订单号:"+(TextUtils.isEmpty(orderNo) ? "":orderNo);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getOrderAmount() {
        return "订单数"+(TextUtils.isEmpty(orderAmount) ? "0":orderAmount);
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCommission() {
        // Always prefixed with "+": "12.5" becomes "+12.5", and null or empty becomes "+0".
        return "+"+(TextUtils.isEmpty(commission) ? "0":commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
