/*
 * Confirms delivery of one order. The order number arrives in the "oraderNo" extra, the receiving
 * method is picked from the cached dictionary's receive_type map, and submit sends the order
 * number, the method value, a verification code and a remark through postSignOff. The map's keys
 * are the picker labels, and the value under the chosen key becomes receivingWay. On success the
 * open OraderDetailActivity, if there is one, is finished, MessageEvent(0) is posted on EventBus
 * and this screen closes.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityConfirmArrivalBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 確認到貨
 */
public class ConfirmArrivalActivity extends BaseActivity<ActivityConfirmArrivalBinding> {
    private DictModel dictModel;
    /**
     * Labels in receive_types iteration order; the picker's position indexes directly into this
     * list.
     */
    private ArrayList<String>keys=new ArrayList<>();
    private String receivingWay;
    private Map<String,String> receive_types;
    private String oraderNo;

    /**
     * The extra key is spelled "oraderNo" both here and in init, and the two spellings must match
     * for the number to arrive.
     */
    public static void toConfirmArrivalActivity(Context context,String oraderNo){
        Intent intent=new Intent(context,ConfirmArrivalActivity.class);
        intent.putExtra("oraderNo",oraderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_arrival);
        setTitle("确认到货");
        showContentView();
        init();
    }

    private void init(){
        dictModel= SharedPreferencesUtils.getDictModel(this);
        if (dictModel!=null){
            keys.clear();
            receive_types=dictModel.getReceive_type();
            for (Map.Entry<String,String>entry:receive_types.entrySet()){
                keys.add(entry.getKey());
            }
        }
        // Set after the dictionary load, so until a row is picked the request carries "1". The
        // empty check in submit then only trips when a picked label maps to a null or empty value.
        receivingWay="1";//默认收货方式，避免为空
        bindingView.llySelectReceiveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bindingView.tvCause.setText(keys.get(position));
                        if (receive_types!=null){
                            // Example: picking row 0 stores receive_types.get(keys.get(0)),
                            // replacing the default.
                            receivingWay=receive_types.get(keys.get(position));
                        }
                    }
                },keys);
            }
        });
        oraderNo=getIntent().getStringExtra("oraderNo");
        bindingView.setOraderNo(oraderNo);
        bindingView.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(receivingWay)){
            showToast("请选择收货方式");
        }else {
            // The checks run in order, receiving way first and then the code; the first one that
            // fails shows its toast and nothing is sent.
            String code=bindingView.etCode.getText().toString();
            if (TextUtils.isEmpty(code)){
                showToast("请输入验证码");
            }else {
                String remark=bindingView.tvDesc.getText().toString();
                // A new dialog is made on each submit and captured by the callback below, so each
                // request dismisses its own dialog.
                LoadingDialog loadingDialog=LoadingDialog.newIntance("确认收货中...");
                loadingDialog.show(this);
                addCompositeDisposable(getHttpApi().postSignOff(oraderNo,receivingWay,code,remark)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                            @Override
                            public void onCompleted() {
                                if (loadingDialog!=null){
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(ResBaseModel resBaseModel) {
                                showToast(resBaseModel.getMsg());
                            }

                            @Override
                            public void onNext(String msg) {
                                showToast("收货成功");
                                // The detail screen is looked up rather than assumed to be open;
                                // if it is gone, only the event and finish run.
                                Activity oraderDetailActivity=AppManager.getInstance().getActivityByClass(OraderDetailActivity.class);
                                if (oraderDetailActivity!=null){
                                    oraderDetailActivity.finish();
                                }
                                EventBus.getDefault().post(new MessageEvent(0));
                                finish();
                            }

                            @Override
                            public void onReset() {
                                // Re-runs the whole submit: the fields are read again, the checks
                                // repeat, and a fresh loading dialog and request are created.
                                submit();
                            }
                        })));
            }
        }
    }
}
