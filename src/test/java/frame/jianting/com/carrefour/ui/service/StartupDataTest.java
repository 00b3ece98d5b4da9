/*
 * Checks that opening LoginActivity fetches the dictionary, the service phone number and the area
 * list, and stores them.
 */
package frame.jianting.com.carrefour.ui.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.me.bean.CityModel;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class StartupDataTest extends AppTest {

    @Test
    public void theDictionaryTheServiceLineAndTheAreasAreFetchedAtStartAndStored() {
        // The phone is first set to another value, so the later assertion proves the fetched
        // number replaced it.
        Constant.SERVICEPHONE = "4000-123-456";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fetches finish asynchronously; the test polls until both stored values can be read
        // back.
        waitUntil(() -> SharedPreferencesUtils.getDictModel(login) != null
                && SharedPreferencesUtils.getCityData(login) != null);
        assertEquals("400-820-8820", Constant.SERVICEPHONE);
        DictModel dict = SharedPreferencesUtils.getDictModel(login);
        // Dictionary entries map a label to its code; for example, 商品破损 maps to "3" among the
        // return reasons.
        assertEquals("1", dict.getReceive_type().get("本人签收"));
        assertEquals("3", dict.getBack_reason().get("商品破损"));

        // the areas, as the city dialog lists them
        List<String> provinces = new ArrayList<>();
        // Provinces are compared in stored order, which is the order the city dialog lists them
        // in.
        for (CityModel province : SharedPreferencesUtils.getCityData(login)) provinces.add(province.getLabel());
        assertEquals(Arrays.asList("上海市", "江苏省"), provinces);
    }
}
