/*
 * Reads and writes login tokens and user profile fields as entries in one SharedPreferences store
 * obtained from SharedPreferencesUtils. The save methods write every field of their model in one
 * editor and commit it, returning commit's result. The getters build a fresh model each time,
 * using an empty string or 0 for any key never written. The key names are shared by writer and
 * reader, so a key renamed in one method must be renamed in the other.
 */
package frame.jianting.com.carrefour.ui.login.bean;

import android.content.SharedPreferences;

import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class LoginPreference {
    /**
     * 保存用户登录数据
     */
    public static boolean saveLogin(LoginModel loginModel) {
        // Commit writes synchronously and returns false if the write fails, so a caller can check
        // the result before going on.
        SharedPreferences user_sharedPreference = SharedPreferencesUtils.getLoginSharedPreferences();
        SharedPreferences.Editor editor = user_sharedPreference.edit();
        // These five keys must match those read in getLogin and blanked in logout.
        editor.putString("accessToken", loginModel.getAccessToken());
        editor.putString("refreshToken", loginModel.getRefreshToken());
        editor.putString("mqUser", loginModel.getMqUser());
        editor.putString("mqPwd", loginModel.getMqPwd());
        editor.putString("userId", loginModel.getUserId());
        return editor.commit();
    }

    /**
     * 获取用户登录信息
     */
    public static LoginModel getLogin() {
        SharedPreferences user_sharedPreference = SharedPreferencesUtils.getLoginSharedPreferences();
        // A missing key reads as an empty string, so a user who never logged in gets a model of
        // empty fields rather than null.
        String accessToken = user_sharedPreference.getString("accessToken", "");
        String refreshToken = user_sharedPreference.getString("refreshToken", "");
        String mqUser = user_sharedPreference.getString("mqUser", "");
        String mqPwd = user_sharedPreference.getString("mqPwd", "");
        String userId = user_sharedPreference.getString("userId", "");
        LoginModel loginModel=new LoginModel();
        loginModel.setAccessToken(accessToken);
        loginModel.setRefreshToken(refreshToken);
        loginModel.setMqUser(mqUser);
        loginModel.setMqPwd(mqPwd);
        loginModel.setUserId(userId);
        return loginModel;
    }


    /**
     * 清除登录数据
     */
    public static boolean logout() {
        // Blanks the five login keys instead of removing them; getLogin reads either case back as
        // empty strings. The profile keys written by saveUserInfoModel are left as they are.
        SharedPreferences user_sharedPreference = SharedPreferencesUtils.getLoginSharedPreferences();
        SharedPreferences.Editor editor = user_sharedPreference.edit();
        editor.putString("accessToken", "");
        editor.putString("refreshToken", "");
        editor.putString("mqUser", "");
        editor.putString("mqPwd", "");
        editor.putString("userId", "");
        return editor.commit();
    }

    /**
     * 保存用户信息
     */
    public static boolean saveUserInfoModel(UserInfoModel userInfoModel) {
        // Shares the store with the login keys but uses its own key names, so saving a profile
        // leaves the tokens untouched.
        SharedPreferences user_sharedPreference = SharedPreferencesUtils.getLoginSharedPreferences();
        SharedPreferences.Editor editor = user_sharedPreference.edit();
        editor.putString("phone", userInfoModel.getPhone());
        editor.putString("realName", userInfoModel.getRealName());
        editor.putString("headIcon", userInfoModel.getHeadIcon());
        editor.putString("area", userInfoModel.getArea());
        editor.putString("deliveryMode", userInfoModel.getDeliveryMode());
        editor.putString("employeeId", userInfoModel.getEmployeeId());
        // level and auditStatus are stored as ints and must be read back with getInt, as
        // getUserInfoModel does.
        editor.putInt("level", userInfoModel.getLevel());
        editor.putInt("auditStatus", userInfoModel.getAuditStatus());
        return editor.commit();
    }

    /**
     * Rebuilds a UserInfoModel from the stored profile keys, giving empty strings and 0 for
     * anything never saved.
     */
    public static UserInfoModel getUserInfoModel() {
        SharedPreferences user_sharedPreference = SharedPreferencesUtils.getLoginSharedPreferences();
        String phone = user_sharedPreference.getString("phone", "");
        String realName = user_sharedPreference.getString("realName", "");
        String headIcon = user_sharedPreference.getString("headIcon", "");
        String area = user_sharedPreference.getString("area", "");
        String deliveryMode = user_sharedPreference.getString("deliveryMode", "");
        String employeeId = user_sharedPreference.getString("employeeId", "");
        int level = user_sharedPreference.getInt("level", 0);
        int auditStatus = user_sharedPreference.getInt("auditStatus", 0);
        UserInfoModel userInfoModel=new UserInfoModel();
        userInfoModel.setPhone(phone);
        userInfoModel.setRealName(realName);
        userInfoModel.setHeadIcon(headIcon);
        userInfoModel.setArea(area);
        userInfoModel.setDeliveryMode(deliveryMode);
        userInfoModel.setEmployeeId(employeeId);
        userInfoModel.setLevel(level);
        userInfoModel.setAuditStatus(auditStatus);
        return userInfoModel;
    }
}
