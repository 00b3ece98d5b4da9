/*
 * Runs a two-step phone number change, and each step is its own instance of this screen. In the
 * first step (isFrist true) the stored phone is prefilled, an SMS code is requested with type "3",
 * and postCheckPhone verifies the number. On success it opens a second instance with isFrist false
 * and the returned vcode. The second instance requests a code with type "4" for the new number and
 * calls postResetPhone with the first-step vcode, the new phone and the new SMS code. On success
 * it logs the user out and sends them to login.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityUpdatePhoneBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.me.bean.CodeModel;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 修改手机号
 */

public class UpdatePhoneActivity extends BaseActivity<ActivityUpdatePhoneBinding> {

    /**
     * Shared by the send-code and submit requests; each request creates a new dialog here, and
     * that request's onCompleted dismisses whichever dialog the field then holds.
     */
    private LoadingDialog loadingDialog;
    /**
     * True for the first step (verify the current number) and false for the second (enter the new
     * number); init defaults it to true when the extra is absent.
     */
    private boolean isFrist;
    /**
     * Sent with getSendCode: "3" in the first step and "4" in the second, fixed once in init.
     */
    String type="";

    /**
     * The second step is launched from the first step's onNext with isFrist false and the vcode
     * from postCheckPhone, which postResetPhone later reads back from the "code" extra.
     */
    public static void toUpdatePhoneActivity(Context context, boolean isFrist, String code) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra("isFrist", isFrist);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        setTitle("手机号修改");
        init();
        showContentView();
    }

    private void init() {
        isFrist = getIntent().getBooleanExtra("isFrist", true);
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        // Only the first step prefills the stored number, and the null check covers a missing
        // model; setSelection then puts the cursor after the last digit.
        if (userInfoModel != null && isFrist) {
            bindingView.etPhone.setText(userInfoModel.getPhone());
            bindingView.etPhone.setSelection(userInfoModel.getPhone().length());
        }
        if (!isFrist) {
            bindingView.tvPhoneTitle.setText("新手机号");
        }
        if (isFrist){
            type="3";
        }else {
            type="4";
        }
        // Requests a code for whatever the phone field holds, with no format check here; the
        // countdown starts only in the request's onNext, so a failed send leaves the button
        // enabled.
        bindingView.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog = LoadingDialog.newIntance("验证码发送中...");
                loadingDialog.show(UpdatePhoneActivity.this);
                addCompositeDisposable(getHttpApi()
                        .getSendCode(bindingView.etPhone.getText().toString(),type)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(newSubscriber(new RxJavaCallBack() {
                            @Override
                            public void onCompleted() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(ResBaseModel resBaseModel) {
                                showToast(resBaseModel.getMsg());
                            }

                            @Override
                            public void onNext(Object o) {
                                // interval emits 0, 1, …, 60 one second apart, starting at once,
                                // and take(61) stops after the 61st value. map turns these into 60
                                // down to 0, so the label reads 60 first, 0 last, and then
                                // onComplete restores the button.
                                Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .take(61)
                                        .map(new Function<Long, Long>() {
                                            @Override
                                            public Long apply(Long aLong) throws Exception {
                                                return 60 - aLong;
                                            }
                                        })
                                        .doOnSubscribe(new Consumer<Disposable>() {
                                            @Override
                                            public void accept(Disposable disposable) throws Exception {
                                                // Disabled when the countdown is subscribed, so no
                                                // further code can be requested until onComplete
                                                // enables it again.
                                                bindingView.tvSendCode.setEnabled(false);
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<Long>() {
                                            @Override
                                            public void onSubscribe(Disposable disposable) {
                                                // Adds the timer to the same composite as the
                                                // network requests.
                                                addCompositeDisposable(disposable);
                                            }

                                            @Override
                                            public void onNext(Long aLong) {
                                                bindingView.tvSendCode.setText("剩余时间" + aLong + "秒");
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                throwable.printStackTrace();
                                            }

                                            @Override
                                            public void onComplete() {
                                                bindingView.tvSendCode.setText("发送验证码");
                                                bindingView.tvSendCode.setEnabled(true);
                                            }
                                        });
                            }

                            @Override
                            public void onReset() {

                            }
                        })));
            }
        });
        bindingView.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order: empty phone, format via CommonUtils.isChinaPhoneLegal, then empty code.
     * The first failure shows a toast and returns before any dialog or request.
     */
    private void submit() {
        String phone = bindingView.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtils.isChinaPhoneLegal(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String code = bindingView.etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (isFrist) {
            loadingDialog = LoadingDialog.newIntance("正在验证...");
        } else {
            loadingDialog = LoadingDialog.newIntance("正在修改...");
        }
        loadingDialog.show(this);
        if (isFrist) {
            // On success the first-step instance stays open and starts the second step, passing
            // the server's vcode on.
            addCompositeDisposable(getHttpApi().postCheckPhone(phone, code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<CodeModel>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(ResBaseModel resBaseModel) {
                            showToast(resBaseModel.getMsg());
                        }

                        @Override
                        public void onNext(CodeModel codeModel) {
                            toUpdatePhoneActivity(UpdatePhoneActivity.this, false, codeModel.getVcode());
                        }

                        // A reset signal repeats submit with the fields as they stand now, so
                        // validation and the dialog run again.
                        @Override
                        public void onReset() {
                            submit();
                        }
                    })));
        } else {
            // The first-step code comes from the intent, not from this screen's fields; the new
            // phone and SMS code come from the fields.
            addCompositeDisposable(getHttpApi().postResetPhone(getIntent().getStringExtra("code"),phone, code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(ResBaseModel resBaseModel) {
                            showToast(resBaseModel.getMsg());
                        }

                        @Override
                        public void onNext(String msg) {
                            showToast("修改成功");
                            // Clears the stored login, finishes the activities AppManager tracks,
                            // then opens the login screen and finishes this one, so the user signs
                            // in again with the new number.
                            LoginBiz.logout();
                            AppManager.getInstance().finishAllActivity();
                            LoginActivity.toLoginActivity(UpdatePhoneActivity.this);
                            finish();
                        }

                        @Override
                        public void onReset() {
                            submit();
                        }
                    })));
        }
    }

}
