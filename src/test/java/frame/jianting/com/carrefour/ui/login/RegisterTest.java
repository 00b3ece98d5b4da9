/*
 * Tests registration of a driver. In the first test a new phone gets a code and the button counts
 * down and recovers. An ID number is refused and corrected, an ID photo is uploaded and a region
 * picked. The account then logs in and shows as under audit on the me tab. In the second test a
 * registered phone gets no code, and an unreadable photo fails upload and is dropped. The
 * inherited test clock drives the countdown.
 */
package frame.jianting.com.carrefour.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityLoginBinding;
import frame.jianting.com.carrefour.databinding.ActivityRegisteredBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CitySelectorDialog;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class RegisterTest extends AccountTest {

    /**
     * A phone not in the seed, so it can be registered.
     */
    static final String NEW_PHONE = "13900000009";

    @Test
    public void aNewDriverRegistersLogsInAndIsUnderAudit() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding loginBinding = binding(login);
        loginBinding.tvReg.performClick();
        RegisteredActivity reg = next(login, RegisteredActivity.class);
        ActivityRegisteredBinding b = binding(reg);
        assertEquals("注册", reg.getTitle());

        // send code: the button counts down for 60 s and comes back
        b.etPhone.setText(NEW_PHONE);
        b.tvSendCode.performClick();
        waitUntil(() -> "验证码已发送".equals(latestToast()));
        // Traced on the test clock: after 0 s it shows 60, after 59 more s it shows 1, and after
        // one more second it is back to its label and enabled.
        pass(0);
        assertEquals("剩余时间60秒", b.tvSendCode.getText().toString());
        assertFalse(b.tvSendCode.isEnabled());
        pass(59);
        assertEquals("剩余时间1秒", b.tvSendCode.getText().toString());
        assertFalse(b.tvSendCode.isEnabled());
        pass(1);
        assertEquals("发送验证码", b.tvSendCode.getText().toString());
        assertTrue(b.tvSendCode.isEnabled());

        b.etCode.setText(backend.lastCode(NEW_PHONE));
        b.etPwd.setText("abc123");
        b.etName.setText("王五");
        b.etIdcard.setText("320508199003071238");
        b.tvReg.performClick();
        // This ID number is refused; the next differs only in its last character and is accepted.
        assertEquals("请输入正确的身份证号", latestToast());
        b.etIdcard.setText("320508199003071239");

        // ID-card photo: 相册 in the choice dialog, the picker's grid, upload
        b.imgIdcard.performClick();
        // choose(1) taps the second option of the choice dialog and returns its text.
        assertEquals("相册", choose(1));
        pick(reg, picture("idcard.png"));
        // The loading dialog is gone once the upload has finished, whatever its result, so the
        // failure toast is checked after it.
        waitUntil(() -> reg.getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null);
        assertFalse("图片上传失败".equals(latestToast()));

        // region: the city dialog's first province, city and district
        waitUntil(() -> SharedPreferencesUtils.getCityData(reg) != null);
        b.tvRegion.performClick();
        CitySelectorDialog cities = (CitySelectorDialog) ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes each wheel's first entry, which joins into the text
        // checked below.
        cities.findViewById(R.id.tv_confirm).performClick();
        assertEquals("上海市上海市黄浦区", b.tvRegion.getText().toString());
        assertFalse(cities.isShowing());

        b.etId.setText("E9009");
        b.tvReg.performClick();
        waitUntil(() -> reg.isFinishing());
        assertEquals("注册成功，请等待审核", latestToast());

        // the new account logs in; its profile (me tab) shows it under audit
        typeAndLogin(login, NEW_PHONE, "abc123");
        waitUntil(() -> login.isFinishing());
        MainActivity main = next(login, MainActivity.class);
        FragmentMeBinding meBinding = binding(fragment(main, MeFragment.class));
        // the cached copy shows first; the backend's profile follows
        waitUntil(() -> "王五".equals(meBinding.tvName.getText().toString()));
        assertEquals("审核中", meBinding.tvStatus.getText().toString());
        // The work number is shown after the work_id string as its prefix.
        assertEquals(main.getString(R.string.work_id) + "E9009", meBinding.tvWorkNumber.getText().toString());
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndAnUnreadablePhotoIsNotUploaded() throws Exception {
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        ActivityRegisteredBinding b = binding(reg);
        b.etPhone.setText(DRIVER);
        b.tvSendCode.performClick();
        waitUntil(() -> "该手机号已注册".equals(latestToast()));
        // After the refusal no countdown runs, so a tick later the button is still enabled with
        // its label.
        pass(1);
        assertTrue(b.tvSendCode.isEnabled());
        assertEquals("发送验证码", b.tvSendCode.getText().toString());

        b.etPhone.setText(NEW_PHONE);
        b.etPwd.setText("abc123");
        b.etCode.setText("123456");
        b.etName.setText("王五");
        b.etIdcard.setText("320508199003071239");
        b.imgIdcard.performClick();
        choose(1);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // what is no picture does not decode
        File broken = picture("broken.jpg");
        // Text written into a .jpg file cannot decode now that invalid image data is not allowed.
        Files.write(broken.toPath(), "not a picture".getBytes("UTF-8"));
        pick(reg, broken);
        waitUntil(() -> "图片上传失败".equals(latestToast()));
        b.tvReg.performClick();
        // With the failed photo gone, registration is refused for the missing photo before any
        // request.
        assertEquals("请上传手持身份证照", latestToast());
        // the failed photo is dropped: a tap offers 拍照 / 相册 again, not its preview
        b.imgIdcard.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing());
        // No picker or camera was started, so the tap only opened the choice dialog again.
        assertNull(shadowOf(reg).getNextStartedActivityForResult());
    }
}
