package frame.jianting.com.carrefour.base;

import android.app.Activity;
import android.text.TextUtils;

import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * What BaseActivity.newSubscriber and BaseFragment.newSubscriber return: turns the backend's
 * envelope into the calls of the screen's RxJavaCallBack.
 * code 200: onNext(dat) (dat may be null), then onCompleted.
 * code 401: the token is refreshed (common/refreshToken). When that succeeds the new login is
 * stored and the screen gets onCompleted, then onReset to send its request again; when the
 * refresh is refused the user is logged out and sent to the login screen.
 * Any other code: onError(envelope), then onCompleted.
 * No answer (network, timeout, unreadable answer): onError with an envelope of its own whose msg
 * is {@link #NETWORK_ERROR}, then onCompleted.
 * The type argument is the raw envelope so that it fits both the typed and the raw ResBaseModel
 * flowables of HttpApi.
 */
@SuppressWarnings("rawtypes")
class ResponseSubscriber<T> extends DisposableSubscriber<ResBaseModel> {

    static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    static final int CODE_NETWORK_ERROR = -1;

    private final Activity activity;
    private final CompositeDisposable compositeDisposable;
    private final RxJavaCallBack<T> callBack;

    /**
     * @param activity            the screen, used to open the login screen on a refused refresh
     * @param compositeDisposable the screen's disposables; the refresh request is added to them
     * @param callBack            the screen's callback
     */
    ResponseSubscriber(Activity activity, CompositeDisposable compositeDisposable, RxJavaCallBack<T> callBack) {
        this.activity = activity;
        this.compositeDisposable = compositeDisposable;
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(ResBaseModel resBaseModel) {
        int code = resBaseModel.getCode();
        if (code == ResBaseModel.CODE_SUCCESS) {
            callBack.onNext((T) resBaseModel.getDat());
            callBack.onCompleted();
        } else if (code == ResBaseModel.CODE_TOKEN_EXPIRED) {
            refreshToken();
        } else {
            callBack.onError(resBaseModel);
            callBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        callBack.onError(networkError());
        callBack.onCompleted();
    }

    @Override
    public void onComplete() {
    }

    static ResBaseModel networkError() {
        ResBaseModel resBaseModel = new ResBaseModel();
        resBaseModel.setCode(CODE_NETWORK_ERROR);
        resBaseModel.setMsg(NETWORK_ERROR);
        return resBaseModel;
    }

    private void refreshToken() {
        // The refresh token this request sends; compared below with the stored one to tell a
        // refusal of a token that another request has already replaced.
        final String sentRefreshToken = LoginBiz.getLoginModel().getRefreshToken();
        compositeDisposable.add(HttpFactory.getInstance().getHttpApi().postRefreshToken()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ResBaseModel<LoginModel>>() {
                    @Override
                    public void onNext(ResBaseModel<LoginModel> loginModelResBaseModel) {
                        LoginModel newLogin = loginModelResBaseModel.getDat();
                        String storedRefreshToken = LoginBiz.getLoginModel().getRefreshToken();
                        if (loginModelResBaseModel.getCode() == ResBaseModel.CODE_SUCCESS && newLogin != null) {
                            LoginBiz.saveLoginModel(merge(LoginBiz.getLoginModel(), newLogin));
                            callBack.onCompleted();
                            callBack.onReset();
                        } else if (!TextUtils.isEmpty(storedRefreshToken) && !TextUtils.equals(sentRefreshToken, storedRefreshToken)) {
                            // another request refreshed the token meanwhile: retry with the new one
                            callBack.onCompleted();
                            callBack.onReset();
                        } else if (TextUtils.isEmpty(storedRefreshToken) && !TextUtils.isEmpty(sentRefreshToken)) {
                            // another request has logged out meanwhile
                            callBack.onCompleted();
                        } else {
                            callBack.onCompleted();
                            logout();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ResponseSubscriber.this.onError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The refreshed login: the fields of the answer, and the stored ones where the answer has
     * none (the refresh may answer the tokens only).
     */
    private static LoginModel merge(LoginModel stored, LoginModel answer) {
        LoginModel loginModel = new LoginModel();
        loginModel.setAccessToken(pick(answer.getAccessToken(), stored.getAccessToken()));
        loginModel.setRefreshToken(pick(answer.getRefreshToken(), stored.getRefreshToken()));
        loginModel.setUserId(pick(answer.getUserId(), stored.getUserId()));
        loginModel.setMqUser(pick(answer.getMqUser(), stored.getMqUser()));
        loginModel.setMqPwd(pick(answer.getMqPwd(), stored.getMqPwd()));
        return loginModel;
    }

    private static String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * The login can't be renewed: forget it, stop the order push, close every screen and open
     * the login screen.
     */
    private void logout() {
        MQTTService.disconnect();
        LoginBiz.logout();
        ToastUtils.showToastShort("登录已失效，请重新登录");
        AppManager.getInstance().finishAllActivity();
        LoginActivity.toLoginActivity(activity);
    }
}
