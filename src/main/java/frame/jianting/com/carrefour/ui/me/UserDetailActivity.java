/*
 * Shows and edits the user's profile: avatar, region, delivery mode and employee-id binding. The
 * layout calls this activity through UserDetailOnClickListener. Edits are kept in three fields
 * until save: headIconId from an immediate image upload, region from the city dialog, and
 * deliveryMode from the mode dialog. Save sends the three fields with putEditUserInfo, then copies
 * them into the stored UserInfoModel and posts MessageEvent(1). Unbinding clears the stored
 * employee id and posts MessageEvent(4). onResume reapplies the employee id and bind/unbind
 * visibility from the stored model, so changes made on other screens show on return.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityUserDetailBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CityDataInitDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CitySelectorDialog;
import frame.jianting.com.carrefour.usage.utils.CityUtil;
import frame.jianting.com.carrefour.usage.utils.ImgLoadUtil;
import frame.jianting.com.carrefour.usage.utils.ImgUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDetailActivity extends BaseActivity<ActivityUserDetailBinding> implements UserDetailOnClickListener {
    /**
     * One dialog field shared by the upload, unbind and save requests; each request replaces it
     * with a new dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * onActivityResult accepts picker results only under this request code.
     */
    public final static int REQUEST_CODE_SELECT = 100;
    /**
     * Upload id of the chosen avatar; null until an upload's onNext sets it, and copied into the
     * stored model on save only when non-empty.
     */
    private String headIconId;
    private CitySelectorDialog citySelectorDialog;
    /**
     * The model's area string, used only at startup to show region names.
     */
    private String area;
    /**
     * Starts from the model's value; the mode dialog sets it to "1" or "2".
     */
    private String deliveryMode;
    /**
     * Stays null until the city dialog confirms all three names; then holds what
     * CityUtil.getCityIds returns for them, and save sends it.
     */
    private String region;

    /**
     * The profile travels as a Serializable extra, and init reads it back with
     * getSerializableExtra.
     */
    public static void toUserDetailActivity(Context context, UserInfoModel userInfoModel) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userInfoModel", userInfoModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        setTitle("个人资料");
        showContentView();
        init();
    }

    private void init() {
        // Makes this activity the binding's click handler, so the layout's views call the five
        // listener methods.
        bindingView.setOnClick(this);
        UserInfoModel userInfoModel = (UserInfoModel) getIntent().getSerializableExtra("userInfoModel");
        if (userInfoModel != null) {
            bindingView.setUserInfoModel(userInfoModel);
            deliveryMode = userInfoModel.getDeliveryMode();
            // No employee id shows the bind image and hides the unbind text, and an id shows the
            // reverse; onResume applies the same rule.
            if (TextUtils.isEmpty(userInfoModel.getEmployeeId())) {
                bindingView.tvUnbundling.setVisibility(View.GONE);
                bindingView.imgBundling.setVisibility(View.VISIBLE);
            } else {
                bindingView.tvUnbundling.setVisibility(View.VISIBLE);
                bindingView.imgBundling.setVisibility(View.GONE);
            }
            area = userInfoModel.getArea();
            if (!TextUtils.isEmpty(area)) {
                // Only an area of exactly three dash-separated parts is turned into names through
                // CityUtil; any other shape skips the lookup.
                String[] split=area.split("-");
                if (split!=null&&split.length==3){
                    bindingView.tvRegion.setText(CityUtil.getInstance().getCityNames(split[0],split[1],split[2]));
                }
            }
        }
        bindingView.llyEmpid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored model, not the intent extra, so a bind or unbind made since
                // launch counts; BindActivity opens only when no employee id is stored.
                UserInfoModel userInfoModel=UserInfoBiz.getUserInfoModel();
                if (TextUtils.isEmpty(userInfoModel.getEmployeeId())){
                    BindActivity.toActivity(UserDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void onClickUpdateHead(View view) {
        // The switch below depends on this order: position 0 opens the camera and position 1 the
        // album.
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           switch (position) {
                               case 0:
                                   // Limited to one image because showImg uses only the first
                                   // item.
                                   ImagePicker.getInstance().setSelectLimit(1);
                                   Intent intent = new Intent(UserDetailActivity.this, ImageGridActivity.class);
                                   // Sets the picker's take-picture extra, which the album option
                                   // leaves out.
                                   intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                   startActivityForResult(intent, REQUEST_CODE_SELECT);
                                   break;
                               case 1:
                                   ImagePicker.getInstance().setSelectLimit(1);
                                   Intent intent1 = new Intent(UserDetailActivity.this, ImageGridActivity.class);
                                   startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                   break;
                           }
                       }
                   }
                , names);
    }

    @Override
    public void onClickSelectArea(View view) {
        selectCity();
    }

    private void selectCity() {
        // The dialog is built once and reused; its listener is set again on each open, replacing
        // the previous one.
        if (citySelectorDialog == null) {
            citySelectorDialog = new CitySelectorDialog(this);
        }
        citySelectorDialog.show();
        citySelectorDialog.setOnAddressChangedListener(new CityDataInitDialog.OnAddressChangedListener() {
            @Override
            public void onCanceled() {
                citySelectorDialog.dismiss();
            }

            @Override
            public void onConfirmed(String pName, String cName, String dName) {
                // A confirm missing any of the three names is ignored, so the dialog stays open
                // and region keeps its old value.
                if (!TextUtils.isEmpty(pName) && !TextUtils.isEmpty(cName) && !TextUtils.isEmpty(dName)) {
                    bindingView.tvRegion.setText(pName + cName + dName);
                    region=CityUtil.getInstance().getCityIds(pName,cName,dName);
                    citySelectorDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onClickSelectMode(View view) {
        // Positions map to codes: 0 gives "1" and 1 gives "2".
        List<String> modes = new ArrayList<>();
        modes.add("骑行");
        modes.add("驾车");
        showDialog(new SelectDialog.SelectDialogListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           switch (position) {
                               case 0:
                                   bindingView.tvModeName.setText("骑行");
                                   deliveryMode = "1";
                                   break;
                               case 1:
                                   bindingView.tvModeName.setText("驾车");
                                   deliveryMode = "2";
                                   break;
                           }
                       }
                   }
                , modes);
    }

    @Override
    public void onClickUnbundling(View view) {
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        // Status 0 blocks unbinding with a toast and sends no request.
        int auditStatus=userInfoModel.getAuditStatus();
        if (auditStatus==0){
            showToast("审核中，暂时不能解绑");
        }else {
            loadingDialog = LoadingDialog.newIntance("解绑中...");
            loadingDialog.show(this);
            addCompositeDisposable(getHttpApi().postUnbind()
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

                        }

                        @Override
                        public void onNext(String msg) {
                            // On success the stored model's employee id becomes empty, the views
                            // switch to the unbound state, and MessageEvent(4) tells other
                            // subscribers.
                            UserInfoModel userInfoModel=UserInfoBiz.getUserInfoModel();
                            userInfoModel.setEmployeeId("");
                            UserInfoBiz.saveUserInfoModel(userInfoModel);
                            bindingView.tvUnbundling.setVisibility(View.GONE);
                            bindingView.imgBundling.setVisibility(View.VISIBLE);
                            bindingView.etEmployeeid.setText("");
                            EventBus.getDefault().post(new MessageEvent(4));
                            showToast("解绑成功");
                        }

                        @Override
                        public void onReset() {

                        }
                    })));
        }
    }

    @Override
    public void onClickSave(View view) {
        // Sends the current edit fields as they are; headIconId and region are null unless an
        // upload or city choice has set them.
        loadingDialog = LoadingDialog.newIntance("正在修改...");
        loadingDialog.show(this);
        addCompositeDisposable(getHttpApi().putEditUserInfo(headIconId,region,deliveryMode)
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
                        showToast("修改失败");
                    }

                    @Override
                    public void onNext(String msg) {
                        showToast("修改成功!");
                        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
                        // Only non-empty avatar and region values overwrite the stored model, but
                        // deliveryMode is always copied before the model is saved and
                        // MessageEvent(1) is posted.
                        if (!TextUtils.isEmpty(headIconId)) {
                            userInfoModel.setHeadIcon(headIconId);
                        }
                        userInfoModel.setDeliveryMode(deliveryMode);
                        if (!TextUtils.isEmpty(region)){
                            userInfoModel.setArea(region);
                        }
                        UserInfoBiz.saveUserInfoModel(userInfoModel);
                        EventBus.getDefault().post(new MessageEvent(1));
                    }

                    @Override
                    public void onReset() {

                    }
                })));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and REQUEST_CODE_SELECT must match, and the data must be
        // present.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    showImg(images);
                }
            }
        }
    }

    private void showImg(ArrayList<ImageItem> selImageList) {
        // An empty selection just resets the avatar to the default drawable.
        if (selImageList.size() > 0) {
            // The local file shows at once, before the upload finishes; a failed upload puts
            // ic_head back.
            ImgLoadUtil.imageLoadCircle(bindingView.imgHead, selImageList.get(0).path);
            loadingDialog = LoadingDialog.newIntance("图片上传中...");
            loadingDialog.show(this);
            addCompositeDisposable(ImgUtil.postImg("file", "1", selImageList.get(0).path, true)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<String>() {
                        @Override
                        public void onNext(String id) {
                            // headIconId changes only here, so saving before the upload finishes
                            // sends the previous value.
                            headIconId = id;
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            showToast("图片上传失败，请选择其他图片");
                            bindingView.imgHead.setImageResource(R.drawable.ic_head);
                        }

                        @Override
                        public void onComplete() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }));
        } else {
            bindingView.imgHead.setImageResource(R.drawable.ic_head);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新工号及绑定状态
        UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
        // Runs on every return to the screen, such as after BindActivity, and reads the stored
        // model rather than the intent extra.
        if (userInfoModel != null&&bindingView.etEmployeeid!=null) {
            bindingView.etEmployeeid.setText(userInfoModel.getEmployeeId());
            if (TextUtils.isEmpty(userInfoModel.getEmployeeId())) {
                bindingView.tvUnbundling.setVisibility(View.GONE);
                bindingView.imgBundling.setVisibility(View.VISIBLE);
            } else {
                bindingView.tvUnbundling.setVisibility(View.VISIBLE);
                bindingView.imgBundling.setVisibility(View.GONE);
            }
        }
    }
}
