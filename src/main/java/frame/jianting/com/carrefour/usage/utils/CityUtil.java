/*
 * Translates between region names and region codes over a three-level tree of provinces, cities
 * and areas. The tree is read once from shared preferences and cached in a static field. Each
 * lookup walks that tree, and a flag picks the direction: when it is true, labels are matched and
 * ids returned, and when it is false, ids are matched and labels returned. getCityIds and
 * getCityNames combine the three level lookups into one string.
 */
package frame.jianting.com.carrefour.usage.utils;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.ui.me.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityUtil {
    
    /**
     * Built eagerly when the class loads.
     */
    private static final CityUtil ourInstance = new CityUtil();
    
    /**
     * Shared region tree. If the preferences return null it stays null, so the load is retried on
     * every call.
     */
    private static ArrayList<CityModel> cityData;
    
    public static CityUtil getInstance() {
        return ourInstance;
    }
    
    private CityUtil() {
    }
    
    public ArrayList<CityModel> getCityData() {
        if (cityData == null){
            cityData = SharedPreferencesUtils.getCityData(App.getInstance().getApplicationContext());
        }
        return cityData;
    }
    
    /**
     * 传入地址中文名 返回 code
     * @param provincName
     * @param cityName
     * @param areaName
     * @return
     */
    public String getCityIds(String provincName, String cityName, String areaName){
        // Produces "provinceId-cityId-areaId". A level that is not found contributes "", so an
        // unknown area gives something like "p1-c7-".
        return getProvinceId(provincName, true) + "-"
                + getCityId(provincName, cityName, true) + "-"
                + getAreaId(provincName, cityName, areaName, true);
    }
    
    /**
     * 传入code  返回 地址中文名
     * @param provincId
     * @param cityId
     * @param areaId
     * @return
     */
    public String getCityNames(String provincId, String cityId, String areaId){
        // The names are joined with no separator, and any level that is not found adds nothing.
        return  getProvinceId(provincId, false) +
                getCityId(provincId, cityId, false) +
                getAreaId(provincId, cityId, areaId, false);
    }
    
    //正向或逆向查找省份
    public String getProvinceId(String name, boolean is_name){
        // The first match wins. The result is "" when the tree is missing or nothing matches, and
        // name must be non-null because equals is called on it.
        ArrayList<CityModel> cityData = getCityData();
        if (null != cityData) {
            for (CityModel cityDatum : cityData) {
                if (is_name){
                    if (name.equals(cityDatum.getLabel())) {// 正向查找哟
                        return cityDatum.getId();
                    }
                }else {
                    if (name.equals(cityDatum.getId())) {// 反向查找哟
                        return cityDatum.getLabel();
                    }
                }
            }
        }
        return "";
    }
    
    //从省份id获取城市id
    public String getCityId(String provincName, String cityName, boolean is_name){
        ArrayList<CityModel> cityData = getCityData();
        if (null != cityData) {
            for (CityModel cityDatum : cityData) {
                // The match key follows the direction: the label when is_name is true, otherwise
                // the id. The same choice is made for the child level.
                String id = cityDatum.getLabel();
                if (!is_name){
                    id = cityDatum.getId();
                }
                if (provincName.equals(id)) {
                    List<CityModel> children = cityDatum.getChildren();
                    if (null != children) {
                        for (CityModel child : children) {
                            String label = child.getLabel();
                            if (!is_name){
                                label = child.getId();
                            }
                            if (cityName.equals(label)) {
                                // Returns the field opposite to the one matched, an id for a name
                                // lookup and a label for an id lookup.
                                return is_name ? child.getId() : child.getLabel();
                            }
                        }
                    }
                }
            }
        }
        // Reached when the province or city is absent at its level, or when the tree is null.
        return "";
    }
    
    //从省份id 和城市id 获得区县id
    public String getAreaId(String provincName, String cityName, String areaName, boolean is_name){
        ArrayList<CityModel> cityData = getCityData();
        if (null != cityData) {
            for (CityModel cityDatum : cityData) {
                // The province and city are matched exactly as in getCityId before the area level
                // is searched.
                String id = cityDatum.getLabel();
                if (!is_name){
                    id = cityDatum.getId();
                }
                if (provincName.equals(id)) {
                    List<CityModel> children = cityDatum.getChildren();
                    if (null != children) {
                        for (CityModel child : children) {
                            String label = child.getLabel();
                            if (!is_name){
                                label = child.getId();
                            }
                            if (cityName.equals(label)) {
                                List<CityModel> children_area = child.getChildren();
                                if (null != children_area) {
                                    for (CityModel cityModel : children_area) {
                                        String chil = cityModel.getLabel();
                                        if (!is_name){
                                            chil = cityModel.getId();
                                        }
                                        if (areaName.equals(chil)) {
                                            // The first area match in the first matching city of
                                            // the first matching province is returned.
                                            return is_name ? cityModel.getId() : cityModel.getLabel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns "" if any of the three levels fails to match.
        return "";
    }
    
}
