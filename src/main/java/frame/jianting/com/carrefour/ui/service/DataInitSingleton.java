/*
 * Process-wide singleton that fetches dictionary and area data from the server and caches them for
 * later use. init starts both requests back to back; each runs on a new thread, delivers on the
 * main thread, and neither waits for the other. Dictionary results update the service phone in
 * Constant and are saved to SharedPreferences, while area results are saved as a JSON string.
 * Errors from either request are ignored, leaving earlier stored values and the default phone in
 * place.
 */
package frame.jianting.com.carrefour.ui.service;

import com.google.gson.Gson;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.ui.me.bean.CityModel;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Map;

public class DataInitSingleton {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final DataInitSingleton ourInstance = new DataInitSingleton();

    public static DataInitSingleton getInstance() {
        return ourInstance;
    }

    private DataInitSingleton() {
    }

    public void init(){
        getDict();
        getCityData();
    }

    public void getDict() {
        HttpFactory.getInstance().getHttpApi().getDict()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ResBaseModel<DictModel>>() {
                    @Override
                    public void onNext(ResBaseModel<DictModel> dictModelResBaseModel) {
                        DictModel dat = dictModelResBaseModel.getDat();
                        if(dat!=null){
                            Map<String, String> kefu = dat.getKefu();
                            if(kefu!=null){
                                // Overrides the built-in default phone only when the response
                                // carries both data and a kefu map; the value becomes null if the
                                // map lacks the key.
                                Constant.SERVICEPHONE=kefu.get("kefu");
                            }
                        }

                        // Saved even when the data is null, unlike the phone update above.
                        SharedPreferencesUtils.saveDictModel(App.getInstance(),dictModelResBaseModel.getDat());
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getCityData(){
        HttpFactory.getInstance().getHttpApi().getAllArea()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ResBaseModel<ArrayList<CityModel>>>(){
                    @Override
                    public void onNext(ResBaseModel<ArrayList<CityModel>> cityModelResBaseModel) {
                        ArrayList<CityModel> dat = cityModelResBaseModel.getDat();
                        // A null or empty list leaves the previously stored city data untouched.
                        if(dat!=null&&dat.size()>0){
                            Gson gson=new Gson();
                            String cityData = gson.toJson(dat);
                            SharedPreferencesUtils.saveCityData(App.getInstance(),cityData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
