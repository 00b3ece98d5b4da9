/*
 * Covers app start-up through WelcomeActivity. With no stored login, it finishes and opens the
 * login screen. With a stored login, it opens the main screen, whose bottom tabs switch the pager
 * and recolour their labels, and whose back key needs two presses to exit.
 */
package frame.jianting.com.carrefour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityMainBinding;
import frame.jianting.com.carrefour.ui.login.LoginActivity;

public class StartTest extends AppTest {

    @Test
    public void withNoTokenTheLauncherOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen has already finished by the end of setup.
        assertTrue(welcome.isFinishing());
        LoginActivity login = next(welcome, LoginActivity.class);
        // what the first screen shows (the README's start command prints it)
        String texts = texts(login.getWindow().getDecorView());
        System.out.println("First screen: " + login.getClass().getSimpleName() + " " + texts);
        assertTrue(texts.contains("登录"));
    }

    @Test
    public void withATokenTheLauncherOpensMainWithTabsAndDoubleBackExit() {
        login(DRIVER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        ActivityMainBinding binding = binding(main);
        assertEquals(3, binding.viewpage.getAdapter().getCount());

        binding.tabBottom.llyIdTabOrader.performClick();
        // The order tab is page 1 of the three. The chosen tab's label takes the primary colour
        // and the others turn grey.
        assertEquals(1, binding.viewpage.getCurrentItem());
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int grey = main.getResources().getColor(R.color.color_999);
        assertEquals(primary, binding.tabBottom.tvOrader.getCurrentTextColor());
        assertEquals(grey, binding.tabBottom.tvHome.getCurrentTextColor());

        // The first back press only shows the exit hint. The second press, straight after,
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再次点击退出应用", latestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
