/*
 * The three columns each get a NameAdapter, but the selection lives only in the inherited current
 * province, city and district names; each adapter keeps a copy of one name just to colour it.
 * Clicks flow downward: selectProvince refills the city column and calls selectCity, which refills
 * the district column and picks its first name, so a lower level never keeps a name from the old
 * parent. onStart runs on every show, after onCreate, so the views exist when it fills all three
 * adapters from the inherited data and scrolls each column to its selection.
 */
package frame.jianting.com.carrefour.usage.dialog.city;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: three columns (province, city, district). Picking a province lists its cities and
 * selects the first city and that city's first district; picking a city lists its districts and
 * selects the first. "确定" hands the three selected names to
 * {@link CityDataInitDialog.OnAddressChangedListener#onConfirmed} (a level with nothing to choose
 * gives ""; callers turn the names into ids with CityUtil.getCityIds), "取消" calls onCanceled.
 * The listener decides when the dialog closes. Without stored area data the dialog says so and
 * asks DataInitSingleton to load it; the next show uses it.
 */
public class CitySelectorDialog extends CityDataInitDialog {

    /**
     * Set in onCreate; onStart and the select methods use these views, so neither may run before
     * the content view is set.
     */
    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvDistrict;
    /**
     * Only one of these two is visible at a time: the lists, or the message that there is no area
     * data.
     */
    private View llyLists;
    private TextView tvEmpty;

    /**
     * Created with the dialog, so they exist before onCreate attaches them; each keeps its own
     * list of names.
     */
    private final NameAdapter provinceAdapter = new NameAdapter();
    private final NameAdapter cityAdapter = new NameAdapter();
    private final NameAdapter districtAdapter = new NameAdapter();

    public CitySelectorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_selector);
        lvProvince = (ListView) findViewById(R.id.lv_province);
        lvCity = (ListView) findViewById(R.id.lv_city);
        lvDistrict = (ListView) findViewById(R.id.lv_district);
        llyLists = findViewById(R.id.lly_lists);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        lvProvince.setAdapter(provinceAdapter);
        lvCity.setAdapter(cityAdapter);
        lvDistrict.setAdapter(districtAdapter);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a province goes through the whole cascade, so its city and district are
                // reset to the first of each.
                selectProvince(provinceAdapter.getItem(position));
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(cityAdapter.getItem(position));
            }
        });
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A district has nothing below it, so only the name and its colour change.
                mCurrentDistrictName = districtAdapter.getItem(position);
                districtAdapter.setSelected(mCurrentDistrictName);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selection is reset here, so a later show opens on the same names.
                listener.onCanceled();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmed(mCurrentProvinceName, mCurrentCityName, mCurrentDistrictName);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded once; a later show keeps the earlier selection.
        if (mProvinceDatas == null) {
            // On false the lists are hidden and the return skips the adapters; while
            // mProvinceDatas is still unset, the next show runs this check again.
            if (!initProvinceDatas()) {
                llyLists.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                DataInitSingleton.getInstance().getCityData();
                return;
            }
            // First province, its first city and that city's first district.
            selectProvince(mCurrentProvinceName);
        }
        // Reached on the first successful load and on every later show; switching back to the
        // lists also clears an empty message left by an earlier show.
        tvEmpty.setVisibility(View.GONE);
        llyLists.setVisibility(View.VISIBLE);
        // Cities are looked up by province name and districts by city name; a missing key gives
        // null, which setData shows as an empty column.
        provinceAdapter.setData(mProvinceDatas, mCurrentProvinceName);
        cityAdapter.setData(mCitisDatasMap.get(mCurrentProvinceName), mCurrentCityName);
        districtAdapter.setData(mDistrictDatasMap.get(mCurrentCityName), mCurrentDistrictName);
        // Runs after the setData calls, so each indexOf searches the new lists.
        scrollToSelected();
    }

    private void selectProvince(String province) {
        mCurrentProvinceName = province;
        provinceAdapter.setSelected(province);
        List<String> cities = mCitisDatasMap.get(province);
        // The city is passed as null here because selectCity sets it on the next line.
        cityAdapter.setData(cities, null);
        selectCity(cities == null || cities.isEmpty() ? "" : cities.get(0));
        // The city column scrolls back to the top, where its newly chosen first city is.
        lvCity.setSelection(0);
    }

    private void selectCity(String city) {
        mCurrentCityName = city;
        cityAdapter.setSelected(city);
        List<String> districts = mDistrictDatasMap.get(city);
        // Districts ["A", "B"] give "A"; a null or empty list gives "", so confirm never passes a
        // district from the previous city.
        mCurrentDistrictName = districts == null || districts.isEmpty() ? "" : districts.get(0);
        districtAdapter.setData(districts, mCurrentDistrictName);
        lvDistrict.setSelection(0);
    }

    /**
     * getSelectedPosition gives -1 when the name is not in the column (for example ""), and
     * Math.max turns that into 0, the top.
     */
    private void scrollToSelected() {
        lvProvince.setSelection(Math.max(0, provinceAdapter.getSelectedPosition()));
        lvCity.setSelection(Math.max(0, cityAdapter.getSelectedPosition()));
        lvDistrict.setSelection(Math.max(0, districtAdapter.getSelectedPosition()));
    }

    /**
     * One column of names; the selected one is shown in the primary colour.
     */
    private static class NameAdapter extends BaseAdapter {

        private final List<String> names = new ArrayList<>();
        /**
         * May be null or a name not in the list; then no row is highlighted.
         */
        private String selected;

        void setData(List<String> data, String selected) {
            names.clear();
            if (data != null) {
                names.addAll(data);
            }
            this.selected = selected;
            // Redraws the rows so that the colours follow the new selection.
            notifyDataSetChanged();
        }

        void setSelected(String selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        int getSelectedPosition() {
            // indexOf compares with equals and returns the first match, or -1 when nothing
            // matches.
            return names.indexOf(selected);
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since a name has no id of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This adapter only makes TextViews, so a recycled view can be cast; its layout is set
            // once, and the text and colour are set again on every bind.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                Context context = parent.getContext();
                // 10dp vertical padding and half of that on each side.
                int padding = DeviceUtil.dip2px(context, 10);
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(padding / 2, padding, padding / 2, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setSingleLine(true);
            }
            String name = names.get(position);
            textView.setText(name);
            // The colour is set on every bind, because a recycled row would otherwise keep the
            // colour of the name it showed before.
            textView.setTextColor(ContextCompat.getColor(parent.getContext(),
                    name.equals(selected) ? R.color.colorPrimary : R.color.text_color_333));
            return textView;
        }
    }
}
