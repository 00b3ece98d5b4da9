/*
 * Lets the user enter an employee id and bind it through the bind API. The title bar's right
 * button calls submit, which shows a loading dialog, sends the id on a new thread and handles the
 * reply on the main thread. On success the stored user profile gets the new employee id, an
 * EventBus MessageEvent with code 4 is posted and the screen closes.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityBindBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定工号
 */

public class BindActivity extends BaseActivity<ActivityBindBinding> {

    /**
     * A new dialog is made for each submit and dismissed in onCompleted.
     */
    private LoadingDialog loadingDialog;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, BindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        showContentView();
        setTitle("绑定工号");

        addRightBtn("绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Final so the success callback stores exactly the id that was sent.
        final String id = bindingView.etEmployeeid.getText().toString();
        // Empty input only shows a toast; no request goes out.
        if (TextUtils.isEmpty(id)) {
            showToast("请输入工号");
        } else {
            loadingDialog = LoadingDialog.newIntance("绑定中...");
            loadingDialog.show(this);
            addCompositeDisposable(getHttpApi()
                    .postBind(id)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(ResBaseModel resBaseModel) {
                            showToast(resBaseModel.getMsg());
                        }

                        @Override
                        public void onNext(String msg) {
                            // Reads the whole stored profile, changes only the employee id and
                            // writes it all back, so the other profile fields keep their stored
                            // values.
                            UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
                            userInfoModel.setEmployeeId(id);
                            UserInfoBiz.saveUserInfoModel(userInfoModel);
                            showToast("绑定成功!");
                            EventBus.getDefault().post(new MessageEvent(4));
                            finish();


                        }

                        // onReset calls submit again, which rereads the text field and opens a new
                        // loading dialog.
                        @Override
                        public void onReset() {
                            submit();
                        }
                    })));
        }
    }
}
