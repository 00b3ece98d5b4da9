/*
 * Serializable order-history row that turns raw fields into display text. getOraderStatusNo
 * exposes the raw status code, which HistoryOraderAdapter uses to pick the label colours.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import frame.jianting.com.carrefour.usage.utils.DateUtil;

import java.io.Serializable;

public class HistoryOraderModel implements Serializable{
    private String orderNo;
    private String lastTime;
    private String orderStatus;
    private String oraderStatusNo;

    public String getOrderNo() {
        return TextUtils.isEmpty(orderNo) ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLastTime() {
        // A non-empty raw lastTime is passed to DateUtil.getStrTime and rendered as MM/dd
        // HH:mm:ss; null or empty gives "".
        return TextUtils.isEmpty(lastTime) ? "" : DateUtil.getStrTime(lastTime,"MM/dd HH:mm:ss");
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getOrderStatus() {
        // Codes 10, 20, 30, 40, 50, 60, 90 and 99 map to fixed Chinese status labels. Any other
        // non-empty code is returned unchanged, and null or empty gives "".
        return "10".equals(orderStatus) ? "待抢单" : ("20".equals(orderStatus) ? "抢单中" : ("30".equals(orderStatus) ? "待拣货"
                : ("40".equals(orderStatus) ? "待提货" : ("50".equals(orderStatus) ? "送货中" : ("60".equals(orderStatus) ? "已送达":
                ("99".equals(orderStatus) ? "已关闭" : ("90".equals(orderStatus) ? "已退单" : (TextUtils.isEmpty(orderStatus) ? "" : orderStatus))))))));
    }


    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOraderStatusNo(){
        return orderStatus;
    }
}
