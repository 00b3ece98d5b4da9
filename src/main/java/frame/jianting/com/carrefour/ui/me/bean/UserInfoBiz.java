/*
 * Keeps the current UserInfoModel in a static field backed by LoginPreference. The first get loads
 * the model from the preference, and save updates both the cache and the preference.
 */
package frame.jianting.com.carrefour.ui.me.bean;

import frame.jianting.com.carrefour.ui.login.bean.LoginPreference;

public class UserInfoBiz {
    private static UserInfoModel userInfoModel;

    public static UserInfoModel getUserInfoModel() {
        // Only a null cache triggers a load, so after a successful load, later reads are served
        // from memory until saveUserInfoModel replaces the model.
        if (userInfoModel == null) {
            userInfoModel = LoginPreference.getUserInfoModel();
        }
        return userInfoModel;
    }

    public static void saveUserInfoModel(UserInfoModel userInfoModel) {
        UserInfoBiz.userInfoModel = userInfoModel;
        LoginPreference.saveUserInfoModel(userInfoModel);
    }
}
