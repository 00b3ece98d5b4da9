/*
 * Serializable user profile. Most string getters return "" for null or empty fields, so bound
 * views never receive null. getAreaName returns its stored value unchanged. The delivery-mode
 * label is computed from deliveryMode rather than from the stored deliveryModeName.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfoModel implements Serializable{

    /**
     * A plain int, so it defaults to 0 when never set.
     */
    private int auditStatus;
    private String phone;
    private String realName;
    private String headIcon;
    private String area;
    private String areaName;
    private String deliveryMode;
    private String deliveryModeName;
    private String employeeId;
    private int level; //会员等级
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return TextUtils.isEmpty(realName) ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadIcon() {
        return TextUtils.isEmpty(headIcon) ? "" : headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getArea() {
        return TextUtils.isEmpty(area) ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDeliveryMode() {
        return TextUtils.isEmpty(deliveryMode) ? "" : deliveryMode;
    }

    public String getAreaName() {
        // Unlike the other string getters, this returns the stored value as is, which can be null.
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeliveryModeName() {
        // "2" gives the driving label; "1", any other code, empty or null all give the riding
        // label. setDeliveryModeName has no effect on this result.
        return "1".equals(deliveryMode) ? "骑行" : ("2".equals(deliveryMode) ? "驾车" : "骑行");
    }

    public void setDeliveryModeName(String deliveryModeName) {
        this.deliveryModeName = deliveryModeName;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getEmployeeId() {
        return TextUtils.isEmpty(employeeId)?"" : employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // The text includes phone, name, icon, area, delivery mode, employee id and level, and
        // leaves out auditStatus, areaName and deliveryModeName.
        return "UserInfoModel{" +
                "phone='" + phone + '\'' +
                ", realName='" + realName + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", area='" + area + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
