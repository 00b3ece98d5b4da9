/*
 * Caches the logged-in user's LoginModel in a static field backed by LoginPreference; saving and
 * logging out update the cache and storage together.
 */
package frame.jianting.com.carrefour.ui.login.bean;

public class LoginBiz {
    private static LoginModel loginModel;


    /**
     * 获取登录后的用户信息
     *
     * @return 登录用户model
     */
    public static LoginModel getLoginModel() {
        // After logout the reload returns a model of empty strings, not null.
        if (loginModel == null) {
            loginModel = LoginPreference.getLogin();
        }
        return loginModel;
    }

    /**
     * 保存登录后的用户信息
     *
     * @param loginModel 登录后的用户信息
     */
    public static void saveLoginModel(LoginModel loginModel) {
        LoginBiz.loginModel = loginModel;
        LoginPreference.saveLogin(loginModel);
    }

    /**
     * 登出 , 清除保存的用户信息
     */
    public static void logout() {
        loginModel = null;
        LoginPreference.logout();
    }
}
