/*
 * Checks the route map on the order detail, MapActivity and NavigationActivity by reading back
 * what was drawn on the AMap: the polylines through reflection and the views of the info window.
 * readUserInfo() must run before a screen opens, so the stored user info carries the delivery mode
 * that selects riding or driving speed. The start point depends on the order's state: the driver's
 * fix (set by standAt) before pickup, the store after it. With location refused, a toast replaces
 * the route. Coordinates are compared as "lat,lng" strings with four decimals, the form lines()
 * produces.
 */
package frame.jianting.com.carrefour.ui.orader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityNavigationBinding;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentMapBinding;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;

/** Route map of the order detail, the map screen and navigation (positions from LocationManager). */
public class OrderMapTest extends AppTest {

    /** the driver's position and the seed's points (stubs/backend/data.json) */
    public static final String ME = "31.2000,121.3900";
    /**
     * Written in the same four-decimal form that lines() prints, so the expected lines are built
     * by plain string concatenation.
     */
    public static final String STORE_S1 = "31.1956,121.3972";
    public static final String RECEIVER_11 = "31.2010,121.4020";
    public static final String RECEIVER_14 = "31.2130,121.3960";

    @Test
    public void detailMapRidesForModeOneAndDrivesOtherwise() {
        login(DRIVER);
        readUserInfo(); // the seed driver rides (deliveryMode "1")
        OraderDetailActivity detail = OrderDetailTest.open("CF170011", false, false, null);
        ActivityOraderDetailBinding binding = binding(detail);
        // The distance text appears only after the route is computed, so the wait is on non-empty
        // text.
        waitUntil(() -> binding.tvTime.getText().length() > 0);
        // 754 m store -> customer; riding at 15 km/h takes 181 s
        assertEquals("754米   3分钟", binding.tvTime.getText().toString());
        assertEquals("[[" + STORE_S1 + ", " + RECEIVER_11 + "]]", lines(mapIn(detail, R.id.lly_map)).toString());
        assertEquals("上海市长宁区水城南路268号", infoWindowTitle(detail, R.id.lly_map)); // not picked up: the store

        // Changes the delivery mode to "2" on the backend. The second readUserInfo refreshes the
        // stored copy; without it the detail would still use riding speed.
        api().putEditUserInfo("", "", "2").blockingFirst();
        readUserInfo();
        OraderDetailActivity driving = OrderDetailTest.open("CF170011", false, false, null);
        ActivityOraderDetailBinding drivingBinding = binding(driving);
        waitUntil(() -> drivingBinding.tvTime.getText().length() > 0);
        // driving at 40 km/h takes 68 s
        assertEquals("754米   1分钟", drivingBinding.tvTime.getText().toString());
        // The route itself is unchanged; only the time depends on the mode.
        assertEquals("[[" + STORE_S1 + ", " + RECEIVER_11 + "]]", lines(mapIn(driving, R.id.lly_map)).toString());
    }

    @Test
    public void mapScreenGoesToTheStoreBeforePickupAndFromStoreToCustomerAfter() {
        login(DRIVER);
        readUserInfo();
        // standAt(31.2, 121.39) becomes ME once lines() formats it to four decimals.
        standAt(31.2, 121.39); // ME
        MapActivity toStore = tapNavigate(OrderDetailTest.open("CF170011", false, false, null)); // 待拣货
        waitUntil(() -> !lines(mapIn(toStore, R.id.lly_content)).isEmpty());
        assertEquals("[[" + ME + ", " + STORE_S1 + "]]", lines(mapIn(toStore, R.id.lly_content)).toString());
        assertEquals("上海市长宁区水城南路268号", infoWindowTitle(toStore, R.id.lly_content));

        // On a delivering order the line starts at the store, not at the driver's fix, and ends at
        // receiver 14.
        MapActivity toCustomer = tapNavigate(OrderDetailTest.open("CF170014", false, false, null)); // 送货中
        waitUntil(() -> !lines(mapIn(toCustomer, R.id.lly_content)).isEmpty());
        assertEquals("[[" + STORE_S1 + ", " + RECEIVER_14 + "]]", lines(mapIn(toCustomer, R.id.lly_content)).toString());
        assertEquals("上海市长宁区天山路789号", infoWindowTitle(toCustomer, R.id.lly_content));
    }

    @Test
    public void mapScreenWithoutAFixToStartFromSaysLocationFailed() {
        login(DRIVER);
        readUserInfo();
        // With both location permissions denied there is no fix to start from, so no line is drawn
        // and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity toStore = tapNavigate(OrderDetailTest.open("CF170011", false, false, null));
        waitUntil(() -> "定位失败，无法使用导航功能".equals(latestToast()));
        assertEquals("[]", lines(mapIn(toStore, R.id.lly_content)).toString());
    }

