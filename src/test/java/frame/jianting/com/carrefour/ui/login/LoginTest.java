/*
 * Tests the login screen: valid phone and password store a token and user id and open
 * MainActivity. Empty or malformed input and a wrong password are refused with toasts, and no
 * token is stored and no activity is started.
 */
package frame.jianting.com.carrefour.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;

public class LoginTest extends AccountTest {

    @Test
    public void phoneAndPasswordLandOnTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(login, DRIVER, PASSWORD);
        waitUntil(() -> login.isFinishing());

        assertFalse(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
        // "u1" is the seeded user id of DRIVER.
        assertEquals("u1", LoginBiz.getLoginModel().getUserId());
        next(login, MainActivity.class);
    }

    @Test
    public void emptyOrMalformedInputAndAWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeAndLogin(login, "", PASSWORD);
        // These checks run before any request, so the toast is read right away without a wait.
        assertEquals("请输入手机号码", latestToast());
        // Ten digits, one short of a phone number, is refused as malformed.
        typeAndLogin(login, "1380000000", PASSWORD);
        assertEquals("请输入正确的手机号码", latestToast());
        typeAndLogin(login, DRIVER, "");
        assertEquals("请输入密码", latestToast());

        typeAndLogin(login, DRIVER, "654321");
        waitUntil(() -> "手机号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        // Null here means the refused login started no activity, so it stayed on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
    }
}
