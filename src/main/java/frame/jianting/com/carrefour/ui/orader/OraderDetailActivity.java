/*
 * Shows one order's details and the actions allowed for its status. The static launchers pass an
 * order number and flags, and onCreate reads them in init before getData fetches the order.
 * setData then binds the model, sends the store and receiver points to the map fragment, fills the
 * commodity list and calls setButtonStatus. That method picks the status label, bottom buttons,
 * toolbar navigation button and map visibility from a status code. Grabbing checks the distance to
 * the store, posts the grab and, on status "20", waits for an EventBus type-5 result under a
 * 10-second handler timeout that retries once. Calling buttons place a direct call when CALL_PHONE
 * is granted and open the dialer otherwise.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityOraderDetailBinding;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.ui.orader.bean.OrderStatusModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.dialog.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情界面
 */
public class OraderDetailActivity extends BaseActivity<ActivityOraderDetailBinding>
        implements MapFragment.OnFragmentInteractionListener, OraderOnClickListener {

    /**
     * Created and put into lly_map by init; setData passes it the store and receiver points on
     * every fetch.
     */
    private MapFragment mapFragment;
    private String orderNo;
    /**
     * From the intent. When true, init hides the status label and setButtonStatus takes its home
     * branch; a grab reply sets it false so later updates take the detailed branch.
     */
    private boolean isHome;
    /**
     * When true, orderStatus comes only from the intent and setData never overwrites it, and
     * setButtonStatus hides the bottom bar, map and toolbar buttons.
     */
    private boolean isHistory;
    /**
     * Status code that drives setButtonStatus and the store-or-receiver address choice in setData;
     * processingStatus calls setButtonStatus directly and does not change it.
     */
    private String orderStatus;
    /**
     * Last fetched model, null until setData runs; read by the click handlers, the navigation
     * button and postGrabSingle.
     */
    private OraderDetailModel oraderDetailModel;
    /**
     * Shown while the grab request runs and dismissed in that request's onCompleted.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shown while waiting for the pushed grab result; closed by a type-5 event or by the timeout
     * runnable.
     */
    private LoadingDialog resultLoadingDialog;
    private String oraderResult;
    /**
     * True for a grab the user started, false for the automatic retry; the timeout runnable reads
     * it to choose between retrying and showing the timeout toast.
     */
    private boolean isFirst;

    /**
     * @param isHome   是否是首页进入
     */
    public static void toOraderDetailActivity(Context activity, String orderNo, boolean isHome, boolean isHistory, String orderStatus) {
        Intent intent = new Intent(activity, OraderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isHistory", isHistory);
        intent.putExtra("orderStatus", orderStatus);
        activity.startActivity(intent);
    }

    /**
     * With isHistory true this leaves orderStatus null, and setData does not fill it, so
     * setButtonStatus matches no code and its history block hides the bottom bar and map.
     */
    public static void toOraderDetailActivity(Context activity, String orderNo, boolean isHome, boolean isHistory) {
        Intent intent = new Intent(activity, OraderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("isHome", isHome);
        intent.putExtra("isHistory", isHistory);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orader_detail);
        setTitle("订单详情");
        showLoading();
        init();
        getData();
        EventBus.getDefault().register(this);
    }

    private void init() {
        bindingView.llyMap.setScrollView(bindingView.scrollViewDetail);
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Unlike commit, this does not throw if the activity's state is already saved.
        fragmentTransaction.replace(R.id.lly_map, mapFragment).commitAllowingStateLoss();
        bindingView.setOnClickListener(this);
        orderNo = getIntent().getStringExtra("orderNo");
        isHome = getIntent().getBooleanExtra("isHome", false);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        // History screens keep the status the caller passed, because setData skips the model's
        // status when isHistory is set.
        if (isHistory) {
            orderStatus = getIntent().getStringExtra("orderStatus");
        }
        if (isHome) {
            bindingView.tvStatus.setVisibility(View.GONE); //是首页那么连状态都不显示
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
        // A pending grab-result timeout must not retry or show its toast on a closed screen.
        handler.removeCallbacks(runnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 0) {
            onRefresh();
        } else if (event.type == 5) {
            // An event without a model is ignored, so the timeout stays pending and will still
            // fire.
            if (event.oraderModel == null) return;
            oraderResult = event.oraderModel.getResult();
            if ("0".equals(oraderResult)) {
                showToast(event.oraderModel.getResultMsg());
                finish();
            } else if ("1".equals(oraderResult)) {
                onRefresh();
            }
            if (handler != null && runnable != null)
                handler.removeCallbacks(runnable);
            if (resultLoadingDialog != null)
                resultLoadingDialog.dismiss();
        }
    }

    /**
     * Built when the activity is constructed on the main thread, so runnables posted to it run
     * there.
     */
    Handler handler = new Handler();

    /**
     * Timeout for the grab result, posted for 10 s by processingStatus. After a user grab (isFirst
     * true) it retries with postGrabSingle(false), which clears isFirst. A second timeout
     * therefore shows the toast. Trace: tap, reply "20", 10 s with no event, retry, reply "20", 10
     * s, toast; at most two waits.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultLoadingDialog != null)
                        resultLoadingDialog.dismiss();
                    if (isFirst)
                        postGrabSingle(false);
                    else {
                        showToast("请求超时，请重试");
                    }
                }
            });
        }
    };

    //获取数据
    private void getData() {
        // Fetch runs on a new thread and delivers on the main thread. The disposable is kept by
        // addCompositeDisposable.
        addCompositeDisposable(getHttpApi().getOrderDetail(orderNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<OraderDetailModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        // Shows the error view with the no-network image and the server message.
                        showError(resBaseModel.getMsg(), R.drawable.ic_nowifi);
                    }

                    @Override
                    public void onNext(OraderDetailModel oraderDetailModel) {
                        setData(oraderDetailModel);
                    }

                    @Override
                    public void onReset() {
                        // A reset from the subscriber re-runs the same fetch.
                        getData();
                    }
                })));
    }

    /**
     * A null model shows the error view instead of the content. For non-history screens the status
     * comes from the model before buttons and map are set.
     */
    private void setData(OraderDetailModel oraderDetailModel) {
        this.oraderDetailModel = oraderDetailModel;
        if (oraderDetailModel != null) {
            if (!isHistory)
                orderStatus = oraderDetailModel.getUserOrderStatus();
            bindingView.setOraderDetailModel(oraderDetailModel);
            // Applies the bound values now instead of on the next frame, ahead of the
            // status-driven visibility changes below.
            bindingView.executePendingBindings();
            //都要显示底部相应的按钮
            setButtonStatus(orderStatus);
            //转换经纬度, 设置地图
            LatLonPoint mStartPoint = new LatLonPoint(oraderDetailModel.getStoreLat(), oraderDetailModel.getStoreLng());
            LatLonPoint mEndPoint = new LatLonPoint(oraderDetailModel.getReceiverLat(), oraderDetailModel.getReceiverLng());
            String address;
            // Codes 10 to 40 show the store address on the map; every other code, including null,
            // shows the receiver's address.
            if ("10".equals(orderStatus) || "20".equals(orderStatus) || "30".equals(orderStatus) || "40".equals(orderStatus)) {
                //取门店地址
                address = oraderDetailModel.getStoreAddress();
            } else {
                address = oraderDetailModel.getReceiverAddress();
            }
            // The third point is passed as null; only start, end and the chosen address are given.
            mapFragment.setPoint(mStartPoint, mEndPoint, null, address);
            //设置商品清单
            List<OraderDetailModel.DetailsBean> details = oraderDetailModel.getDetails();
            // The first three items go to the always-visible list and the rest to the hidden list.
            // The rlOpen toggle appears only when there are more than three. Example: 5 items give
            // 3 shown, 2 hidden, toggle visible.
            if (details != null) {
                if (details.size() > 3) {
                    bindingView.rlOpen.setVisibility(View.VISIBLE);
                } else {
                    bindingView.rlOpen.setVisibility(View.GONE);
                }
                // Both lists are cleared so a refetch does not add the rows again.
                bindingView.llyList.removeAllViews();
                bindingView.llyListHide.removeAllViews();
                for (int i = 0; i < details.size(); i++) {
                    OraderDetailModel.DetailsBean detailsBean = details.get(i);
                    // Inflated with no parent, so the parent's layout params are not applied; the
                    // next line sets full width and wrap height.
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_commodity, null);
                    inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                    TextView tv_amount = (TextView) inflate.findViewById(R.id.tv_amount);
                    tv_name.setText(detailsBean.getName());
                    tv_amount.setText("X" + detailsBean.getAmount());
                    if (i < 3)
                        bindingView.llyList.addView(inflate);
                    else
                        bindingView.llyListHide.addView(inflate);
                }
            }
            showContentView();
        } else {
            showError("数据异常，请稍后再试");
        }
    }

    /**
     * 设置按钮状态
     *
     * @param orderStatus 订单状态
     */

    private void setButtonStatus(String orderStatus) {
        // Home branch: navigation button, visible bottom bar, no phone icon and no status label.
        // Code 10 shows only the grab button and drops the navigation button; every other code
        // shows only tvOrader.
        if (isHome) {
            // Clearing first keeps repeated calls, such as after a refresh, from stacking
            // navigation buttons.
            removeAllToolBarRightBtn();
            //添加导航按钮
            addRightBtn("导航", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapActivity.toMapActivity(OraderDetailActivity.this, oraderDetailModel);
                }
            });
            /*
             * 刚进入时的内容
             */
            bindingView.llyBottom.setVisibility(View.VISIBLE);
            bindingView.imgPhone.setVisibility(View.GONE);
            bindingView.tvStatus.setVisibility(View.GONE);
            if ("10".equals(orderStatus)) {
                //立即抢单
                bindingView.tvImmediatelyOrader.setVisibility(View.VISIBLE);
                bindingView.tvApplyBack.setVisibility(View.GONE);
                bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                bindingView.tvCheck.setVisibility(View.GONE);
                bindingView.tvConfirm.setVisibility(View.GONE);
                bindingView.tvOrader.setVisibility(View.GONE);
                bindingView.tvStatus.setText("待抢单");
                // Removes the navigation button added above, so a code-10 order on the home screen
                // has no toolbar button.
                removeAllToolBarRightBtn();
            } else if ("9".equals(orderStatus)) {
                //只显示订单详情
                bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                bindingView.tvApplyBack.setVisibility(View.GONE);
                bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                bindingView.tvCheck.setVisibility(View.GONE);
                bindingView.tvConfirm.setVisibility(View.GONE);
                bindingView.tvOrader.setVisibility(View.VISIBLE);
            } else {
                //其余状态只显示订单详情
                bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                bindingView.tvApplyBack.setVisibility(View.GONE);
                bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                bindingView.tvCheck.setVisibility(View.GONE);
                bindingView.tvConfirm.setVisibility(View.GONE);
                bindingView.tvOrader.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside the home branch tvOrader is hidden, except that code 9 shows it again below.
            bindingView.tvOrader.setVisibility(View.GONE);
            // 如果是已关闭、已退单或已送达则移除地图并移除下方所有显示
            if ("99".equals(orderStatus) || "90".equals(orderStatus) || "60".equals(orderStatus)) {
                // Final states drop the toolbar buttons, bottom bar, phone icon and map, and show
                // only the time and note rows for that state.
                removeAllToolBarRightBtn();
                bindingView.llyBottom.setVisibility(View.GONE);
                bindingView.imgPhone.setVisibility(View.GONE);
                if ("99".equals(orderStatus)) {
                    bindingView.tvStatus.setText("已关闭");
                    bindingView.lineCloseTime.setVisibility(View.VISIBLE); //关闭时间
                    bindingView.llyCloseTime.setVisibility(View.VISIBLE);
                } else if ("90".equals(orderStatus)) {
                    bindingView.tvStatus.setText("已退单");
                    bindingView.lineBackTime.setVisibility(View.VISIBLE); //退单时间
                    bindingView.llyBackTime.setVisibility(View.VISIBLE);
                    bindingView.llyNote.setVisibility(View.VISIBLE);
                    bindingView.lineNote.setVisibility(View.VISIBLE);
                } else {
                    bindingView.tvStatus.setText("已送达");
                    bindingView.llyNote.setVisibility(View.VISIBLE);
                    bindingView.llyStartTime.setVisibility(View.VISIBLE);
                    bindingView.lineSignTime.setVisibility(View.VISIBLE);
                    bindingView.llySignTime.setVisibility(View.VISIBLE);
                }
                bindingView.llyMap.setVisibility(View.GONE);
            } else {
                //添加导航按钮
                removeAllToolBarRightBtn();
                // Codes 10, 20 and 9 remove this button again; 30, 40, 50 and unknown codes keep
                // it. Example: code 50 shows apply-back, confirm and refuse, hides check, shows
                // the phone icon, hides the start-time and note rows, and keeps navigation, bottom
                // bar and map.
                addRightBtn("导航", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MapActivity.toMapActivity(OraderDetailActivity.this, oraderDetailModel);
                    }
                });
                // Code 10 shows only the grab button and no phone icon.
                if ("10".equals(orderStatus)) {
                    //立即抢单  无电话
                    bindingView.tvImmediatelyOrader.setVisibility(View.VISIBLE);
                    bindingView.tvApplyBack.setVisibility(View.GONE);
                    bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                    bindingView.tvCheck.setVisibility(View.GONE);
                    bindingView.tvConfirm.setVisibility(View.GONE);

                    bindingView.tvStatus.setText("待抢单");
                    bindingView.tvStatus.setVisibility(View.VISIBLE);
                    bindingView.imgPhone.setVisibility(View.GONE);
                    removeAllToolBarRightBtn();

                } else if ("20".equals(orderStatus)) {
                    //抢单中  有电话无
                    bindingView.tvStatus.setText("抢单中");
                    // Code 20 changes only the label, phone icon and toolbar; the action buttons
                    // keep whatever visibility they had before.
                    bindingView.tvStatus.setVisibility(View.VISIBLE);
                    bindingView.imgPhone.setVisibility(View.GONE);
                    removeAllToolBarRightBtn();

                } else if ("30".equals(orderStatus)) {
                    //待拣货  有电话有
                    bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                    bindingView.tvApplyBack.setVisibility(View.VISIBLE);
                    bindingView.tvCheck.setVisibility(View.GONE);
                    bindingView.tvConfirm.setVisibility(View.GONE);
                    bindingView.tvCusomerRefuse.setVisibility(View.GONE);

                    bindingView.tvStatus.setText("待拣货");
                    bindingView.tvStatus.setVisibility(View.VISIBLE);
                    bindingView.imgPhone.setVisibility(View.VISIBLE);
                } else if ("40".equals(orderStatus) || "50".equals(orderStatus)) {
                    if ("40".equals(orderStatus)) {
                        //待提货
                        bindingView.tvStatus.setText("待提货");
                        bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                        bindingView.tvApplyBack.setVisibility(View.VISIBLE);
                        bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                        bindingView.tvCheck.setVisibility(View.VISIBLE);
                        bindingView.tvConfirm.setVisibility(View.GONE);
                    } else {
                        //送货中
                        bindingView.tvStatus.setText("送货中");
                        bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                        bindingView.tvCheck.setVisibility(View.GONE);
                        bindingView.tvApplyBack.setVisibility(View.VISIBLE);
                        bindingView.tvConfirm.setVisibility(View.VISIBLE);
                        bindingView.tvCusomerRefuse.setVisibility(View.VISIBLE);
                    }
                    bindingView.tvStatus.setVisibility(View.VISIBLE);
                    bindingView.imgPhone.setVisibility(View.VISIBLE);

                    // Hides the start-time and note rows, which the delivered state shows.
                    bindingView.llyStartTime.setVisibility(View.GONE);
                    bindingView.llyNote.setVisibility(View.GONE);
                } else if ("9".equals(orderStatus)) {
                    //只显示订单详情
                    bindingView.tvImmediatelyOrader.setVisibility(View.GONE);
                    bindingView.tvApplyBack.setVisibility(View.GONE);
                    bindingView.tvCusomerRefuse.setVisibility(View.GONE);
                    bindingView.tvCheck.setVisibility(View.GONE);
                    bindingView.tvConfirm.setVisibility(View.GONE);

                    // Code 9 shows only tvOrader, hides the status label and drops the navigation
                    // button.
                    bindingView.tvOrader.setVisibility(View.VISIBLE);
                    bindingView.tvStatus.setVisibility(View.GONE);
                    removeAllToolBarRightBtn();                     // 移除添加的“导航”
                }
                // Reached for every non-final code, including codes not listed above, so the
                // bottom bar and map are shown for them too.
                bindingView.llyBottom.setVisibility(View.VISIBLE);
                bindingView.llyMap.setVisibility(View.VISIBLE);
            }
            // 如果是我的记录
            if (isHistory) {
                // Runs after all status handling, so history screens never show the toolbar
                // buttons, bottom bar or map, whatever the status.
                removeAllToolBarRightBtn();
                bindingView.llyBottom.setVisibility(View.GONE);
                bindingView.llyMap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFragmentInteraction(String time) {
        // Shows the time text that the map fragment reports back through its listener.
        bindingView.tvTime.setText(time);
    }

    /**
     * Relies on setData having stored a model. When a customer-service number is present, a call
     * dialog for that number is shown in place of the return-apply screen, and both of its choices
     * close this screen; the call once the permission is answered.
     */
    @Override
    public void onClickToBackApplyActivity(View view) {
        //    如果是有电话则显示弹窗，无则执行原逻辑
        String kefu = oraderDetailModel.getKefu();
        // An empty or null number skips the dialog and opens the return-apply screen with orderNo.
        if (!TextUtils.isEmpty(kefu)) {
            LiveDailog.newInstance("", kefu, "取消", "呼叫").setLiveDialogListener(new LiveDailog.LiveDialogListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSubmit() {
                    new RxPermissions(OraderDetailActivity.this)
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                @SuppressLint("MissingPermission")
                                public void accept(Boolean aBoolean) throws Exception {
                                    // ACTION_CALL dials at once and needs CALL_PHONE, so it starts
                                    // only after a second permission check. On denial, ACTION_DIAL
                                    // opens the dialer with the number filled in, which needs no
                                    // permission.
                                    if (aBoolean) {
                                        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kefu));
                                        if (ActivityCompat.checkSelfPermission(OraderDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            startActivity(dialIntent);
                                        }
                                    } else {
                                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kefu));
                                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(dialIntent);
                                    }
                                    finish();
                                }
                            });
                }
            }).show(this);
        } else {
            // Passes only the order number; the activity stays open.
            BackApplyActivity.toBackApplyActivity(this, orderNo);
        }
    }

    @Override
    public void onClickToConfirmArrivalActivity(View view) {
        // Passes only the order number.
        ConfirmArrivalActivity.toConfirmArrivalActivity(this, orderNo);
    }

    @Override
    public void toInspectionActivity(View view) {
        // Passes the whole loaded model.
        TakeDeliveryActivity.toTakeDeliveryActivity(this, oraderDetailModel);
    }

    @Override
    public void onClickOpenClose(View view) {
        // Toggles the extra commodity rows: collapsing sets ic_up and expanding sets ic_down.
        if (bindingView.llyListHide.getVisibility() == View.VISIBLE) {
            bindingView.llyListHide.setVisibility(View.GONE);
            bindingView.imgUpDown.setImageResource(R.drawable.ic_up);
        } else {
            bindingView.llyListHide.setVisibility(View.VISIBLE);
            bindingView.imgUpDown.setImageResource(R.drawable.ic_down);
        }
    }

    @Override
    public void onClickGrabSign(View view) {
        // true marks a user-started grab, which allows one automatic retry if the result times
        // out.
        postGrabSingle(true);
    }

    private void postGrabSingle(boolean isFirst) {
        // Stored for the timeout runnable, which decides from it whether to retry.
        this.isFirst = isFirst;
        Location appLocation = App.getInstance().AppLocation;
        // With no app location the distance check is skipped and the grab is posted anyway.
        if (appLocation != null) {
            //获取当前定位
            LatLng latLng_start = new LatLng(appLocation.latitude, appLocation.longitude);
            LatLng latLng_end = new LatLng(oraderDetailModel.getStoreLat(), oraderDetailModel.getStoreLng());
            // The distance comes in metres and is turned into kilometres rounded half-up to one
            // decimal. Example: 2460 m gives 2.46, which rounds to 2.5; against a limit of "2.3"
            // it is refused. 2349 m gives 2.3 and is allowed.
            float distance_float = AMapUtils.calculateLineDistance(latLng_start, latLng_end);
            //四舍五入，保留一位小数（公里）
            double distance = new BigDecimal(distance_float / 1000.0F).
                    setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            //如果超过自定义的公里数
            String limitDistance = oraderDetailModel.getLimitDistance();
            // A null or non-numeric limit string throws here, before any request is sent.
            double limitDistance_d = Double.parseDouble(limitDistance);
            if (distance > limitDistance_d) {
                showToast("您距离门店较远，无法接单");
                return;
            }
        }
        // Shown before the request and dismissed in onCompleted.
        loadingDialog = LoadingDialog.newIntance("抢单中...");
        loadingDialog.show(this);
        addCompositeDisposable(getHttpApi().postGradb(orderNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<OrderStatusModel>() {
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
                    public void onNext(OrderStatusModel orderStatusModel) {
                        // Later button updates, including the one processingStatus may make, now
                        // take the detailed branch.
                        isHome = false;
                        processingStatus(orderStatusModel.getOrderStatus());
                    }

                    @Override
                    public void onReset() {

                    }
                })));
    }


    /**
     * 处理抢单返回的状态
     *
     * @param status 抢单返回的订单状态
     */

    private void processingStatus(String status) {
        // "20" means the grab is pending: wait up to 10000 ms (10 s) for the type-5 event. "0"
        // means it failed and the screen closes. Any other code is applied straight to the
        // buttons.
        if ("20".equals(status)) {
            //抢单中，等待推送结果，超时后由 runnable 处理
            resultLoadingDialog = LoadingDialog.newIntance("正在等待抢单结果...");
            resultLoadingDialog.show(OraderDetailActivity.this);
            // Cannot be cancelled by the user, so only the result event or the timeout closes it.
            resultLoadingDialog.setCancelable(false);
            handler.postDelayed(runnable, 10000L);
        } else if ("0".equals(status)) {
            //抢单失败，提示并关闭此订单详情
            showToast("抢单失败");
            finish();
        } else {
            setButtonStatus(status);
        }
    }

    @Override
    public void onClickCall(View view) {
        //    拨打电话
        if (oraderDetailModel != null) {
            String receiverPhone = oraderDetailModel.getReceiverPhone();

            new RxPermissions(this)
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent dialIntent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + receiverPhone));
                                if (ActivityCompat.checkSelfPermission(OraderDetailActivity.this, Manifest.permission.CALL_PHONE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(dialIntent);
                                }
                            } else {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + receiverPhone));
                                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(dialIntent);
                            }
                        }
                    });
        }

    }

    @Override
    public void onClickRefuse(View view) {
        // Offers the fixed service number from Constant. Cancel only closes the dialog, and
        // calling leaves this screen open.
        LiveDailog.newInstance("", Constant.SERVICEPHONE,
                "取消", "呼叫").setLiveDialogListener(new LiveDailog.LiveDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit() {
                new RxPermissions(OraderDetailActivity.this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.SERVICEPHONE));
                                    if (ActivityCompat.checkSelfPermission(OraderDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(dialIntent);
                                    }
                                } else {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constant.SERVICEPHONE));
                                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(dialIntent);
                                }
                            }
                        });
            }
        }).show(this);
    }

    @Override
    public void onClickToStoreDetailActivity(View view) {
        // Passes the whole loaded model to the store detail screen.
        StoreDetailActivity.toStoreDetailActivity(this, oraderDetailModel);
    }
}