    @Test
    public void infoWindowNavigationRoutesFromAFreshFixOrSaysLocationFailed() {
        login(DRIVER);
        readUserInfo();
        // The MapActivity extra is the OraderModel from the driver's list, found by number; the
        // loop leaves null if CF170014 is missing.
        OraderModel delivering = null;
        for (OraderModel order : api().getMyOreder().blockingFirst().getDat())
            if (order.getOrderNo().equals("CF170014")) delivering = order;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("oraderModel", delivering);
        MapActivity mapScreen = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The info window is drawn once the route loads, and its lly_daohang view starts
        // navigation.
        waitUntil(() -> infoWindow(mapScreen, R.id.lly_content) != null);

        // The fix is set only now, because navigation routes from a fix taken at the tap, not from
        // the one the map used.
        standAt(31.2, 121.39); // ME
        infoWindow(mapScreen, R.id.lly_content).findViewById(R.id.lly_daohang).performClick();
        waitUntil(() -> shadowOf(mapScreen).peekNextStartedActivity() != null);
        NavigationActivity navigation = next(mapScreen, NavigationActivity.class);
        ActivityNavigationBinding binding = binding(navigation);
        // Waiting on "公里" skips any earlier text; the distance is shown in kilometres with one
        // decimal, so 1554 m gives 1.6.
        waitUntil(() -> binding.tvTime.getText().toString().contains("公里"));
        // 1554 m from the fix to the customer, ridden in 373 s
        assertEquals("1.6公里   6分钟", binding.tvTime.getText().toString());
        assertEquals("[[" + ME + ", " + RECEIVER_14 + "]]", lines(binding.routeMap.getMap()).toString());

        // no position (location refused): a message, no navigation
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        infoWindow(mapScreen, R.id.lly_content).findViewById(R.id.lly_daohang).performClick();
        waitUntil(() -> "定位失败，无法使用导航功能".equals(latestToast()));
        // next() above already took the navigation start, so null here means the second tap
        // started nothing.
        assertNull(shadowOf(mapScreen).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** user/info kept as the me tab keeps it (the map reads the delivery mode from there) */
    public static void readUserInfo() {
        UserInfoBiz.saveUserInfoModel(api().getUserInfo().blockingFirst().getDat());
    }

    /** the detail's toolbar button "导航" */
    public static MapActivity tapNavigate(OraderDetailActivity detail) {
        // The first child of the toolbar's right group must be the navigation button; the text
        // check fails fast if the toolbar layout differs.
        TextView button = (TextView) ((ViewGroup) detail.findViewById(R.id.lly_tool_right)).getChildAt(0);
        assertEquals("导航", button.getText().toString());
        button.performClick();
        return next(detail, MapActivity.class);
    }

    public static MapView mapView(FragmentActivity activity, int containerId) {
        // The map lives in a fragment placed in the given container, and that fragment's binding
        // holds routeMap.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        return ((FragmentMapBinding) binding(fragment)).routeMap;
    }

    public static AMap mapIn(FragmentActivity activity, int containerId) {
        return mapView(activity, containerId).getMap();
    }

    /** the lines the map keeps (AMap.polylines(), package-private), each as its points "lat,lng" */
    public static List<List<String>> lines(AMap map) {
        List<List<String>> lines = new ArrayList<>();
        try {
            // polylines is not public, so it is looked up and made accessible. Any reflective
            // failure becomes an AssertionError, so the test fails plainly.
            Method kept = AMap.class.getDeclaredMethod("polylines");
            kept.setAccessible(true);
            for (Object polyline : (List<?>) kept.invoke(map)) {
                List<String> points = new ArrayList<>();
                for (LatLng p : ((Polyline) polyline).getPoints())
                    points.add(String.format(Locale.US, "%.4f,%.4f", p.latitude, p.longitude));
                lines.add(points);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return lines;
    }

    /** the open info window (map_navigation) of the map in the container, or null */
    public static ViewGroup infoWindow(FragmentActivity activity, int containerId) {
        MapView mapView = mapView(activity, containerId);
        // The info window is found through its lly_daohang view, whose parent is the window's
        // root; if that view is absent the window is not open, and null is returned.
        return mapView.findViewById(R.id.lly_daohang) == null ? null
                : (ViewGroup) mapView.findViewById(R.id.lly_daohang).getParent();
    }

    public static String infoWindowTitle(FragmentActivity activity, int containerId) {
        // Callers wait for the window first, because infoWindow returns null when no window is
        // open.
        return text(infoWindow(activity, containerId), R.id.tv_title);
    }
}
