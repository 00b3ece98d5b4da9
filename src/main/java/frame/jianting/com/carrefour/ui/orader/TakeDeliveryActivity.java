/*
 * Pickup screen that scans a barcode with the camera and, when the scanned text equals the order
 * number, confirms the pickup with the server. The order arrives as a serializable intent extra
 * from toTakeDeliveryActivity, which opens the screen only after camera permission is granted.
 * init shows the order's detail lines and starts a ScanManager in barcode mode, whose results come
 * back through scanResult into checkCode. A matching scan opens a confirmation dialog whose submit
 * calls check; success posts a MessageEvent on EventBus and closes the screen, while cancel or a
 * mismatch restarts scanning. Activity lifecycle calls are forwarded to the ScanManager.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityTakeDeliveryBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.utils.Clone;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;
import frame.jianting.com.carrefour.usage.zxing.ScanListener;
import frame.jianting.com.carrefour.usage.zxing.ScanManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提货
 */
public class TakeDeliveryActivity extends BaseActivity<ActivityTakeDeliveryBinding> implements ScanListener {
    /**
     * Order being picked up, read from the intent in init; its order number is both the scan
     * target and the argument of the pickup request.
     */
    private OraderDetailModel oraderDetailModel;
    /**
     * Stays null until init runs, and onPause and onDestroy check for null before forwarding to
     * it.
     */
    private ScanManager scanManager;
    /**
     * Detail lines shown under the scanner, filled once in init from the list Clone.deepClone
     * returns for the order's details.
     */
    private ArrayList<OraderDetailModel.DetailsBean> examined = new ArrayList<>();
    /**
     * Kept as a field so the request callback in check can dismiss the dialog that check opened.
     */
    private LoadingDialog loadingDialog;

    /**
     * 申请相机权限后打开提货扫码页
     * @param context
     * @param oraderDetailModel
     */
    public static void toTakeDeliveryActivity(final Context context, final OraderDetailModel oraderDetailModel) {
        // The context is cast to Activity for RxPermissions, so callers must pass an Activity or a
        // ClassCastException is thrown.
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a granted camera permission opens the screen; the model travels
                        // under the key oraderDetailModel, which init reads back.
                        if (aBoolean) {
                            Intent intent=new Intent(context, TakeDeliveryActivity.class);
                            intent.putExtra("oraderDetailModel",oraderDetailModel);
                            context.startActivity(intent);
                        } else {
                            // On denial the screen is not opened and a long toast asks the user to
                            // grant the permission.
                            ToastUtils.showToastLong("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_delivery);
        showContentView();
        setTitle("提货");
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        oraderDetailModel = (OraderDetailModel) getIntent().getSerializableExtra("oraderDetailModel");
        bindingView.setOraderDetailModel(oraderDetailModel);
        // Must be created before setItemData runs, because a non-empty list makes setItemData call
        // scanManager.reScan().
        scanManager = new ScanManager(this, bindingView.capturePreview,
                bindingView.captureContainer, bindingView.captureCropView,
                bindingView.captureScanLine, ScanManager.BARCODE_MODE, this);
        try {
            // If any of the four reflection exceptions is thrown, examined stays empty and
            // setItemData then hides the list instead of restarting the scanner.
            List<OraderDetailModel.DetailsBean> details =  (List<OraderDetailModel.DetailsBean>)Clone.deepClone(oraderDetailModel.getDetails());
            examined.addAll(details);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        setItemData();
    }

    private  void check() {
        // Each call puts a new dialog in the field, including retries made through onReset.
        loadingDialog=LoadingDialog.newIntance("提货中...");
        loadingDialog.show(this);
        addCompositeDisposable(getHttpApi().postCheck(oraderDetailModel.getOrderNo())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                    @Override
                    public void onCompleted() {
                        if(loadingDialog!=null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        // The server's message is shown as is and the screen stays open.
                        showToast(resBaseModel.getMsg());
                    }

                    @Override
                    public void onNext(String msg) {
                        // Success broadcasts MessageEvent(0) on the default EventBus for any
                        // subscribers before the screen finishes.
                        showToast("提货成功");
                        EventBus.getDefault().post(new MessageEvent(0));
                        finish();
                    }


                    @Override
                    public void onReset() {
                        // The reset path repeats the whole request, which opens a fresh loading
                        // dialog.
                        check();
                    }
                })));


    }

    private void setItemData() {
        // Rows are rebuilt from scratch, so repeated calls never duplicate them. Example: two
        // detail lines give two rows, the container becomes visible and scanning restarts; an
        // empty list hides the container and leaves the scanner alone.
        bindingView.llyExamined.removeAllViews();
        if (examined.size() > 0) {
            for (final OraderDetailModel.DetailsBean detail : examined) {
                View inflate = getItemView(detail);
                bindingView.llyExamined.addView(inflate);
            }
            bindingView.llyExamined.setVisibility(View.VISIBLE);
            scanManager.reScan();
        } else {
            bindingView.llyExamined.setVisibility(View.GONE);
        }
    }

    @NonNull
    private View getItemView(OraderDetailModel.DetailsBean detail) {
        // Inflated with no parent, so the layout params are set explicitly to fill the width and
        // wrap the height.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_commodity, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_amount = inflate.findViewById(R.id.tv_amount);
        tv_name.setText(detail.getName());
        // Amount is shown with an X prefix, e.g. an amount of 3 reads X3.
        tv_amount.setText("X" + detail.getAmount());
        return inflate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run init by this point, so the scanner exists here.
        scanManager.onResume();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // The captured barcode image is shown only when the scanner is no longer scanning; a
        // missing barcode_bitmap entry sets the image view to null.
        if (!scanManager.isScanning()) { // 如果当前不是在扫描状态
            Bitmap barcode = null;
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (compressedBitmap != null) {
                barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                // Copied as a mutable ARGB_8888 bitmap before it is displayed.
                barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
            }
            bindingView.scanImage.setImageBitmap(barcode);
        }
        // The text is checked on every result, whatever the scanning state.
        String bar_code = rawResult.getText();
        checkCode(bar_code);
    }

    private void checkCode(String code) {
        // With no order loaded the scan is ignored and no dialog opens.
        if(oraderDetailModel!=null){
            // Exact, case-sensitive match of the whole scanned text against the order number.
            if(oraderDetailModel.getOrderNo().equals(code)){
                LiveDailog.newInstance("订单号扫描成功",code,"取消","提货").setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling restarts scanning and clears the captured image so the next
                        // scan starts fresh.
                        scanManager.reScan();
                        bindingView.scanImage.setImageBitmap(null);
                    }

                    @Override
                    public void onSubmit() {
                        bindingView.scanImage.setImageBitmap(null);
                        // Submitting starts the pickup request; scanning is not restarted here.
                        check();
                    }
                }).show(TakeDeliveryActivity.this);
            }else{
                // A mismatch only offers a way back to scanning; the dialog's submit does nothing.
                LiveDailog.newInstance("提示",
                        "对不起，扫描结果与当前订单号不匹配!","取消","")
                        .setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                            @Override
                            public void onCancel() {
                                scanManager.reScan();
                                bindingView.scanImage.setImageBitmap(null);
                            }

                            @Override
                            public void onSubmit() {
                            }
                        }).show(TakeDeliveryActivity.this);
            }
        }

    }


    @Override
    public void scanError(Exception e) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (scanManager != null) {
            scanManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanManager != null) scanManager.onDestroy();
    }
}
