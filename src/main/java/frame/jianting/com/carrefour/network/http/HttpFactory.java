package frame.jianting.com.carrefour.network.http;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.usage.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app: base URL from R.string.base_url, JSON through Gson,
 * answers as RxJava 2 Flowables. Every request carries the headers accessToken and refreshToken of
 * the stored login, read when the request is sent, so a new login or a refreshed token is used at
 * once without rebuilding the client.
 */
public class HttpFactory {

    private static volatile HttpFactory instance;
    private final HttpApi httpApi;

    private HttpFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constant.TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        httpApi = retrofit.create(HttpApi.class);
    }

    public static HttpFactory getInstance() {
        if (instance == null) {
            synchronized (HttpFactory.class) {
                if (instance == null) {
                    instance = new HttpFactory();
                }
            }
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * Adds the tokens of the stored login (empty when logged out) to every request.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            LoginModel loginModel = LoginBiz.getLoginModel();
            Request request = chain.request().newBuilder()
                    .header("accessToken", loginModel.getAccessToken())
                    .header("refreshToken", loginModel.getRefreshToken())
                    .build();
            return chain.proceed(request);
        }
    }
}
