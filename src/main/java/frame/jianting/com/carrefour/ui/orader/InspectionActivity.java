/*
 * Runs the pickup check for one order. The order's detail lines are deep-copied into a to-scan
 * list, and each confirmed barcode scan moves one unit from that list into a scanned list. The
 * submit button groups the scanned lines into numbered packs. Once the to-scan and scanned lists
 * are both empty, the same button posts every pack as JSON, posts an event and closes the screen.
 * setItemData redraws both sections after every change and restarts scanning while lines remain.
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
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityInspectionBinding;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *验货界面
 */
public class InspectionActivity extends BaseActivity<ActivityInspectionBinding> implements ScanListener {

    /**
     * 待扫描物品
     * */
    private ArrayList<OraderDetailModel.DetailsBean> examined = new ArrayList<>();

    /**
     * 已扫描物品
     * */
    private  ArrayList<OraderDetailModel.DetailsBean> testeds = new ArrayList<>();

    /**
     * 打包
     * */
    private SparseArray<ArrayList<OraderDetailModel.DetailsBean>> packs = new SparseArray<>();
    /**
     * Order read from the intent in init. Its details are the source every reset copies from, and
     * its order number keys the submission.
     */
    private OraderDetailModel oraderDetailModel;

    /**
     * 扫描管理类
     * */
    private ScanManager scanManager;
    /**
     * Kept as a field so the request's completion callback can dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * 提货界面初始化
     * @param oraderDetailModel 订单详情对象
     * @param context 上下文
     * */
    public static void toInspectionActivity(final Context context, final OraderDetailModel oraderDetailModel) {
        // Camera permission is requested before the screen opens, and the screen is started only
        // when it is granted. The cast means context must be an Activity, or a ClassCastException
        // is thrown.
        new RxPermissions((Activity) context)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(context, InspectionActivity.class);
                            // The order travels as a Serializable extra and is read back in init
                            // with getSerializableExtra.
                            intent.putExtra("oraderDetailModel", oraderDetailModel);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showToastLong("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        showContentView();
        setTitle("提货");
        // Resets to the state right after init: all scans and packs are dropped and the to-scan
        // list is refilled from a new deep copy of the order details.
        addRightBtn("重新扫码", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examined.clear();
                testeds.clear();
                packs.clear();
                // If cloning throws, the error is only printed and the to-scan list stays empty.
                try {
                    if (oraderDetailModel != null) {
                        // A deep copy is taken because setTesteds decrements amounts on these
                        // beans in place. The order's own details keep their full amounts for the
                        // next reset.
                        List<OraderDetailModel.DetailsBean> details = (List) Clone.deepClone(oraderDetailModel.getDetails());
                        examined.addAll(details);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                // Packs were cleared, so the button returns to packing mode.
                bindingView.tvSubmit.setText("打包");

                setItemData();
            }
        });
        init();
    }

    /**
     * 初始化
     * */
    private void init() {
        oraderDetailModel = (OraderDetailModel) getIntent().getSerializableExtra("oraderDetailModel");
        bindingView.setOraderDetailModel(oraderDetailModel);

        // Built in barcode mode with this activity as the ScanListener. It must exist before
        // setItemData runs, because that method calls reScan on it.
        scanManager = new ScanManager(InspectionActivity.this,
                bindingView.capturePreview,
                bindingView.captureContainer,
                bindingView.captureCropView,
                bindingView.captureScanLine,
                ScanManager.BARCODE_MODE,
                this);
        try {
            // Unlike the reset handler, there is no null check here, so init relies on the order
            // extra being present.
            List<OraderDetailModel.DetailsBean> details = (List) Clone.deepClone(oraderDetailModel.getDetails());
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

        // One button has three outcomes: pack the pending scans, submit once everything is scanned
        // and packed, or show a toast asking the user to finish pickup first.
        bindingView.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (testeds.size() > 0) {
                    addPack();
                } else if (examined.size() == 0 && testeds.size() == 0) {
                    check();
                } else {
                    showToast("请先完成提货");
                }
            }
        });

