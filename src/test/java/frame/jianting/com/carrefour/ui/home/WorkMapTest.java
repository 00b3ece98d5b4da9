/*
 * Tests the work map, the screen of the driver's own riding orders opened from home's toolbar. The
 * first test checks the list order and the route lines and info window drawn from it. It also
 * covers per-row countdowns and lateness counters, which drags may reorder rows, the bottom bar's
 * MapActivity, and a rebound row dropping its old counter. The second test sets a different
 * profile setting and a fixed position and checks a single route through every drop-off, then the
 * route to the next store once both deliveries are signed off. drag sends long-press touch
 * sequences.
 */
package frame.jianting.com.carrefour.ui.home;

import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.ME;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.RECEIVER_14;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.STORE_S1;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.infoWindowTitle;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.lines;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.mapIn;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.readUserInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.iwgang.countdownview.CountdownView;
import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.databinding.ActivityWorkMapBinding;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.orader.MapActivity;

public class WorkMapTest extends AppTest {

    /**
     * Coordinates as "lat,lng" strings, the form lines() yields for route points, so they compare
     * against its text directly.
     */
    static final String STORE_S2 = "31.2226,121.4186";
    static final String RECEIVER_15 = "31.2290,121.4530";

    @Test
    public void workMapListsDeliveringFirstRoutesThemCountsDownDragsOnlyThemAndRecyclesRows() {
        login(DRIVER);
        readUserInfo(); // the seed driver rides
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        ((ViewGroup) home.getView().findViewById(R.id.lly_tool_right)).getChildAt(0).performClick();
        WorkMapActivity work = next(main, WorkMapActivity.class);
        ActivityWorkMapBinding binding = binding(work);
        RecyclerView list = binding.refreshView;
        // The list and the drawn route load separately, so the wait needs both.
        waitUntil(() -> list.getAdapter() != null && !lines(mapIn(work, R.id.lly_content)).isEmpty());

        // 送货中 first (latest scheduled first), then the rest the same way
        assertEquals("[CF170014, CF170015, CF170011, CF170012, CF170013]", HomeTest.orderNos(list).toString());
        // ridden in segments: store of the first, the last's customer, then the first's customer
        assertEquals("[[" + STORE_S1 + ", " + RECEIVER_15 + "], [" + RECEIVER_15 + ", " + RECEIVER_14 + "]]",
                lines(mapIn(work, R.id.lly_content)).toString());
        assertEquals("上海市静安区南京西路1266号", infoWindowTitle(work, R.id.lly_content));

        layout(list);
        // 40 minutes to go; 10 minutes late, counting on; 4 minutes to go shows orange
        CountdownView countdown = list.getChildAt(0).findViewById(R.id.tv_time_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // At most 40 minutes remain; the lower bound of 38 leaves up to two minutes for time spent
        // since the seed set the schedule.
        assertTrue(countdown.getRemainTime() > 38 * 60000 && countdown.getRemainTime() <= 40 * 60000);
        TextView overtime = list.getChildAt(1).findViewById(R.id.tv_overtime);
        assertEquals(View.VISIBLE, overtime.getVisibility());
        // The prefix "+ 00:1" accepts 10 to 19 minutes late in the + hh:mm:ss form.
        assertTrue(overtime.getText().toString(), overtime.getText().toString().startsWith("+ 00:1"));
        String late = overtime.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The text has fixed-width digits, so a larger string after one idle second means the
        // lateness went on counting.
        assertTrue(late.compareTo(overtime.getText().toString()) < 0);
        layout(list);
        assertEquals(work.getResources().getColor(R.color.colorOrange),
                ((TextView) list.getChildAt(4).findViewById(R.id.tv_time)).getCurrentTextColor());

        // a delivering order dragged below the other one: new order, new route
        drag(list, 0, 1);
        assertEquals("[CF170015, CF170014, CF170011, CF170012, CF170013]", HomeTest.orderNos(list).toString());
        assertEquals("[[" + STORE_S2 + ", " + RECEIVER_14 + "], [" + RECEIVER_14 + ", " + RECEIVER_15 + "]]",
                lines(mapIn(work, R.id.lly_content)).toString());
        // neither into the other orders, nor any other order dragged
        drag(list, 1, 1);
        drag(list, 3, -2);
        assertEquals("[CF170015, CF170014, CF170011, CF170012, CF170013]", HomeTest.orderNos(list).toString());

        // the bottom bar opens the map for the first order
        binding.llyBottom.performClick();
        MapActivity map = next(work, MapActivity.class);
        waitUntil(() -> !lines(mapIn(map, R.id.lly_content)).isEmpty());
        // MapActivity shows only the first order: its store S2 to its customer 15.
        assertEquals("[[" + STORE_S2 + ", " + RECEIVER_15 + "]]", lines(mapIn(map, R.id.lly_content)).toString());

        // the late row recycled for the order due in 4 minutes: its lateness stops counting, and
        // once that order falls due, its own lateness counts from zero
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        TextView lateness = recycled.itemView.findViewById(R.id.tv_overtime);
        assertEquals(View.VISIBLE, lateness.getVisibility());
        // The holder at position 0 shows the late CF170015; rebinding it to position 4 gives it
        // the order due in about four minutes.
        list.getAdapter().bindViewHolder(recycled, 4);
        String shown = lateness.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later the text has not moved, so the old order's counter no longer updates
        // this row.
        assertEquals(shown, lateness.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(View.VISIBLE, lateness.getVisibility());
        // After four more minutes that order is overdue by under a minute, so its own count reads
        // + 00:00:ss.
        assertTrue(lateness.getText().toString(), lateness.getText().toString().startsWith("+ 00:00:"));
    }

    @Test
    public void drivingGoesThroughEveryDropOffAndWithNoneOnTheWayFromTheFixToTheNextStore() {
        login(DRIVER);
        // Changes the profile's setting before readUserInfo reloads it, which makes the route a
        // single line through both drop-offs, not the first test's segments.
        api().putEditUserInfo("", "", "2").blockingFirst();
        readUserInfo();
        Location fix = new Location();
        fix.latitude = 31.2;
        fix.longitude = 121.39;
        // A fixed position is set directly on App, so the route after the sign-offs starts from
        // this known point (ME).
        App.getInstance().AppLocation = fix;
        WorkMapActivity work = Robolectric.buildActivity(WorkMapActivity.class).setup().get();
        waitUntil(() -> !lines(mapIn(work, R.id.lly_content)).isEmpty());
        assertEquals("[[" + STORE_S1 + ", " + RECEIVER_14 + ", " + RECEIVER_15 + "]]",
                lines(mapIn(work, R.id.lly_content)).toString());

        // both delivered (as ConfirmArrivalActivity does it): the next order's store, from the fix
        api().postSignOff("CF170014", "1", "482915", "").blockingFirst();
        api().postSignOff("CF170015", "1", "736204", "").blockingFirst();
        // The work map reloads on this event; the wait for three rows depends on it.
        EventBus.getDefault().post(new MessageEvent(0));
        waitUntil(() -> HomeTest.orderNos(((ActivityWorkMapBinding) binding(work)).refreshView).size() == 3);
        // With no delivering order left, the route runs from the fix to the store of the next
        // order.
        assertEquals("[[" + ME + ", " + STORE_S1 + "]]", lines(mapIn(work, R.id.lly_content)).toString());
        assertEquals("家乐福(古北店)", infoWindowTitle(work, R.id.lly_content));
    }

    /** a finger holds the row (long press) and drags it `rows` rows down (up when negative) */
    static void drag(RecyclerView list, int position, int rows) {
        layout(list);
        View row = list.getChildAt(position);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Each row of travel is 1.3 row heights, so the drop lands past the neighbour's midpoint;
        // for a row 100 px high and rows = 1, the finger ends 130 px below the row's centre.
        float to = y + rows * row.getHeight() * 1.3f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press starts the drag; the moves that follow carry the held row.
        row.performLongClick();
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
            // The main looper is idled after each of the ten moves, so the list handles every step
            // before the next one arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, to, 0));
        // One idle second lets the drop settle before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
