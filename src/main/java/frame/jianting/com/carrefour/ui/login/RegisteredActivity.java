/*
 * Runs a sign-up form that, when started with the edit flag, also serves to resubmit an existing
 * user's details for review. The flag passed to toRegisteredActivity is read in init, which
 * prefills fields and wires every click handler. The code button requests an SMS code and runs a
 * one-minute countdown, the photo area goes through the image picker, and the region labels open a
 * shared city dialog. Picker results come back in onActivityResult, which hands the list to
 * showImg, and showImg uploads the first photo and stores the returned id in idCardImg. submit
 * then checks the fields in a fixed order and posts either the registration or the resubmission
 * request, using the idCardImg and region values that those earlier steps filled in.
 */
package frame.jianting.com.carrefour.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityRegisteredBinding;
import frame.jianting.com.carrefour.network.img.GlideClient;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.DataInitSingleton;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CityDataInitDialog;
import frame.jianting.com.carrefour.usage.dialog.city.CitySelectorDialog;
import frame.jianting.com.carrefour.usage.utils.AllCapTransformationMethod;
import frame.jianting.com.carrefour.usage.utils.CheckCID;
import frame.jianting.com.carrefour.usage.utils.CityUtil;
import frame.jianting.com.carrefour.usage.utils.CommonUtils;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;
import frame.jianting.com.carrefour.usage.utils.ImgUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */
public class RegisteredActivity extends BaseActivity<ActivityRegisteredBinding> {
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell a picker
     * result (100) from a preview result (101).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Shared by the code request and submit; each call replaces it with a new dialog, and the
     * completion callbacks dismiss whichever dialog it holds at that moment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Only one photo is taken; the picker limit is this minus the photos already held, so 1 - 0 =
     * 1 whenever the picker opens.
     */
    private int maxImgCount = 1;
    private ArrayList<ImageItem> images = null;
    /**
     * Current photo selection; only its first element is shown and uploaded, and a non-empty list
     * makes the photo tap open the preview instead of the picker.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Server id of the uploaded photo; it stays null until an upload emits an id, and submit
     * refuses to send while it is empty.
     */
    private String idCardImg;
    /**
     * Region value sent to the server: the id string from CityUtil.getCityIds after a city pick,
     * or the stored area in edit mode.
     */
    private String region;
    private CitySelectorDialog citySelectorDialog;
    /**
     * Read once in init; true skips the phone, password and code checks and switches submit to the
     * resubmission request.
     */
    private boolean isEdit;

    /**
     * Starts the screen with the flag under the key that init reads; when the extra is missing,
     * init defaults to false, which means a normal sign-up.
     */
    public static void toRegisteredActivity(Context context, boolean isEdit) {
        Intent intent = new Intent(context, RegisteredActivity.class);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registered);

        showContentView();

        DataInitSingleton.getInstance().init();

