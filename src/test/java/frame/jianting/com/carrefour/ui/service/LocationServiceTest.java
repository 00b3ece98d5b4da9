/*
 * Checks LocationService, which takes position fixes, stores the latest in App.AppLocation and,
 * while a driver is logged in, publishes it over MQTT, where the backend records it. The first
 * test follows two fixes to the backend. The second shows that a failed fix leaves the stored
 * position alone, and that a fix taken after logout is stored but never published.
 */
package frame.jianting.com.carrefour.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.service.LocationService;

public class LocationServiceTest extends AppTest {

    @Test
    public void eachFixWhileLoggedInReachesTheBrokerAndIsKept() throws Exception {
        String userId = login(DRIVER).getUserId();
        MQTTServiceTest.startMqtt(userId);
        standAt(31.2, 121.4);
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        // Advancing the main looper ten seconds lets the service take its first fix; the backend
        // receives it on another thread, hence the polling wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> backend.lastPosition(userId) != null);
        // The backend keeps a payload that joins the id, the latitude and the longitude with '#'.
        assertEquals("u1#31.2#121.4", backend.lastPosition(userId));
        assertEquals(31.2, App.getInstance().AppLocation.latitude, 0);
        assertEquals(121.4, App.getInstance().AppLocation.longitude, 0);

        // the driver moves: the next fix, 10 s later, reports the new place
        standAt(31.25, 121.45);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> "u1#31.25#121.45".equals(backend.lastPosition(userId)));
        assertEquals(121.45, App.getInstance().AppLocation.longitude, 0);
    }

    @Test
    public void aFailedFixKeepsTheLastPositionAndLoggedOutNothingIsPublished() throws Exception {
        String userId = login(DRIVER).getUserId();
        Application app = RuntimeEnvironment.getApplication();
        MQTTServiceTest.startMqtt(userId);
        standAt(31.2, 121.4);
        // In AMapLocationClient, denying fine location drops GPS and passive from the providers it
        // may use.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        frame.jianting.com.carrefour.network.location.bean.Location last = new frame.jianting.com.carrefour.network.location.bean.Location();
        // A fresh Location object lets assertSame tell whether any fix replaced it.
        App.getInstance().AppLocation = last;
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        // no location permission: the fix fails, the last position stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // idle() runs the delivery that the client posts to the main handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(last, App.getInstance().AppLocation);

        // logged out: the fix is kept, but not sent
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginBiz.logout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A changed AppLocation proves a fix arrived after logout; the half-second sleep leaves
        // time for any publish to reach the backend before the test asserts that none did.
        waitUntil(() -> App.getInstance().AppLocation != last);
        Thread.sleep(500);
        assertNull(backend.lastPosition(userId));
    }
}
