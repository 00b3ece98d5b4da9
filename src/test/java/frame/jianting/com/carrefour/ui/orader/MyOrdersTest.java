/*
 * Checks the orders tab of MainActivity: the list of the driver's current orders, their status
 * labels and deadline colours, and opening a detail by tapping an entry. A second case checks what
 * a driver still under audit sees on the home and orders tabs. The orders load asynchronously, so
 * the list is read only after its adapter has been set.
 */
package frame.jianting.com.carrefour.ui.orader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityMainBinding;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.ui.home.HomeTest;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.HomeFragment;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.orader.OraderFragment;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

public class MyOrdersTest extends AppTest {

    @Test
    public void ordersTabListsMyCurrentOrdersAndATapOpensTheDetail() {
        login(DRIVER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBinding) binding(main)).tabBottom.llyIdTabOrader.performClick();
        // The tab click puts OraderFragment on screen; its binding is a FragmentHomeBinding, so
        // its list is a refreshView, as on home.
        OraderFragment mine = fragment(main, OraderFragment.class);
        XRecyclerView list = ((FragmentHomeBinding) binding(mine)).refreshView;
        waitUntil(() -> list.getAdapter() != null);

        // grabbed to delivering, earliest delivery first, each with its status
        assertEquals("[CF170015, CF170013, CF170014, CF170012, CF170011]", HomeTest.orderNos(list).toString());
        // Item views exist only once the list is laid out. Child indexes then follow list order:
        // the tap on child 3 opens CF170012, the fourth number.
        layout(list);
        assertEquals("送货中", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("待提货", text(list.getChildAt(1), R.id.tv_status));
        assertEquals("待拣货", text(list.getChildAt(4), R.id.tv_status));
        // overdue red, under five minutes left orange
        assertEquals(main.getResources().getColor(R.color.colorRed), ((TextView) list.getChildAt(0).findViewById(R.id.tv_delivery_time)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.colorOrange), ((TextView) list.getChildAt(1).findViewById(R.id.tv_delivery_time)).getCurrentTextColor());

        list.getChildAt(3).performClick();
        OraderDetailActivity detail = next(main, OraderDetailActivity.class);
        ActivityOraderDetailBinding b = binding(detail);
        waitUntil(() -> "CF170012".equals(b.tvId.getText().toString()));
        assertEquals("待提货", b.tvStatus.getText().toString());
    }

    @Test
    public void aDriverUnderAuditSeesTheRefusalAtHomeAndNoCurrentOrders() {
        login(DRIVER_UNDER_AUDIT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both fragments are looked up without tapping a tab, so both must load right after setup,
        // and one wait covers both error views.
        View home = fragment(main, HomeFragment.class).getView();
        View mine = fragment(main, OraderFragment.class).getView();
        waitUntil(() -> home.findViewById(R.id.lly_base_error).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.lly_base_error).getVisibility() == View.VISIBLE);
        assertEquals("账号审核中，审核通过后才能接单", text(home, R.id.tv_base_error));
        assertEquals("暂无数据", text(mine, R.id.tv_base_error));
        // Besides the message, the tv_orders_push view stays hidden while the account is under
        // audit.
        assertFalse(mine.findViewById(R.id.tv_orders_push).getVisibility() == View.VISIBLE);
    }
}