        init();
    }

    private void init() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            setTitle("重新提交审核");
            // The phone, password and code inputs are hidden in edit mode, which is why submit
            // only checks them when isEdit is false.
            bindingView.llyEdit.setVisibility(View.GONE);
            bindingView.tvReg.setText("提交");

            UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
            if (userInfoModel != null) {
                bindingView.etName.setText(userInfoModel.getRealName());

                // region is kept even when the split below does not give three parts; in that case
                // the label stays blank but submit still accepts the stored value. An area like
                // "a-b-c" splits into three parts, which getCityNames turns into the label.
                region = userInfoModel.getArea();
                if (!TextUtils.isEmpty(region)) {
                    String[] split = region.split("-");
                    if (split != null && split.length == 3) {
                        bindingView.tvRegion.setText(CityUtil.getInstance().
                                getCityNames(split[0], split[1], split[2]));
                    }
                }

                bindingView.etId.setText(userInfoModel.getEmployeeId());
            }
        } else {
            setTitle("注册");
        }

        // Must exist before the photo handler runs, because that handler reads its size on every
        // tap.
        selImageList = new ArrayList<>();

        bindingView.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the same way submit does: first the empty check, then the format
                // check, and only then the request with the fixed second argument "1".
                String phone = bindingView.etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                } else if (!CommonUtils.isChinaPhoneLegal(phone)) {
                    showToast("请输入正确的手机号");
                } else {
                    loadingDialog = LoadingDialog.newIntance("验证码发送中...");
                    loadingDialog.show(RegisteredActivity.this);

                    addCompositeDisposable(getHttpApi().getSendCode(phone, "1")
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                                @Override
                                public void onCompleted() {
                                    if (loadingDialog != null)
                                        loadingDialog.dismiss();
                                }

                                @Override
                                public void onReset() {

                                }

                                @Override
                                public void onError(ResBaseModel value) {
                                    showToast(value.getMsg());
                                }

                                @Override
                                public void onNext(String value) {
                                    showToast(value);

                                    // Ticks at 0s, 1s and so on, emitting 0, 1, 2 and onward;
                                    // take(61) keeps 0 through 60, and the map turns them into 60
                                    // down to 0, so the label counts from 60 to 0 over about a
                                    // minute before onComplete restores it.
                                    Observable.interval(0, 1, TimeUnit.SECONDS) // 间隔一秒发一次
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
                                                    // Disabled as soon as the countdown subscribes, so
                                                    // no second code can be requested until onComplete
                                                    // re-enables the button.
                                                    bindingView.tvSendCode.setEnabled(false);
                                                }
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    // Registered with the activity's disposables along
                                                    // with the network requests. interval ticks on a
                                                    // background scheduler, which is why observeOn above
                                                    // moves the label updates to the main thread.
                                                    addCompositeDisposable(d);
                                                }

                                                @Override
                                                public void onNext(Long value) {
                                                    bindingView.tvSendCode.setText("剩余时间" + value + "秒");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onComplete() {
                                                    bindingView.tvSendCode.setText("发送验证码");
                                                    bindingView.tvSendCode.setEnabled(true);
                                                }
                                            });

                                }
                            })));
                }
            }
        });

        bindingView.setRegListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        bindingView.setImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a photo already chosen, the tap opens the preview at position 0, where the
                // photo can be deleted; the result returns under REQUEST_CODE_PREVIEW.
                if (selImageList.size() > 0) {
                    Intent intentPreview = new Intent(RegisteredActivity.this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, selImageList);
                    intentPreview.putExtra("selected_image_position", 0);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } else {
                    // Index 0 here is the camera and index 1 the album, matching the positions in
                    // the switch below.
                    List<String> names = new ArrayList<>();
                    names.add("拍照");
                    names.add("相册");

                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0: // 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent = new Intent(RegisteredActivity.this, ImageGridActivity.class);
                                    // Same picker activity as the album branch; this extra makes
                                    // it open the camera directly.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                    Intent intent1 = new Intent(RegisteredActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                    break;
                            }
                        }
                    }, names);
                }
            }
        });

        // The container, the region text and its title all open the same dialog.
        bindingView.llySelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });

        bindingView.tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });

        bindingView.tvRegionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });

        // A transformation only changes how the text is displayed, so submit still reads the
        // characters as typed.
        bindingView.etIdcard.setTransformationMethod(new AllCapTransformationMethod(true));
    }

    /**
     * Creates the dialog once and reuses it; the listener is set again on every call, replacing
     * the previous one.
     */
    private void selectCity() {
        if (citySelectorDialog == null) {
            citySelectorDialog = new CitySelectorDialog(this);
        }

        citySelectorDialog.setOnAddressChangedListener(new CityDataInitDialog.OnAddressChangedListener() {
            @Override
            public void onCanceled() {
                citySelectorDialog.dismiss();
            }

            @Override
            public void onConfirmed(String currentProvinceName, String currentCityName, String currentDistrictName) {
                // An incomplete pick is ignored and the dialog stays open, so region keeps its
                // previous value.
                if (TextUtils.isEmpty(currentProvinceName) ||
                        TextUtils.isEmpty(currentCityName) ||
                        TextUtils.isEmpty(currentDistrictName))
                    return;

                // The label shows the three names joined with no separator, while region gets the
                // ids that getCityIds derives from the same names.
                bindingView.tvRegion.setText(currentProvinceName + currentCityName + currentDistrictName);
                region = CityUtil.getInstance().getCityIds
                        (currentProvinceName, currentCityName, currentDistrictName);

                citySelectorDialog.dismiss();
            }
        });
        citySelectorDialog.show();
    }

    /**
     * 提交注册
     */
    private void submit() {
        String phone = bindingView.etPhone.getText().toString();
        String pwd = bindingView.etPwd.getText().toString();
        String code = bindingView.etCode.getText().toString();

        // Only new sign-ups need phone, password and code. Each check stops at the first failure
        // and shows a single message.
        if (!isEdit) {
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }

            if (!CommonUtils.isChinaPhoneLegal(phone)) {
                showToast("请输入正确的手机号");
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入密码");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
        }

        String name = bindingView.etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }

        String idcard = bindingView.etIdcard.getText().toString();
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号");
            return;
        }

        int idcardLength = idcard.length();

        // Both conditions must hold, so any length other than 18 is rejected whatever isIdCard
        // returns.
        if (!CheckCID.isIdCard(idcard) || idcardLength != 18) {
            showToast("请输入正确的身份证号");
            return;
        }

        // idCardImg is set only once the upload emits an id, so a submit while the upload is still
        // running, or after it failed, stops here.
        if (TextUtils.isEmpty(idCardImg)) {
            showToast("请上传手持身份证照");
            return;
        }

        if (TextUtils.isEmpty(region)) {
            showToast("请选择常驻地区");
            return;
        }

        // The employee id is not validated and is sent as typed, possibly empty.
        String orgId = bindingView.etId.getText().toString();

        if (isEdit) {
            loadingDialog = LoadingDialog.newIntance("正在提交...");
        } else {
            loadingDialog = LoadingDialog.newIntance("注册中...");
        }

        loadingDialog.show(this);

        if (isEdit) {
            // Resubmission sends only the profile fields. On success it posts MessageEvent(4) to
            // EventBus subscribers and then closes the screen.
            addCompositeDisposable(getHttpApi().postReex(name, idcard, idCardImg, orgId, region)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onReset() {

                        }

                        @Override
                        public void onError(ResBaseModel value) {
                            showToast(value.getMsg());
                        }

                        @Override
                        public void onNext(String value) {
                            showToast(value);

                            EventBus.getDefault().post(new MessageEvent(4));
                            finish();
                        }
                    })));
        } else {
            // The password is passed only as its EncryptUtil.SHA1 digest, unlike the other fields,
            // which go as typed.
            addCompositeDisposable(getHttpApi().postReg(phone, code, name, EncryptUtil.SHA1(pwd), idcard, idCardImg, orgId, region)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(newSubscriber(new RxJavaCallBack<String>() {
                        @Override
                        public void onCompleted() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onReset() {

                        }

                        @Override
                        public void onError(ResBaseModel value) {
                            showToast(value.getMsg());
                        }

                        @Override
                        public void onNext(String value) {
                            showToast(value);
                            finish();
                        }
                    })));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two picker result codes are handled; any other result code leaves the
        // selection untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                if (images != null) {
                    // Picker results are appended to the existing list, and showImg then uploads
                    // its first element.
                    selImageList.addAll(images);
                    showImg(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the whole list after any deletions, so it replaces the
                // selection; an emptied list makes showImg restore the add icon.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    showImg(selImageList);
                }
            }
        }
    }

    /**
     * Displays the first photo at once with Glide and then uploads it in the background, so the
     * picture appears before the upload result is known.
     */
    private void showImg(ArrayList<ImageItem> imgs) {
        // The id belongs to the photo shown; a new, failed or deleted photo has none yet.
        idCardImg = null;
        if (imgs.size() > 0) {
            GlideClient.imageLoad(this, bindingView.imgIdcard, imgs.get(0).path);

            // A local dialog, separate from the field, so the upload and a form request cannot
            // dismiss each other's dialog.
            final LoadingDialog loadingDialog = LoadingDialog.newIntance("证件照上传中...");
            loadingDialog.show(this);

            addCompositeDisposable(ImgUtil.postImg("file", "2", imgs.get(0).path, true)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<String>() {
                        @Override
                        public void onNext(String id) {
                            // The only place idCardImg gets a value, so submit can go ahead only
                            // after an upload has emitted an id.
                            idCardImg = id;
                        }

                        @Override
                        public void onError(Throwable t) {
                            // On failure the picture, dialog and selection are reset together.
                            // Clearing selImageList makes the next tap open the picker rather than
                            // a preview of a photo that was never stored.
                            showToast("图片上传失败");
                            bindingView.imgIdcard.setImageResource(R.drawable.ic_add);

                            if (loadingDialog != null)
                                loadingDialog.dismiss();

                            if (selImageList != null)
                                selImageList.clear();
                        }

                        @Override
                        public void onComplete() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }
                    }));
        } else {
            // An empty list, for example after deleting the photo in the preview, leaves idCardImg
            // null and shows the add icon.
            bindingView.imgIdcard.setImageResource(R.drawable.ic_add);
        }
    }

}
