/*
 * Lets a user reset a password by phone. init prefills the phone field from the locally saved
 * UserInfoModel and wires two buttons: one requests a verification code, the other submits. A
 * successful code request starts a 60-second countdown that keeps the send button disabled. submit
 * validates phone, code and password, then posts the reset with the password passed through
 * EncryptUtil.SHA1. Both requests share the loadingDialog field and register their subscriptions
 * with addCompositeDisposable, and a successful reset logs the user out and returns to
 * LoginActivity.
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
import frame.jianting.com.carrefour.databinding.ActivityForgetPwdBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.utils.CommonUtils;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding> {

    /**
     * Holds whichever loading dialog was shown last; each send-code click or submit replaces it,
     * so the completion callbacks dismiss the most recent one.
     */
    private LoadingDialog loadingDialog;

    /**
     * The isReg flag only chooses the screen title: true gives the forgot-password title, false
     * the change-password title.
     */
    public static void toForgetPwdActivity(Context context, boolean isReg) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("isReg", isReg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Defaults to true when the extra is absent, so a launch that skips toForgetPwdActivity
        // still shows the forgot-password title.
        boolean isReg = getIntent().getBooleanExtra("isReg", true);
        if (isReg) {
            setTitle("忘记密码");
        } else {
            setTitle("修改密码");
        }
        showContentView();
        init();
    }


    private void init() {
        // Prefills the phone from the locally stored user info, which LoginActivity.check saves
        // before each login attempt; a null model or empty phone leaves the field blank.
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        if (userInfoModel != null && !TextUtils.isEmpty(userInfoModel.getPhone())) {
            bindingView.etPhone.setText(userInfoModel.getPhone());
        }
        bindingView.tvSendCode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingDialog = LoadingDialog.newIntance("验证码发送中...");
                        loadingDialog.show(ForgetPwdActivity.this);
                        // Sends whatever is in the phone field without the checks submit applies.
                        // The request runs on a new thread and its callbacks come back on the main
                        // thread so they can update views.
                        addCompositeDisposable(getHttpApi().getSendCode(bindingView.etPhone.getText().toString(), "2")
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(newSubscriber(new RxJavaCallBack<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        if (loadingDialog != null) loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(ResBaseModel resBaseModel) {
                                        showToast(resBaseModel.getMsg());
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        //本地60秒倒计时
                                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                                .take(61)
                                                .map(new Function<Long, Long>() {
                                                    @Override
                                                    public Long apply(Long aLong) throws Exception {
                                                        // interval emits 0, 1, 2 and so on, the first at
                                                        // once and then one per second. take(61) keeps ticks
                                                        // 0 through 60, and this maps them to 60, 59 down to
                                                        // 0, so the label counts from 60 to 0 seconds over
                                                        // about a minute before onComplete.
                                                        return 60 - aLong;
                                                    }
                                                }).doOnSubscribe(new Consumer<Disposable>() {
                                            @Override
                                            public void accept(Disposable disposable) throws Exception {
                                                // Runs at subscription, before the first tick, so
                                                // the button is disabled from the moment the
                                                // countdown starts and cannot start a second code
                                                // request until it ends.
                                                bindingView.tvSendCode.setEnabled(false);//设置发送按钮灰色
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<Long>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        // Adds the timer's subscription to the same
                                                        // composite as the network calls.
                                                        addCompositeDisposable(d);
                                                    }

                                                    @Override
                                                    public void onNext(Long aLong) {
                                                        bindingView.tvSendCode.setText("剩余时间" + aLong + "秒");
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        e.printStackTrace();

                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        //倒计时结束
                                                        bindingView.tvSendCode.setText("发送验证码");
                                                        // Reached only after the 0 tick; it restores the
                                                        // original label and makes the button clickable for
                                                        // another request.
                                                        bindingView.tvSendCode.setEnabled(true);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onReset() {
                                    }
                                })));
                    }
                }
        );

        bindingView.tvLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submit();
                    }
                }
        );
    }


    /**
     * Validates in order that the phone is present, that its format passes
     * CommonUtils.isChinaPhoneLegal, that the code is present and that the password is present. It
     * stops at the first failure with a toast and sends nothing.
     */
    private void submit() {
        String user_phone = bindingView.etPhone.getText().toString();
        if (TextUtils.isEmpty(user_phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isChinaPhoneLegal(user_phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String code = bindingView.etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        String password = bindingView.etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        loadingDialog = LoadingDialog.newIntance("密码修改中...");
        loadingDialog.show(this);

        // The password goes out only as the EncryptUtil.SHA1 result, the same way LoginActivity
        // sends it at login.
        addCompositeDisposable(getHttpApi().postResetPwd(user_phone, code, EncryptUtil.SHA1(password))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                    @Override
                    public void onCompleted() {
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        showToast(resBaseModel.getMsg());
                    }

                    @Override
                    public void onNext(String msg) {
                        showToast("修改成功");
                        //强制退出登录
                        LoginBiz.logout();
                        // Stored login state is cleared and the activity stack closed before
                        // LoginActivity opens. The user must then sign in again with the new
                        // password, and the new login screen starts after the others are closed.
                        AppManager.getInstance().finishAllActivity();
                        LoginActivity.toLoginActivity(ForgetPwdActivity.this);
                        finish();
                    }

                    @Override
                    public void onReset() {
                        // On reset the whole submit is repeated: the fields are re-read and
                        // re-validated and a new loading dialog is shown.
                        submit();
                    }
                })));
    }
}
