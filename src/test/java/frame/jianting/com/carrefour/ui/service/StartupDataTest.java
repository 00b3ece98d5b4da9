package frame.jianting.com.carrefour.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.dialog.city.CityDataInitDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CitySelectorDialog;
import frame.jianting.com.carrefour.usage.utils.CityUtil;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

public class StartupDataTest extends AppTest {

    @Test
    public void theDictionaryAndTheAreasAreStoredAndTheCityDialogOffersThem() {
        Constant.SERVICEPHONE = "4000-123-456";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> SharedPreferencesUtils.getDictModel(login) != null
                && SharedPreferencesUtils.getCityData(login) != null);
        assertEquals("400-820-8820", Constant.SERVICEPHONE);
        DictModel dict = SharedPreferencesUtils.getDictModel(login);
        assertEquals("1", dict.getReceive_type().get("本人签收"));
        assertEquals("3", dict.getBack_reason().get("商品破损"));

        CitySelectorDialog dialog = new CitySelectorDialog(login);
        final String[] picked = new String[3];
        dialog.setOnAddressChangedListener(new CityDataInitDialog.OnAddressChangedListener() {
            @Override
            public void onConfirmed(String province, String city, String district) {
                picked[0] = province;
                picked[1] = city;
                picked[2] = district;
                dialog.dismiss();
            }

            @Override
            public void onCanceled() {
                dialog.dismiss();
            }
        });
        dialog.show();
        ListView provinces = dialog.findViewById(R.id.lv_province);
        ListView cities = dialog.findViewById(R.id.lv_city);
        ListView districts = dialog.findViewById(R.id.lv_district);
        assertEquals(Arrays.asList("上海市", "江苏省"), names(provinces));
        provinces.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("南京市", "苏州市"), names(cities));
        assertEquals(Arrays.asList("玄武区", "鼓楼区"), names(districts));
        cities.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("虎丘区", "姑苏区"), names(districts));
        districts.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        assertEquals(Arrays.asList("江苏省", "苏州市", "姑苏区"), Arrays.asList(picked));
        String ids = CityUtil.getInstance().getCityIds(picked[0], picked[1], picked[2]);
        assertEquals("32-3205-320508", ids);
        String[] split = ids.split("-");
        assertEquals("江苏省苏州市姑苏区", CityUtil.getInstance().getCityNames(split[0], split[1], split[2]));
    }

    static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
        return names;
    }
}
