/*
 * Chooses the first screen from the stored login as soon as the activity is created, without
 * waiting on any network call.
 */
package frame.jianting.com.carrefour.ui;

import android.os.Bundle;
import android.text.TextUtils;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityWelcomeBinding;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;

/**
 * 启动页: opens the login screen when no access token is stored, the main screen otherwise, and
 * closes itself.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        hideToolBar();
        showContentView();
        // getAccessToken returns "" for a missing token, so a null token and an empty one both
        // lead to login.
        if (TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken())) {
            LoginActivity.toLoginActivity(this);
        } else {
            MainActivity.toMainActivity(this);
        }
        // Finished right after the next screen starts, so Back never returns here.
        finish();
    }
}
