/*
 * Checks how the app's network layer reacts when the backend treats the stored access token as
 * expired. Each test logs in the seed driver, expires tokens on the backend and builds a screen
 * whose loading fires authenticated requests. It then waits on the main looper until the screen
 * shows data or finishes. The cases are a successful refresh with retry, a refused refresh that
 * logs out, and several requests from one screen failing together.
 */
package frame.jianting.com.carrefour.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.me.MessageActivity;
import frame.jianting.com.carrefour.ui.orader.OraderFragment;

public class TokenRefreshTest extends AppTest {

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() {
        LoginModel first = login(DRIVER);
        backend.expireAccessTokens();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        FragmentHomeBinding b = binding(messages);
        waitUntil(() -> b.refreshView.getAdapter() != null);

        // The refresh must replace both tokens in the stored login while keeping the user id and
        // MQTT user from the first login.
        LoginModel now = LoginBiz.getLoginModel();
        assertNotEquals(first.getAccessToken(), now.getAccessToken());
        assertNotEquals(first.getRefreshToken(), now.getRefreshToken());
        assertEquals(first.getUserId(), now.getUserId());
        assertEquals(first.getMqUser(), now.getMqUser());
        int shown = ((BaseRecyclerViewAdapter<?>) b.refreshView.getAdapter()).getData().size();
        // The retried request must have loaded the whole first page, compared against a fresh
        // request made with the refreshed token.
        assertEquals(api().getMessage(0, 10).blockingFirst().getDat().size(), shown);
        assertTrue(shown > 0);
    }

    @Test
    public void aRefusedRefreshLogsOutToTheLoginScreen() {
        LoginModel loginModel = login(DRIVER);
        // A refresh token the backend does not know makes the refresh fail.
        loginModel.setRefreshToken("unknown");
        LoginBiz.saveLoginModel(loginModel);
        backend.expireAccessTokens();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitUntil(() -> messages.isFinishing());

        assertEquals("登录已失效，请重新登录", latestToast());
        // Logging out clears both tokens, and next asserts that the login screen is the activity
        // started.
        assertTrue(TextUtils.isEmpty(LoginBiz.getLoginModel().getAccessToken()));
        assertTrue(TextUtils.isEmpty(LoginBiz.getLoginModel().getRefreshToken()));
        next(messages, LoginActivity.class);
    }

    @Test
    public void theMainScreensRequestsExpiringTogetherAreAllRefreshedWithoutLoggingOut() {
        login(DRIVER);
        backend.expireAccessTokens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = binding(fragment(main, MeFragment.class));
        FragmentHomeBinding mine = binding(fragment(main, OraderFragment.class));
        // The "me" tab's name and the order tab's list come from separate requests, so both must
        // have completed.
        waitUntil(() -> me.tvName.getText().length() > 0 && mine.refreshView.getAdapter() != null);

        assertFalse(main.isFinishing());
        // No screen was started, so none of the concurrent refreshes fell back to login. The final
        // call confirms the stored token is still accepted.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(200, api().getUserInfo().blockingFirst().getCode());
    }
}
