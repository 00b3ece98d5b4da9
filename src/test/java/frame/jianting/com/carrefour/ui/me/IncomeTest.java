/*
 * Drives the income screen, opened from the me tab as a logged-in driver. It checks the summary
 * header, then the seven-day chart's labels and points, read from the chart's private fields. It
 * checks the first page of ten day rows and the second page of two. Last, a failed list refresh
 * shows the error view and recovers on a tap. The adapter count goes from 12 (header, chart, ten
 * days) to 14 after scrolling to the end, and back to 12 after the reload.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.Flowable;

import java.io.IOException;

import java.util.Map;

import org.junit.Test;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.databinding.ItemIncomeCenterBinding;
import frame.jianting.com.carrefour.ui.home.HomeTest;
import frame.jianting.com.carrefour.ui.me.IncomeActivity;
import frame.jianting.com.carrefour.usage.utils.DateUtil;
import frame.jianting.com.carrefour.widget.SimpleLineChart;

public class IncomeTest extends AppTest {

    @Test
    public void incomeShowsTheSummaryTheLastSevenDaysAndTheDaysPageByPageAndAFailedPage() throws Exception {
        login(DRIVER);
        IncomeActivity income = MeTabTest.openFromMeTab("我的收入", IncomeActivity.class);
        RecyclerView list = ((FragmentHomeBinding) binding(income)).refreshView;
        // header, chart and the first page of ten days
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);

        // texts gives the row's texts each followed by '|', so one contains check matches the
        // labels and amounts in order.
        String summary = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(summary, summary.contains("待结算|￥27.50|历史收入|￥210.10|"));

        SimpleLineChart chart = ((ItemIncomeCenterBinding) DataBindingUtil.getBinding(MeTabTest.shown(list, 1))).simpleView;
        // xItem and data are read by reflection from the chart; xItem holds the seven day labels.
        String[] days = (String[]) field(SimpleLineChart.class, chart, "xItem");
        assertEquals(7, days.length);
        // getDates(1, "MM-dd").get(0) is taken as today's label, which must sit in the last of the
        // seven slots.
        assertEquals(DateUtil.getDates(1, "MM-dd").get(0), days[6]); // oldest first, today last
        @SuppressWarnings("unchecked")
        Map<Integer, Float> points = (Map<Integer, Float>) field(SimpleLineChart.class, chart, "data");
        // commission of each day / 500, six days ago first: 23.50, 16.80, none, 40.00, 12.00, 15.50, today none
        float[] expected = {23.5f / 500, 16.8f / 500, 0, 40f / 500, 12f / 500, 15.5f / 500, 0};
        // Each point is compared within 0.0001 because the values are floats from a division.
        for (int i = 0; i < 7; i++) assertEquals("day " + i, expected[i], points.get(i), 0.0001f);

        String firstDay = texts(MeTabTest.shown(list, 2));
        assertTrue(firstDay, firstDay.startsWith("收入明细|订单号:CF160021|") && firstDay.contains("+15.50|订单数1|"));

        // scrolled to the end, the last two days follow
        list.scrollToPosition(11);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        String lastDay = texts(MeTabTest.shown(list, 13));
        assertTrue(lastDay, lastDay.startsWith("订单号:CF150041|") && lastDay.contains("+20.00|"));

        // the list fails on a refresh (the summary does not): the error shows, a tap loads again
        View error = income.findViewById(R.id.lly_base_error);
        // Only getIncome is given the IOException, and only while the lambda runs, so the summary
        // still loads and the reload after the tap can succeed.
        answering("getIncome", Flowable.error(new IOException("offline")), () -> {
            // Showing position 0 puts the list at its top, so the pull below can start a refresh.
            MeTabTest.shown(list, 0);
            HomeTest.pull(list);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
            return null;
        });
        assertEquals("网络不给力", text(error, R.id.tv_base_error));
        error.performClick();
        // The reload starts again from the first page, so the count returns to 12 rather than 14.
        waitUntil(() -> error.getVisibility() == View.GONE && list.getAdapter().getItemCount() == 12);
    }
}
