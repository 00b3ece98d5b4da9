/*
 * Drives the home tab of MainActivity against the seeded backend. The driver logs in, stands at a
 * store and starts MQTT. The tests then read the order list through its adapter's data and touch
 * it with synthetic events: ordering, refresh, distances, opening an order, a pushed order and
 * paging in the first test, and the empty state in the second. orderNos and pull are static so
 * other screen tests reuse them.
 */
package frame.jianting.com.carrefour.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.service.MQTTServiceTest;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

public class HomeTest extends AppTest {

    @Test
    public void homeListsOrdersToGrabWithDistanceRefreshesOpensAnOrderTakesAPushAndPagesToTheLastPage() throws Exception {
        reseed(seed -> { // twelve open orders: the seed's four and eight more like CF180003, due later
            JsonArray orders = seed.getAsJsonArray("orders");
            // The loop walks a deep copy, so the eight orders appended to the live array are not
            // iterated and cloned again.
            for (JsonElement order : orders.deepCopy())
                if (order.getAsJsonObject().get("orderNo").getAsString().equals("CF180003"))
                    for (int i = 1; i <= 8; i++) {
                        JsonObject more = order.getAsJsonObject().deepCopy();
                        more.addProperty("orderNo", "CF18100" + i);
                        // The copies get scheduledMin 151 to 158 in the same order as their
                        // numbers, so they sort after CF180003 as CF181001 to CF181008.
                        more.addProperty("scheduledMin", 150 + i);
                        orders.add(more);
                    }
        });
        String userId = login(DRIVER).getUserId();
        standAt(31.1956, 121.3972); // at store S1 (家乐福(古北店))
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MQTT is started for this user on the first service MainActivity started, so
        // backend.pushNewOrder below reaches the list.
        MQTTServiceTest.startMqtt(MQTTServiceTest.startedServices(main).get(0), userId);
        XRecyclerView list = ((FragmentHomeBinding) binding(fragment(main, HomeFragment.class))).refreshView;
        // The distance column needs AppLocation as well as data, so the wait covers both.
        waitUntil(() -> list.getAdapter() != null && App.getInstance().AppLocation != null);

        // the first page of the open orders, earliest delivery first
        assertEquals("[CF180002, CF180004, CF180001, CF180003, CF181001, CF181002, CF181003, CF181004, CF181005, CF181006]",
                orderNos(list).toString());

        // pull to refresh: loaded again (not appended), each row with the distance to its store
        pull(list);
        // isRefreshing is private to XRecyclerView and is read reflectively; waiting for it to
        // clear makes sure the reload has finished before the rows are counted.
        waitUntil(() -> !(boolean) field(XRecyclerView.class, list, "isRefreshing"));
        // Still 10 and not 20, so the refresh replaced the first page instead of appending it.
        assertEquals(10, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("家乐福(中山公园店)", text(list.getChildAt(0), R.id.tv_start_address));
        assertEquals("3.6KM", text(list.getChildAt(0), R.id.tv_distance));
        // The second row's store is the one the driver stands at, so its distance rounds to 0.0KM.
        assertEquals("0.0KM", text(list.getChildAt(1), R.id.tv_distance));

        // a tap opens the order in home mode
        list.getChildAt(0).performClick();
        // Robolectric records the intent the row click started without running it.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OraderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CF180002", detail.getStringExtra("orderNo"));
        assertTrue(detail.getBooleanExtra("isHome", false));

        // a pushed order goes on top and leaves paging on
        backend.pushNewOrder(userId, "CF181008");
        // The first page's 10 rows plus the pushed order give 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertFalse((boolean) field(XRecyclerView.class, list, "isNoMore"));
        // scrolled to its end, the list loads the next page; a page under ten ends paging
        list.scrollToPosition(10);
        // Of the twelve seeded orders only two lie past the first ten, so page two adds two rows
        // after the 11 already shown: 11 + 2 = 13, and two is under ten, so isNoMore turns true.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("[CF181007, CF181008]", orderNos(list).subList(11, 13).toString());
        assertTrue((boolean) field(XRecyclerView.class, list, "isNoMore"));
    }

    @Test
    public void withNoOpenOrdersHomeShowsItsEmptyStateAlsoAfterAPositionArrives() throws Exception {
        reseed(seed -> {
            JsonArray kept = new JsonArray();
            for (JsonElement order : seed.getAsJsonArray("orders"))
                if (!order.getAsJsonObject().get("status").getAsString().matches("10|20")) kept.add(order);
            seed.add("orders", kept);
        });
        login(DRIVER);
        standAt(31.1956, 121.3972);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View base = fragment(main, HomeFragment.class).getView();
        waitUntil(() -> "暂无数据".equals(text(base, R.id.tv_base_error)));
        base.findViewById(R.id.lly_base_error).performClick(); // tap to reload; the position follows
        // Checking the error view only after AppLocation is set proves the empty state survives
        // the reload that the arriving position triggers.
        waitUntil(() -> App.getInstance().AppLocation != null && base.findViewById(R.id.lly_base_error).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(base, R.id.tv_base_error));
        assertEquals(View.GONE, base.findViewById(R.id.refresh_view).getVisibility());
    }

    /** the order numbers of a list of orders, in its order */
    @SuppressWarnings("unchecked")
    public static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        // Reads the adapter's data, not the laid-out children, so rows scrolled out of view are
        // included too.
        for (OraderModel o : ((BaseRecyclerViewAdapter<OraderModel>) list.getAdapter()).getData()) nos.add(o.getOrderNo());
        return nos;
    }

    /** a finger drags the list down from its top and lets go */
    public static void pull(View list) {
        // Every event uses the same time as down and event time; only the y coordinate changes.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Moves in 20 px steps from y 40 to 400, nineteen events in all, so the drag ends 380 px
        // below the down point.
        for (int y = 40; y <= 400; y += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
