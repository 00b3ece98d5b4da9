/*
 * Tests the two-step phone change reached from settings. A code is sent to the old phone;
 * verifying it opens a second UpdatePhoneActivity for the new phone and its code. Success logs the
 * user out, finishes the earlier screens, and afterwards only the new phone can log in. The second
 * test checks that a wrong code keeps the first step from moving on, and that a registered phone
 * is refused when a code is asked for.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.databinding.ActivityUpdatePhoneBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.AccountTest;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;

public class UpdatePhoneTest extends AccountTest {

    /**
     * The phone the first test moves the account to, used in the later login checks.
     */
    static final String NEW_PHONE = "13900000011";

    @Test
    public void theOldPhonesCodeThenTheNewPhoneAndItsCodeChangeTheLoginPhone() {
        login(DRIVER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(settings.getWindow().getDecorView(), "修改手机号").performClick();
        UpdatePhoneActivity first = next(settings, UpdatePhoneActivity.class);
        ActivityUpdatePhoneBinding b1 = binding(first);
        b1.etPhone.setText(DRIVER);
        b1.tvSendCode.performClick();
        // The send button disables while the code countdown runs, which shows the request went
        // through.
        waitUntil(() -> !b1.tvSendCode.isEnabled());
        // lastCode reads the code the test backend issued for that phone.
        b1.etCode.setText(backend.lastCode(DRIVER));
        b1.tvLogin.performClick();

        // peekNextStartedActivity leaves the intent on the queue for next to take.
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        UpdatePhoneActivity second = next(first, UpdatePhoneActivity.class);
        ActivityUpdatePhoneBinding b2 = binding(second);
        assertEquals("新手机号", b2.tvPhoneTitle.getText().toString());
        b2.etPhone.setText(NEW_PHONE);
        b2.tvSendCode.performClick();
        waitUntil(() -> !b2.tvSendCode.isEnabled());
        b2.etCode.setText(backend.lastCode(NEW_PHONE));
        b2.tvLogin.performClick();
        waitUntil(() -> second.isFinishing());
        assertEquals("修改成功", latestToast());
        // An empty access token shows that the change logged the user out.
        assertTrue(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
        assertTrue(first.isFinishing() && settings.isFinishing());

        LoginActivity login = next(second, LoginActivity.class);
        typeAndLogin(login, DRIVER, PASSWORD);
        // The old phone no longer logs in with the same password, while the new one does.
        waitUntil(() -> "手机号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        typeAndLogin(login, NEW_PHONE, PASSWORD);
        waitUntil(() -> login.isFinishing());
        next(login, MainActivity.class);
    }

    @Test
    public void aWrongCodeForTheOldPhoneAndARegisteredNewPhoneAreRefused() {
        login(DRIVER);
        UpdatePhoneActivity first = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        ActivityUpdatePhoneBinding b1 = binding(first);
        b1.etPhone.setText(DRIVER);
        b1.tvSendCode.performClick();
        waitUntil(() -> !b1.tvSendCode.isEnabled());
        String code = backend.lastCode(DRIVER);
        // The wrong code keeps the first five characters and changes the last: for example 123450
        // becomes 123451 and 123457 becomes 123450, so it never equals the code.
        b1.etCode.setText(code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        b1.tvLogin.performClick();
        waitUntil(() -> "验证码错误".equals(latestToast()));
        // No second screen was started after the refused code.
        assertNull(shadowOf(first).getNextStartedActivity());

        b1.etCode.setText(code);
        b1.tvLogin.performClick();
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        UpdatePhoneActivity second = next(first, UpdatePhoneActivity.class);
        ActivityUpdatePhoneBinding b2 = binding(second);
        // DRIVER_UNDER_AUDIT is already registered, so asking for a code for it as the new phone
        // is refused.
        b2.etPhone.setText(DRIVER_UNDER_AUDIT);
        b2.tvSendCode.performClick();
        waitUntil(() -> "该手机号已注册".equals(latestToast()));
        // The send button stays enabled because no countdown started.
        assertTrue(b2.tvSendCode.isEnabled());
        // A refused change keeps the user logged in.
        assertFalse(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
    }
}
