/*
 * Tests the password reset screen reached two ways, from login's link as 忘记密码 and from settings'
 * row as 修改密码. After a code is sent and a new password set, the login is cleared and settings is
 * closed. Login then refuses the old password and accepts the new one. The inherited test clock
 * drives the send-code countdown.
 */
package frame.jianting.com.carrefour.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.databinding.ActivityForgetPwdBinding;
import frame.jianting.com.carrefour.databinding.ActivityLoginBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.me.SettingActivity;

public class ForgetPwdTest extends AccountTest {

    @Test
    public void aNewPasswordFromTheSmsCodeReplacesTheOldOneAndLogsOut() {
        // login's link opens the screen as 忘记密码, settings' row as 修改密码
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ActivityLoginBinding) binding(login)).tvForgetPwd.performClick();
        assertEquals("忘记密码", next(login, ForgetPwdActivity.class).getTitle());

        login(DRIVER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(settings.getWindow().getDecorView(), "修改密码").performClick();
        ForgetPwdActivity reset = next(settings, ForgetPwdActivity.class);
        assertEquals("修改密码", reset.getTitle());
        ActivityForgetPwdBinding b = binding(reset);

        b.etPhone.setText(DRIVER);
        b.tvSendCode.performClick();
        waitUntil(() -> !b.tvSendCode.isEnabled());
        // Advancing by zero seconds runs the tick that is due at once, so the countdown shows its
        // start, 60 seconds.
        pass(0);
        assertEquals("剩余时间60秒", b.tvSendCode.getText().toString());

        // The backend keeps the last code sent to each phone, so the test types the real one.
        b.etCode.setText(backend.lastCode(DRIVER));
        b.etPwd.setText("654321");
        b.tvLogin.performClick();
        waitUntil(() -> reset.isFinishing());
        assertEquals("修改成功", latestToast());
        // An empty access token together with settings finishing means the reset logged the driver
        // out.
        assertTrue(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
        assertTrue(settings.isFinishing());

        LoginActivity again = next(reset, LoginActivity.class);
        typeAndLogin(again, DRIVER, PASSWORD);
        // The old password now fails with the same message as any wrong password.
        waitUntil(() -> "手机号或密码错误".equals(latestToast()));
        assertFalse(again.isFinishing());
        typeAndLogin(again, DRIVER, "654321");
        waitUntil(() -> again.isFinishing());
        next(again, MainActivity.class);
    }
}
