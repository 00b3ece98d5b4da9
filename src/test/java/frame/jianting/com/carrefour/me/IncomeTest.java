package frame.jianting.com.carrefour.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.databinding.ItemIncomeCenterBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.me.IncomeActivity;
import frame.jianting.com.carrefour.usage.utils.DateUtil;
import frame.jianting.com.carrefour.widget.SimpleLineChart;

public class IncomeTest extends AppTest {

    @Test
    public void incomeShowsTheSummaryTheLastSevenDaysAndTheDaysPageByPage() throws Exception {
        login(DRIVER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = binding(MeTabTest.meFragment(main));
        MeTabTest.clickRow(me, "我的收入");
        IncomeActivity income = next(main, IncomeActivity.class);
        RecyclerView list = ((FragmentHomeBinding) binding(income)).refreshView;
        // header, chart and the first page of ten days
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);

        String summary = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(summary, summary.contains("待结算 ￥27.50") && summary.contains("历史收入 ￥210.10"));

        ItemIncomeCenterBinding chart = MessagesTest.row(list, 1);
        String[] days = (String[]) field(chart.simpleView, "xItem");
        String[] expectedDays = DateUtil.getDates(7, "MM-dd").toArray(new String[0]);
        java.util.Collections.reverse(Arrays.asList(expectedDays));
        assertEquals(Arrays.asList(expectedDays), Arrays.asList(days)); // oldest first, today last
        @SuppressWarnings("unchecked")
        Map<Integer, Float> points = (Map<Integer, Float>) field(chart.simpleView, "data");
        // commission of each day / 500: today none, yesterday 15.50, two days ago 12.00, then 40.00, none, 16.80, 23.50
        float[] expected = {23.5f / 500, 16.8f / 500, 0, 40f / 500, 12f / 500, 15.5f / 500, 0};
        for (int i = 0; i < 7; i++) assertEquals("day " + i, expected[i], points.get(i), 0.0001f);

        list.scrollToPosition(2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        String firstDay = texts(list.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(firstDay, firstDay.startsWith("收入明细 订单号:CF160021") && firstDay.contains("+15.50 订单数1"));

        // scrolled to the end, the last two days follow
        list.scrollToPosition(11);
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        waitUntil(() -> list.findViewHolderForAdapterPosition(13) != null);
        String lastDay = texts(list.findViewHolderForAdapterPosition(13).itemView);
        assertTrue(lastDay, lastDay.startsWith("订单号:CF150041") && lastDay.contains("+20.00"));
    }

    /** the texts of the visible TextViews under view, space separated */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** what the chart was given to draw */
    static Object field(SimpleLineChart chart, String name) throws Exception {
        Field f = SimpleLineChart.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(chart);
    }
}
