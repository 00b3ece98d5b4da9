/*
 * Tests the order history screen opened from the me tab. It checks the total and monthly counts
 * and the on-time rate, then each of the four tabs with its row count. The newest order in the
 * first tab opens a detail view with no action buttons. list finds a tab's list by its fragment's
 * type argument.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityHistoryOrederBinding;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHistoryOraderBinding;
import frame.jianting.com.carrefour.ui.me.HistoryOraderFragment;
import frame.jianting.com.carrefour.ui.me.HistoryOrederActivity;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;

public class HistoryTest extends AppTest {

    @Test
    public void historyShowsTheCountsTheOnTimeRateFourTabsAndOpensAnOrderWithoutButtons() {
        login(DRIVER);
        HistoryOrederActivity history = MeTabTest.openFromMeTab("历史订单", HistoryOrederActivity.class);
        ActivityHistoryOrederBinding h = binding(history);

        // The total and monthly labels put two spaces before the number.
        waitUntil(() -> "历史接单  10".equals(h.tvTotal.getText().toString()));
        assertTrue(h.tvMonth.getText().toString().matches("当月接单  \\d+"));
        // delivered: CF160021 and CF160023 on time, CF160022 late
        assertEquals(66.7f, h.circularView.getPercent(), 0.001f);

        TabLayout tabs = h.idStickynavlayoutIndicator;
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"全部订单", "已送达", "已退单", "已关闭"};
        // All orders (5) = delivered (3) + returned (1) + closed (1).
        int[] counts = {5, 3, 1, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // A tab's fragment carries its index as the "type" argument, so tab i is found by
            // String.valueOf(i).
            RecyclerView list = list(history, String.valueOf(i));
            // Copied into an effectively final local so the lambda below can read it.
            int count = counts[i];
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        }

        tabs.getTabAt(0).select();
        View newest = MeTabTest.shown(list(history, "0"), 0);
        String row = texts(newest);
        // texts joins the row's texts with "|", so the prefix checks label, order number and
        // status in that order.
        assertTrue(row, row.startsWith("订单号：|CF160021|已送达|"));
        newest.performClick();
        OraderDetailActivity detail = next(history, OraderDetailActivity.class);
        ActivityOraderDetailBinding d = binding(detail);
        waitUntil(() -> "已送达".equals(d.tvStatus.getText().toString()));
        // A history order opens without the bottom bar and with an empty right toolbar, so it
        // offers no actions.
        assertEquals(View.GONE, d.llyBottom.getVisibility());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.lly_tool_right)).getChildCount());
    }

    /** the list of the history tab of that type */
    static RecyclerView list(HistoryOrederActivity history, String type) {
        for (Fragment f : history.getSupportFragmentManager().getFragments())
            if (f instanceof HistoryOraderFragment && type.equals(f.getArguments().getString("type")))
                return ((FragmentHistoryOraderBinding) binding(f)).refreshView;
        // Reached only if no history fragment has that type.
        throw new AssertionError("no tab " + type);
    }
}
