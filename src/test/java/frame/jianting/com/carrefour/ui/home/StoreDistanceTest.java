package frame.jianting.com.carrefour.ui.home;

import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.api;
import static frame.jianting.com.carrefour.ui.orader.OrderMapTest.locateAt;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.adapter.HomeAdapter;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

public class StoreDistanceTest extends AppTest {

    @Test
    public void theHomeRowAndTheGrabCheckUseTheFixesDistanceToTheStoreInTenthsOfAKilometre() {
        login(DRIVER);
        // 5.07 km north of store S1; CF180001 may be grabbed within 5.0 km
        locateAt("31.2412,121.3972");
        OraderDetailActivity far = openFromHome("CF180001", "5.1KM");
        ((ActivityOraderDetailBinding) binding(far)).tvImmediatelyOrader.performClick();
        assertEquals("您距离门店较远，无法接单", latestToast());
        assertEquals("10", api().getOrderDetail("CF180001").blockingFirst().getDat().getUserOrderStatus());

        // 5.03 km: 5.0 is within the limit, the grab is sent
        locateAt("31.2408,121.3972");
        OraderDetailActivity near = openFromHome("CF180001", "5.0KM");
        ((ActivityOraderDetailBinding) binding(near)).tvImmediatelyOrader.performClick();
        waitUntil(() -> !"10".equals(api().getOrderDetail("CF180001").blockingFirst().getDat().getUserOrderStatus()));
    }

    /** the home tab takes a fix with its list; the order's row shows the distance and opens the order */
    private OraderDetailActivity openFromHome(String orderNo, String distance) {
        App.getInstance().AppLocation = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        XRecyclerView list = ((FragmentHomeBinding) binding(home)).refreshView;
        waitUntil(() -> list.getAdapter() != null && App.getInstance().AppLocation != null);
        // the fix goes to the tab that asked last (orders or home): a pull redraws the rows with it
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        int position = 0;
        while (!((HomeAdapter) list.getAdapter()).getData().get(position).getOrderNo().equals(orderNo)) position++;
        int at = position;
        waitUntil(() -> {
            WorkMapTest.layout(list);
            return ((TextView) list.getChildAt(at).findViewById(R.id.tv_distance)).getText().length() > 0;
        });
        View row = list.getChildAt(position);
        assertEquals(distance, ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        row.performClick();
        OraderDetailActivity detail = next(main, OraderDetailActivity.class);
        waitUntil(() -> ((ActivityOraderDetailBinding) binding(detail)).tvImmediatelyOrader.getVisibility() == View.VISIBLE);
        return detail;
    }
}
