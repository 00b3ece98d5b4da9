package frame.jianting.com.carrefour.usage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.ui.me.bean.CityModel;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;

import java.util.ArrayList;

/**
 * 本地存储. The app keeps everything (login, user info, settings, dictionary, areas) in one
 * preferences file.
 */
public class SharedPreferencesUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static final String KEY_DICT = "dictModel";
    private static final String KEY_CITY = "cityData";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The shared file, opened on the application (LoginPreference reads and writes it directly).
     */
    public static SharedPreferences getLoginSharedPreferences() {
        return getSharedPreferences(App.getInstance());
    }

    /**
     * 保存数据: a Boolean or a String.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * 获取数据: the default's type picks the getter, so the result can be cast to that type, e.g.
     * (boolean) get(context, "receiveOraderPush", true). A missing key gives the default.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 保存字典 as JSON; null removes the stored dictionary.
     */
    public static void saveDictModel(Context context, DictModel dictModel) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (dictModel == null) {
            editor.remove(KEY_DICT);
        } else {
            editor.putString(KEY_DICT, new Gson().toJson(dictModel));
        }
        editor.apply();
    }

    /**
     * 读取字典, or null when none is stored.
     */
    public static DictModel getDictModel(Context context) {
        String json = getSharedPreferences(context).getString(KEY_DICT, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, DictModel.class);
    }

    /**
     * 保存地区数据: the JSON array of the province / city / district tree.
     */
    public static void saveCityData(Context context, String cityData) {
        getSharedPreferences(context).edit().putString(KEY_CITY, cityData).apply();
    }

    /**
     * 读取地区数据, or null when none is stored.
     */
    public static ArrayList<CityModel> getCityData(Context context) {
        String json = getSharedPreferences(context).getString(KEY_CITY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityModel>>() {
        }.getType());
    }
}