        setItemData();
    }

    /**
     * 提交验货
     * */
    private void check() {
        // addPack keys packs 1..n, so reading key i+1 lists them in pack order. For example, two
        // packs serialize as a JSON array of two arrays: P1's lines, then P2's lines.
        ArrayList<ArrayList<OraderDetailModel.DetailsBean>> picks_array = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            ArrayList<OraderDetailModel.DetailsBean> detailsBeans = packs.get(i + 1);
            picks_array.add(detailsBeans);
        }
        Gson gson = new Gson();
        String pkgs = gson.toJson(picks_array);
        loadingDialog = LoadingDialog.newIntance("提货中...");
        loadingDialog.show(InspectionActivity.this);
        // Sends the order number and the pack JSON. The request runs on a new thread and its
        // callbacks run on the main thread.
        addCompositeDisposable(getHttpApi().postCheckDetail(oraderDetailModel.getOrderNo(), pkgs)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is dismissed when the request completes.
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
                        // On success it toasts, posts MessageEvent(0) on the default EventBus, and
                        // finishes this screen.
                        showToast("提货成功");
                        EventBus.getDefault().post(new MessageEvent(0));
                        finish();
                    }

                    @Override
                    public void onReset() {
                        // Retries by calling check again, which rebuilds the JSON from the current
                        // packs.
                        check();
                    }
                })));
    }

    /**
     * 打包
     * */
    private void addPack() {
        // The next pack is a copy of the scanned list, so clearing testeds below does not empty
        // the pack.
        ArrayList<OraderDetailModel.DetailsBean> pack = new ArrayList<>();
        pack.addAll(testeds);
        // Key is size+1: the first pack gets key 1, the second key 2, matching the i+1 lookups in
        // setItemData and check.
        packs.put(packs.size() + 1, pack);

        testeds.clear();
        setItemData();
        // With nothing left to scan or pack, the button label switches to final submission.
        if (examined.size() == 0 && testeds.size() == 0) {
            bindingView.tvSubmit.setText("完成提货");
        } else {
            bindingView.tvSubmit.setText("打包");
        }
    }
    /**
     * 设置数据
     * */
    private void setItemData() {
        // Each call rebuilds both sections from scratch out of examined, packs and testeds.
        bindingView.llyExamined.removeAllViews();
        if (examined.size() > 0) {
            for (OraderDetailModel.DetailsBean detail : examined) {
                View inflate = getItemView(detail);
                bindingView.llyExamined.addView(inflate);
            }
            bindingView.llyExamined.setVisibility(View.VISIBLE);
            bindingView.lineExamined.setVisibility(View.VISIBLE);
            bindingView.tvExaminedTitle.setVisibility(View.VISIBLE);

            // Re-arms the scanner after each redraw while lines remain. When the to-scan list is
            // empty, scanning is not restarted.
            scanManager.reScan();
        } else {
            bindingView.llyExamined.setVisibility(View.GONE);
            bindingView.lineExamined.setVisibility(View.GONE);
            bindingView.tvExaminedTitle.setVisibility(View.GONE);
        }

        bindingView.llyTested.removeAllViews();
        // Packs are drawn as cards labelled P1, P2 and so on. If a key is missing, the method
        // returns, which also skips the loose-scan block below.
        for (int i = 0; i < packs.size(); i++) {
            ArrayList<OraderDetailModel.DetailsBean> detailsBeans = packs.get(i + 1);
            if (detailsBeans == null) {
                return;
            }
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_pack, null);
            TextView tv_pack_name = (TextView) inflate.findViewById(R.id.tv_pack_name);
            tv_pack_name.setText("P" + (i + 1));
            LinearLayout lly_content = (LinearLayout) inflate.findViewById(R.id.lly_content);
            lly_content.removeAllViews();
            for (OraderDetailModel.DetailsBean detailsBean : detailsBeans) {
                View itemView = getItemView(detailsBean);
                // Padding is zeroed for item rows inside a pack card.
                itemView.setPadding(0, 0, 0, 0);
                lly_content.addView(itemView);
            }
            bindingView.llyTested.addView(inflate);
        }
        // The scanned section is visible when there are loose scans or packs. Loose scans are
        // listed after the packs.
        if (testeds.size() + packs.size() > 0) {
            for (OraderDetailModel.DetailsBean tested : testeds) {
                View inflate = getItemView(tested);
                bindingView.llyTested.addView(inflate);
            }
            bindingView.lineTested.setVisibility(View.VISIBLE);
            bindingView.tvTestedTitle.setVisibility(View.VISIBLE);
            bindingView.llyTested.setVisibility(View.VISIBLE);
        } else {
            bindingView.lineTested.setVisibility(View.GONE);
            bindingView.tvTestedTitle.setVisibility(View.GONE);
            bindingView.llyTested.setVisibility(View.GONE);
        }
    }

    @NonNull
    private View getItemView(OraderDetailModel.DetailsBean detail) {
        // The view is inflated without a parent, so layout params are set explicitly for the
        // vertical LinearLayout it joins.
        View inflate = LayoutInflater.from(InspectionActivity.this).inflate(R.layout.item_commodity, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_amount = (TextView) inflate.findViewById(R.id.tv_amount);
        tv_name.setText(detail.getName());
        // Amount is shown with an X prefix; for example, 3 displays as "X3".
        tv_amount.setText("X" + detail.getAmount());
        return inflate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
    }

    /**
     * @param rawResult 操作结果
     * @param bundle
     *
     * 条码扫描回调
     * */
    @Override
    public void scanResult(Result rawResult, Bundle bundle) {

        // The captured barcode image is shown only when the scanner is not scanning. The bundle's
        // compressed bytes are decoded and copied to a mutable ARGB_8888 bitmap; with no bytes,
        // null clears the image.
        if (!scanManager.isScanning()) {
            Bitmap barcode = null;
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (compressedBitmap != null) {
                barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
            }
            bindingView.scanImage.setImageBitmap(barcode);
        }

        String bar_code = rawResult.getText();
        checkCode(bar_code);
    }


    /**
     * Set by checkCode and read later in the confirm callback, so the matched line's barcode
     * survives until the user taps confirm.
     */
    String commodityName = "";
    String commodityCode = "";

    /**
     * 检测扫描条码是否在订单中
     * @param code 条形码
     * */
    private void checkCode(String code) {
        boolean exist = false;
        commodityName = "";
        commodityCode = "";
        for (OraderDetailModel.DetailsBean detailsBean : examined) {
            if (code.equalsIgnoreCase(detailsBean.getBarcode())) {
                commodityName = detailsBean.getName();
                commodityCode = detailsBean.getBarcode();
                exist = true;
                continue;
            }

            if (code.length() == 18) {
                String barcode = detailsBean.getBarcode();
                String codeStart = code.substring(0, 6);
                if (barcode.startsWith(codeStart) && barcode.endsWith("000000000000")) {
                    commodityName = detailsBean.getName();
                    commodityCode = detailsBean.getBarcode();
                    exist = true;
                }
            }
        }
        // A match asks the user to confirm before anything is counted, and cancel re-arms the
        // scanner. With no match, an info dialog appears whose two buttons both just re-arm it.
        if (exist) {
            LiveDailog.newInstance("请确认商品是否正确", commodityName, "取消", "确定").
                    setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                        @Override
                        public void onCancel() {
                            scanManager.reScan();
                            bindingView.scanImage.setImageBitmap(null);
                        }

                        @Override
                        public void onSubmit() {
                            // Passes the stored line barcode, not the raw scan, so a
                            // prefix-matched scan counts against that line.
                            updateData(commodityCode);
                            bindingView.scanImage.setImageBitmap(null);
                        }
                    }).show(InspectionActivity.this);
        } else {
            LiveDailog.newInstance("提示", "对不起，当前订单不包含该商品或该商品已验过", "取消", "继续").
                    setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                        @Override
                        public void onCancel() {
                            scanManager.reScan();
                            bindingView.scanImage.setImageBitmap(null);
                        }

                        @Override
                        public void onSubmit() {
                            scanManager.reScan();
                            bindingView.scanImage.setImageBitmap(null);
                        }
                    }).show(InspectionActivity.this);
        }

    }

    /**
     * @param bar_code 更新数据
     * */
    private void updateData(String bar_code) {
        // Each line with this exact barcode gives one unit to the scanned list. A line that drops
        // to zero is removed through the iterator, which avoids a ConcurrentModificationException.
        // For example, amount 2 becomes 1 after the first confirm, then 0 and is removed.
        Iterator<OraderDetailModel.DetailsBean> iterator = examined.iterator();
        while (iterator.hasNext()) {
            OraderDetailModel.DetailsBean next = iterator.next();
            if (bar_code.equals(next.getBarcode())) {
                setTesteds(next);
                int amount = next.getAmount();
                if (amount <= 0) {
                    iterator.remove();
                }
            }
        }
        // Redraws both sections, which also re-arms the scanner if lines remain.
        setItemData();
    }

    /**
     * 更新扫描数据
     * */
    private void setTesteds(OraderDetailModel.DetailsBean next) {
        // Scanned entries are merged by barcode: an existing entry gains one unit. Otherwise a new
        // entry with amount 1, carrying the line's barcode and name, is added.
        boolean isExist = false;
        OraderDetailModel.DetailsBean detailsBean_tested = null;
        for (OraderDetailModel.DetailsBean tested : testeds) {
            if (TextUtils.equals(tested.getBarcode(), next.getBarcode())) {
                detailsBean_tested = tested;
                isExist = true;
            }
        }
        if (isExist) {
            if (detailsBean_tested != null) {
                detailsBean_tested.setAmount(detailsBean_tested.getAmount() + 1);
            }
        } else {
            OraderDetailModel.DetailsBean detailsBean = new OraderDetailModel.DetailsBean();
            detailsBean.setAmount(1);
            detailsBean.setBarcode(next.getBarcode());
            detailsBean.setName(next.getName());
            testeds.add(detailsBean);
        }
        // The source line always loses one unit. This changes only the deep-copied bean, never the
        // order model.
        next.setAmount(next.getAmount() - 1);

    }

    /**
     * Scan errors are ignored.
     */
    @Override
    public void scanError(Exception e) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scanner follows the activity lifecycle: it is paused in onPause and released in
        // onDestroy.
        if (scanManager != null) {
            scanManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanManager != null) {
            scanManager.onDestroy();
        }
    }
}
