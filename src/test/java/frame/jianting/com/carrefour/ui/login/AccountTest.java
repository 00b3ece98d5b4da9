package frame.jianting.com.carrefour.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.databinding.ActivityLoginBinding;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Helpers of the account tests (login, register, password, phone, start-up data). */
public abstract class AccountTest extends AppTest {

    /** the clock of the send-code countdowns (Observable.interval runs on the computation scheduler) */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void dropTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** lets the countdown's clock run on and shows its ticks */
    protected void pass(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** types phone and password on the login screen and taps 登录 */
    public static void typeAndLogin(LoginActivity login, String phone, String password) {
        ActivityLoginBinding binding = binding(login);
        binding.etPhone.setText(phone);
        binding.etPwd.setText(password);
        binding.tvLogin.performClick();
    }
}
