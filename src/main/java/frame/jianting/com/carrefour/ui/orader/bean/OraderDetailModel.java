package frame.jianting.com.carrefour.ui.orader.bean;

import android.text.TextUtils;

import frame.jianting.com.carrefour.usage.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情. Passed between screens as a Serializable extra. Status fields are the raw codes. Time
 * fields arrive as epoch milliseconds in a string and are read formatted as yyyy-MM-dd HH:mm; text
 * getters return "" for null or empty.
 */
public class OraderDetailModel implements Serializable {
    private String orderNo;//订单号
    private String waterNo;//流水号
    private String orderStatus;//订单状态 10-待抢单、20-抢单中、30-待拣货、40-待提货、50-送货中、60-已送达、99-已关闭、90-已退单
    private String userOrderStatus;//当前配送员看到的订单状态, 取值同 orderStatus, 9 表示只能查看
    private String orderType;//订单类型
    private String weight;//重量
    private String commission;//佣金
    private String limitDistance;//可接单的最远距离(公里)
    private String remark;//备注
    private String kefu;//客服电话, 申请退单时有值则先提示呼叫
    private String scheduledTime;//预约送达时间
    private String deliveryTime;//开始配送时间
    private String arriveTime;//送达时间
    private String closeTime;//关闭时间
    private String backTime;//退单时间
    private String storeName;//门店名称
    private String storeAddress;//门店地址
    private String storeContactPerson;//门店联系人
    private String storeContact;//门店联系电话
    private String storeRemark;//门店备注
    private double storeLat;//门店纬度
    private double storeLng;//门店经度
    private String receiverName;//收货人
    private String receiverPhone;//收货人电话
    private String receiverAddress;//收货地址
    private double receiverLat;//收货纬度
    private double receiverLng;//收货经度
    private List<DetailsBean> details;//商品清单

    public String getOrderNo() {
        return TextUtils.isEmpty(orderNo) ? "" : orderNo;
    }

    public String getWaterNo() {
        return TextUtils.isEmpty(waterNo) ? "" : waterNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUserOrderStatus() {
        return userOrderStatus;
    }

    public String getOrderType() {
        return TextUtils.isEmpty(orderType) ? "" : orderType;
    }

    public String getWeight() {
        return TextUtils.isEmpty(weight) ? "" : weight;
    }

    public String getCommission() {
        return TextUtils.isEmpty(commission) ? "" : commission;
    }

    public String getLimitDistance() {
        return limitDistance;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public String getKefu() {
        return kefu;
    }

    public String getScheduledTime() {
        return TextUtils.isEmpty(scheduledTime) ? "" : DateUtil.getStrTime(scheduledTime, "yyyy-MM-dd HH:mm");
    }

    public String getDeliveryTime() {
        return TextUtils.isEmpty(deliveryTime) ? "" : DateUtil.getStrTime(deliveryTime, "yyyy-MM-dd HH:mm");
    }

    public String getArriveTime() {
        return TextUtils.isEmpty(arriveTime) ? "" : DateUtil.getStrTime(arriveTime, "yyyy-MM-dd HH:mm");
    }

    public String getCloseTime() {
        return TextUtils.isEmpty(closeTime) ? "" : DateUtil.getStrTime(closeTime, "yyyy-MM-dd HH:mm");
    }

    public String getBackTime() {
        return TextUtils.isEmpty(backTime) ? "" : DateUtil.getStrTime(backTime, "yyyy-MM-dd HH:mm");
    }

    public String getStoreName() {
        return TextUtils.isEmpty(storeName) ? "" : storeName;
    }

    public String getStoreAddress() {
        return TextUtils.isEmpty(storeAddress) ? "" : storeAddress;
    }

    public String getStoreContactPerson() {
        return TextUtils.isEmpty(storeContactPerson) ? "" : storeContactPerson;
    }

    public String getStoreContact() {
        return TextUtils.isEmpty(storeContact) ? "" : storeContact;
    }

    public String getStoreRemark() {
        return TextUtils.isEmpty(storeRemark) ? "" : storeRemark;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLng() {
        return storeLng;
    }

    public String getReceiverName() {
        return TextUtils.isEmpty(receiverName) ? "" : receiverName;
    }

    public String getReceiverPhone() {
        return TextUtils.isEmpty(receiverPhone) ? "" : receiverPhone;
    }

    public String getReceiverAddress() {
        return TextUtils.isEmpty(receiverAddress) ? "" : receiverAddress;
    }

    public double getReceiverLat() {
        return receiverLat;
    }

    public double getReceiverLng() {
        return receiverLng;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * 商品: name, barcode and amount. InspectionActivity counts amount down as items are scanned
     * and sends packs of these as JSON, so the field names are those of the backend.
     */
    public static class DetailsBean implements Serializable {
        private String name;//商品名称
        private String barcode;//商品条码
        private int amount;//数量

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
