/*
 * Serializable income summary: three amount getters return yen-prefixed display strings, and
 * incomeTrend holds the per-day entries that IncomeAdapter plots on its chart.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IncomeViewModel implements Serializable{
    private String sameMonth;
    private String outstanding;
    private String history;
    private ArrayList<IncomeTrend> incomeTrend;

    /**
     * Lazily replaces a null list with an empty one, so callers such as IncomeAdapter can iterate
     * without a null check. Later calls return that same list.
     */
    public ArrayList<IncomeTrend> getIncomeTrend() {
        if (incomeTrend == null){
            incomeTrend = new ArrayList<>();
        }
        return incomeTrend;
    }

    public void setIncomeTrend(ArrayList<IncomeTrend> incomeTrend) {
        this.incomeTrend = incomeTrend;
    }

    public String getSameMonth() {
        // Prefixes the yen sign, so "30" becomes "￥30" and null or empty becomes "￥0". The other
        // amount getters follow the same rule.
        return TextUtils.isEmpty(sameMonth) ? "￥0" : "￥"+sameMonth;
    }

    public void setSameMonth(String sameMonth) {
        this.sameMonth = sameMonth;
    }

    public String getOutstanding() {
        return TextUtils.isEmpty(outstanding) ? "￥0" : "￥"+outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getHistory() {
        return TextUtils.isEmpty(history) ? "￥0" : "￥"+history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    /**
     * One day's raw trend values with no defaults. IncomeAdapter matches day against yyyy-MM-dd
     * strings and parses commission as a number.
     */
    public class IncomeTrend implements Serializable{
        private String day;
        private String commission;
        private String orderAmount;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }
    }
}
