/*
 * Checks the path of a new order that arrives over MQTT. After login, MainActivity's service is
 * connected for the driver and the home list is loaded. A push of CF180003 then puts that order at
 * the top of the list, flags only that row as new, and posts a notification. The intent saved in
 * that notification is used to build OraderDetailActivity, which must show the same order.
 */
package frame.jianting.com.carrefour.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.ui.service.MQTTServiceTest;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.home.HomeFragment;
import frame.jianting.com.carrefour.ui.home.adapter.HomeAdapter;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;

public class NewOrderPushTest extends AppTest {

    @Test
    public void aPushedOrderGoesOnTopMarkedNewAndItsNotificationOpensIt() throws Exception {
        String userId = login(DRIVER).getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MQTTServiceTest.startMqtt(MQTTServiceTest.startedServices(main).get(0), userId);
        FragmentHomeBinding home = binding(fragment(main, HomeFragment.class));
        waitUntil(() -> home.refreshView.getAdapter() != null && home.refreshView.getAdapter().getItemCount() > 0);
        // The wait below polls this same list object for its size to grow, so it sees the
        // adapter's data as it changes.
        List<OraderModel> list = ((HomeAdapter) home.refreshView.getAdapter()).getData();
        int before = list.size();

        backend.pushNewOrder(userId, "CF180003");
        waitUntil(() -> list.size() == before + 1);
        assertEquals("CF180003", list.get(0).getOrderNo());
        layout(home.refreshView);
        // Only the pushed row at position 0 shows tv_new; the row under it, loaded before, keeps
        // it hidden.
        assertEquals(View.VISIBLE, home.refreshView.getChildAt(0).findViewById(R.id.tv_new).getVisibility());
        assertEquals(View.GONE, home.refreshView.getChildAt(1).findViewById(R.id.tv_new).getVisibility());

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // the notification is shown on the MQTT thread right after the order is posted
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        List<Notification> notifications = shadowOf(nm).getAllNotifications();
        assertEquals("您有新的订单", shadowOf(notifications.get(0)).getContentTitle().toString());
        // The intent saved in the notification's PendingIntent is what a tap would start, so
        // building the detail activity from it stands in for that tap.
        Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        OraderDetailActivity detail = Robolectric.buildActivity(OraderDetailActivity.class, open).setup().get();
        ActivityOraderDetailBinding shown = binding(detail);
        waitUntil(() -> "CF180003".equals(shown.tvId.getText().toString()));
    }
}
