/*
 * Lets the user apply to cancel one order. The order number arrives in the "orderNo" extra, a
 * reason is picked from the cached dictionary's back_reason map, and submit sends the order
 * number, the reason value and the free-text description through postBack. The map's keys are the
 * labels shown in the picker, and the value under the chosen label becomes reason, linked through
 * the shared keys list. A reply without a kefu number ends the flow at once, while a non-empty
 * kefu hands over to callPhone. Every closing path finishes OraderDetailActivity, posts
 * MessageEvent(0) on the default EventBus and finishes this screen.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityBackApplyBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.ui.orader.bean.KefuModel;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申請退單
 */
public class BackApplyActivity extends BaseActivity<ActivityBackApplyBinding> {

    private DictModel dictModel;
    private LoadingDialog loadingDialog;
    /**
     * Picker labels in the back_reason map's iteration order; a dialog position indexes straight
     * into this list, so it must hold the same rows, in the same order, as the dialog shows.
     */
    private ArrayList<String>keys=new ArrayList<>();
    private String orderNo;
    /**
     * Value mapped from the chosen label and sent to postBack; it stays null until a row is
     * picked, which submit treats as nothing chosen.
     */
    private String reason;
    private Map<String,String>back_reason;

    /**
     * init reads the number back under the same "orderNo" key, so starting the screen any other
     * way without that extra leaves orderNo null.
     */
    public static void toBackApplyActivity(Context context,String orderNo){
        Intent intent=new Intent(context,BackApplyActivity.class);
        intent.putExtra("orderNo",orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_apply);
        showContentView();
        setTitle("退单申请");
        init();
    }

    private void init(){
        // Without a cached dictionary or its back_reason the dialog opens with no rows, so reason
        // can never be set and every submit only shows the prompt toast.
        dictModel= SharedPreferencesUtils.getDictModel(this);
        if (dictModel!=null&&dictModel.getBack_reason()!=null){
            keys.clear();
            back_reason=dictModel.getBack_reason();
            for (Map.Entry<String,String>entry:back_reason.entrySet()){
                keys.add(entry.getKey());
            }
        }
        orderNo=getIntent().getStringExtra("orderNo");
        bindingView.setOrderNo(orderNo);
        bindingView.llySelectReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: picking the second row shows keys.get(1) and sets reason to
                        // back_reason.get(keys.get(1)), the value stored under that label.
                        bindingView.tvCause.setText(keys.get(position));
                        if (back_reason!=null){
                            reason=back_reason.get(keys.get(position));
                        }
                    }
                },keys);
            }
        });
        bindingView.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // isEmpty covers both null (no row picked yet) and a label whose mapped value is an empty
        // string.
        if (TextUtils.isEmpty(reason)){
            showToast("请选择退货原因");
        }else {
            // Built once and reused, so repeated submits on the same screen share one loading
            // dialog.
            if (loadingDialog==null){
                loadingDialog=LoadingDialog.newIntance("退单申请提交中...");
            }
            loadingDialog.show(this);
            // The request runs on a new thread and its callbacks are observed on the main thread,
            // because they show toasts and dialogs and finish activities.
            addCompositeDisposable(getHttpApi().postBack(orderNo,reason,bindingView.tvDesc.getText().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<KefuModel>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(ResBaseModel resBaseModel) {
                            // A null error model produces no toast.
                            if (resBaseModel!=null){
                                showToast(resBaseModel.getMsg());
                            }
                        }

                        @Override
                        public void onNext(KefuModel kefuModel) {
                            // A missing reply or an empty kefu means there is no follow-up call to
                            // offer, so the screens close immediately.
                            if (kefuModel==null|| TextUtils.isEmpty(kefuModel.getKefu())){
                                showToast("退单成功");
                                AppManager.getInstance().finishActivity(OraderDetailActivity.class);
                                EventBus.getDefault().post(new MessageEvent(0));
                                finish();
                            }else {
                                // Otherwise the screen stays open until a button in the call
                                // dialog is pressed.
                                callPhone(kefuModel.getKefu());
                            }
                        }

                        // Left empty, so nothing is resent from here, unlike
                        // ConfirmArrivalActivity, which resubmits.
                        @Override
                        public void onReset() {
                        }
                    })));
        }
    }

    /**
     * Both call paths dial kefu, the number the dialog shows. Either button ends by closing the
     * detail screen, posting event 0 and finishing; the call button once the permission is
     * answered.
     */
    private void callPhone(String kefu) {
        LiveDailog.newInstance("",kefu,"取消","呼叫")
                .setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                    @Override
                    public void onCancel() {
                        AppManager.getInstance().finishActivity(OraderDetailActivity.class);
                        EventBus.getDefault().post(new MessageEvent(0));
                        finish();
                    }

                    @Override
                    public void onSubmit() {
                        // RxPermissions is bound to this activity and emits one Boolean for the
                        // single permission requested.
                        RxPermissions permissions=new RxPermissions(BackApplyActivity.this);
                        permissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean){
                                    Intent dialIntent =
                                            new Intent(Intent.ACTION_CALL,
                                                    Uri.parse("tel:" + kefu));
                                    // Checked again just before startActivity; if it does not
                                    // report granted, no call is started, but the code below still
                                    // closes the screens.
                                    if (ActivityCompat.checkSelfPermission(BackApplyActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(dialIntent);// 直接拨打电话
                                    }
                                }else {
                                    // 没有权限时跳转拨号界面
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+kefu));
                                    // The dialer needs no permission; it opens with the number
                                    // filled in, and the user places the call.
                                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(dialIntent);
                                }
                                // Runs once the permission is answered, so the request is not
                                // torn down with this screen.
                                AppManager.getInstance().finishActivity(OraderDetailActivity.class);
                                EventBus.getDefault().post(new MessageEvent(0));
                                finish();
                            }
                        });
                    }
                }).show(this);
    }

}
