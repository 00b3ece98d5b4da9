/*
 * Signs a user in by phone and password. init hands this activity to the layout's binding
 * variables for the login, register and forgot-password actions, and refreshes shared data through
 * DataInitSingleton. onClick dispatches by view id, and check validates the fields, stores the
 * phone locally, then posts the login with the password passed through EncryptUtil.SHA1. A
 * successful response is saved through LoginBiz and this screen is replaced by MainActivity.
 */
package frame.jianting.com.carrefour.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityLoginBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.login.bean.LoginModel;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.utils.CommonUtils;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {

    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideToolBarLeftBackView();
        showContentView();
        setTitle("登录");
        init();

    }

    /**
     * The same activity serves as handler for all three bound actions, so onClick must tell them
     * apart by view id.
     */
    private void init() {
        //登录
        bindingView.setLogin(this);
        //去注册按钮
        bindingView.setToReg(this);
        //忘记密码
        bindingView.setToforgetpwd(this);
        //刷新 初始化那部分数据
        DataInitSingleton.getInstance().init();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login) {
            check();
        } else if (id == R.id.tv_reg) {
            // Opens registration with false and the forgot-password screen with true, which
            // ForgetPwdActivity uses to pick the forgot-password title.
            RegisteredActivity.toRegisteredActivity(this, false);
        } else if (id == R.id.tv_forget_pwd) {
            ForgetPwdActivity.toForgetPwdActivity(this,true);
        }
    }

    /**
     * Set on each login attempt so onCompleted dismisses the dialog of the latest request.
     */
    private LoadingDialog loadingDialg;


    /**
     * Checks run in order: phone present, phone format via CommonUtils.isPhoneLegal (not the
     * isChinaPhoneLegal check ForgetPwdActivity uses), then password present. The first failure
     * shows a toast and returns.
     */
    private void check() {
        String str_phone = bindingView.etPhone.getText().toString();
        String str_pwd = bindingView.etPwd.getText().toString();
        if (TextUtils.isEmpty(str_phone)) {
            showToast("请输入手机号码");
            return;
        }
        if (!CommonUtils.isPhoneLegal(str_phone)) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(str_pwd)) {
            showToast("请输入密码");
            return;
        }


        //保存用户信息到本地
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        // The phone is saved before the request, so it stays stored even if login fails, and
        // ForgetPwdActivity prefills its field from it.
        userInfoModel.setPhone(str_phone);
        UserInfoBiz.saveUserInfoModel(userInfoModel);

        loadingDialg = LoadingDialog.newIntance("登录中");
        loadingDialg.show(this);
        addCompositeDisposable(getHttpApi().postLogin(str_phone, EncryptUtil.SHA1(str_pwd))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<LoginModel>() {
                    @Override
                    public void onCompleted() {
                        if (loadingDialg != null) {
                            loadingDialg.dismiss();
                        }
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        showToast(resBaseModel.getMsg());
                    }

                    @Override
                    public void onNext(LoginModel loginModel) {
                        // Saves the login result before opening MainActivity, then finishes so
                        // that pressing back does not return to the login screen.
                        LoginBiz.saveLoginModel(loginModel);
                        MainActivity.toMainActivity(LoginActivity.this);
                        finish();
                    }

                    @Override
                    public void onReset() {
                        // On reset, check runs again from the top, re-reading and re-validating
                        // the fields.
                        check();
                    }
                })));
    }
}
