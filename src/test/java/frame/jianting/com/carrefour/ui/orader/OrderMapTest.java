package frame.jianting.com.carrefour.ui.orader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;

public class OrderMapTest extends AppTest {

    @Test
    public void detailMapRidesOrDrivesByDeliveryMode() {
        login(DRIVER);
        UserInfoBiz.saveUserInfoModel(HttpFactory.getInstance().getHttpApi().getUserInfo().blockingFirst().getDat());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OraderDetailActivity.class)
                .putExtra("orderNo", "CF170011");
        OraderDetailActivity detail = Robolectric.buildActivity(OraderDetailActivity.class, intent).setup().get();
        ActivityOraderDetailBinding binding = binding(detail);
        waitUntil(() -> binding.tvTime.getText().toString().contains("米"));
        assertEquals("754米   3分钟", binding.tvTime.getText().toString());
    }
}
