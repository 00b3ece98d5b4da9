/*
 * Builds lookup data for a province, city and district picker from the tree returned by CityUtil.
 * The result is a list of province labels, a map from each province label to its city labels and a
 * map from each city label to its district labels. initProvinceDatas fills these and preselects
 * the first province, its first city and that city's first district as the current names, all in
 * protected fields visible to subclasses. OnAddressChangedListener carries three names on confirm,
 * or a cancel.
 */
package frame.jianting.com.carrefour.usage.dialog.city;

import android.content.Context;

import frame.jianting.com.carrefour.ui.me.bean.CityModel;
import frame.jianting.com.carrefour.usage.utils.CityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityDataInitDialog extends CityBaseDialog {

    public CityDataInitDialog(Context context) {
        super(context);
    }

    public CityDataInitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnAddressChangedListener {

        void onConfirmed(String PN, String CN, String DN);

        void onCanceled();

    }

    public CityDataInitDialog.OnAddressChangedListener listener;

    protected ArrayList<String> mProvinceDatas;
    /**
     * Both maps are created once and never cleared here, so calling initProvinceDatas again adds
     * to or overwrites their entries, while mProvinceDatas is replaced.
     */
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap();
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap();

    protected String mCurrentProvinceName;
    /**
     * Starts as "" while the province and city names start null; it keeps that value when the
     * first city has no districts.
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentCityName;

    protected boolean initProvinceDatas() {
        List<CityModel> cityData = CityUtil.getInstance().getCityData();
        // With no data the method returns false and leaves every field as it was.
        if (cityData == null || cityData.size() == 0) {
            return false;
        }
        mProvinceDatas = new ArrayList<>();

        for (int i = 0; i < cityData.size(); i++) {// 遍历所有省份
            CityModel cityModel = cityData.get(i);
            String label = cityModel.getLabel();
            mProvinceDatas.add(label);

            List<CityModel> children = cityModel.getChildren();// 省份下面包含的城市
            // A province without cities still appears in mProvinceDatas but gets no mCitisDatasMap
            // entry.
            if (children == null || children.size() == 0)
                continue;

            ArrayList<String> cityNames = new ArrayList<>();// 该省城市名称

            for (CityModel item : children) {// 遍历该省的城市

                cityNames.add(item.getLabel());// 添加城市

                List<CityModel> children_distrinct = item.getChildren();// 城市下面包含的区
                // A city without districts is still listed under its province but gets no
                // mDistrictDatasMap entry.
                if (children_distrinct == null || children_distrinct.size() == 0)
                    continue;

                ArrayList<String> distrinctNameArray = new ArrayList<>();// 该市区县名称
                for (CityModel model_d : children_distrinct) {
                    String distrinctName = model_d.getLabel();
                    distrinctNameArray.add(distrinctName);
                }

                // Keyed by city label alone, so two cities with the same label in different
                // provinces share one entry, and the later one's districts replace the earlier.
                mDistrictDatasMap.put(item.getLabel(), distrinctNameArray);
            }

            // 省-市
            mCitisDatasMap.put(label, cityNames);
        }
        // 取第一个省份的数据
        if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
            // E.g. for provinces [A, B] where A has cities [A1, A2] and A1 has districts [x, y],
            // the current names become A, A1 and x.
            String province = mProvinceDatas.get(0);
            if (mCitisDatasMap != null && mCitisDatasMap.size() > 0) {

                ArrayList<String> citys = mCitisDatasMap.get(province);
                String city = "";
                // If the first province has no cities, city stays "" and mCurrentCityName keeps
                // its previous value.
                if (citys != null && citys.size() > 0) {
                    city = citys.get(0);

                    mCurrentCityName = city;
                }
                // 区县
                if (mDistrictDatasMap != null && mDistrictDatasMap.size() > 0) {
                    ArrayList<String> areas = mDistrictDatasMap.get(city);
                    if (areas != null && areas.size() > 0) {
                        String area = areas.get(0);

                        mCurrentDistrictName = area;
                    }
                }

            }

            mCurrentProvinceName = province;
        }
        // Returns true whenever data exists, even if the preselection found no city or district.
        return true;
    }

    public void setOnAddressChangedListener(CityDataInitDialog.OnAddressChangedListener listener) {
        this.listener = listener;
    }
}
