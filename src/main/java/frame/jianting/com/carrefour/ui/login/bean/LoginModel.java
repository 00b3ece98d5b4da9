/*
 * Serializable holder of the login tokens, the user id and the MQTT credentials. The setters store
 * values as given, and each getter maps null or empty to "", so callers such as the request
 * headers never see null.
 */
package frame.jianting.com.carrefour.ui.login.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 登录(及刷新token)接口返回的用户登录信息, 由 LoginPreference 保存在本地。
 * Getters return "" for null or empty, so a logged-out model reads as empty strings.
 */
public class LoginModel implements Serializable {

    private String accessToken;
    private String refreshToken;
    private String userId;
    private String mqUser;//MQTT 用户名
    private String mqPwd;//MQTT 密码

    public String getAccessToken() {
        // TextUtils.isEmpty treats null and "" alike, so a null token reads as "".
        return TextUtils.isEmpty(accessToken) ? "" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        // Null is accepted here; the getter hides it.
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return TextUtils.isEmpty(refreshToken) ? "" : refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMqUser() {
        return TextUtils.isEmpty(mqUser) ? "" : mqUser;
    }

    public void setMqUser(String mqUser) {
        this.mqUser = mqUser;
    }

    public String getMqPwd() {
        return TextUtils.isEmpty(mqPwd) ? "" : mqPwd;
    }

    public void setMqPwd(String mqPwd) {
        this.mqPwd = mqPwd;
    }
}
