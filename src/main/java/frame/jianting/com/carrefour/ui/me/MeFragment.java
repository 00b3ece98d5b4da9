/*
 * Shows the courier's personal-center screen. On creation it binds an empty model, then any cached
 * user info, then fetches fresh info from the server. Each result flows through setData, which
 * caches it, fills the binding, draws level stars, sets the work-number label and registers the
 * push alias and tags. An EventBus subscription, registered in onCreate and removed in onDestroy,
 * lets other screens ask it to rebind cached info, switch order push on, or refetch. The
 * order-push switch stores its state in shared preferences and connects or disconnects the MQTT
 * service, and the call button fetches the service phone number before offering to dial it.
 */
package frame.jianting.com.carrefour.ui.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions2.RxPermissions;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseFragment;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.bean.DictModel;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoBiz;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;
import frame.jianting.com.carrefour.usage.utils.EncryptUtil;
import frame.jianting.com.carrefour.usage.utils.LoggerUtil;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;
import frame.jianting.com.carrefour.widget.SwitchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements MeOnClickListener {

    @Override
    public int setContent() {
        return R.layout.fragment_me;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        setTitle("个人中心");
        hideToolBarLeftBackView();
        showToolBar();
        init();
        getData();
    }

    /**
     * Holds the last model passed to setData or reloaded from the cache on event type 1. It stays
     * null until one of those runs, which is why onClickToReset checks it before use.
     */
    private UserInfoModel userInfoModel;

    /***
     * 1.有工号 g_01
     * 2.无工号 g_02
     * 3.省份 P_省份 id
     * 4.城市 C_城市 id
     * 5.地区 D_地区 id
     *
     */
    private void setJPushTagAlias(UserInfoModel userInfoModel) {
        // Tags are added only when the area splits on "-" into exactly three parts. For example,
        // "12-34-56" gives g_01 or g_02 plus P_12, C_34 and D_56. An area of "12-34", or an empty
        // area, leaves the set empty, and only the alias is registered.
        Set<String> tagSet = new LinkedHashSet<>();
        String area = userInfoModel.getArea();
        if (!TextUtils.isEmpty(area)) {
            String[] split = area.split("-");
            if (split != null && split.length == 3) {
                String employeeId = userInfoModel.getEmployeeId();
                if (TextUtils.isEmpty(employeeId)) {
                    tagSet.add("g_02");
                } else {
                    tagSet.add("g_01");
                }
                tagSet.add("P_" + split[0]);
                tagSet.add("C_" + split[1]);
                tagSet.add("D_" + split[2]);
            }
        }
        // The alias depends only on the phone number, so every device that logs in with the same
        // phone gets the same alias. A missing phone reads as "", which still gives an alias.
        String alias = EncryptUtil.MD5("SJ" + userInfoModel.getPhone());

        // The tag set may be empty here, and the null callback means this code never observes
        // whether the registration succeeded.
        JPushInterface.setAliasAndTags(getActivity().getApplicationContext(), alias, tagSet, null);
    }

    /**
     * Requests user info on a new thread and delivers it on the main thread. Only onNext acts,
     * handing the model to setData; completion and errors are ignored here, so a failed request
     * leaves the cached data on screen.
     */
    private void getData() {
        addCompositeDisposable(getBaseActivity().getHttpApi().getUserInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<UserInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {

                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        setData(userInfoModel);
                    }

                    @Override
                    public void onReset() {
                        // A reset from the callback simply reissues the same request, so each
                        // reset costs one more fetch.
                        getData();
                    }
                })));
    }

    /**
     * Called both with the cached model from init and with each server result, so every step must
     * tolerate running again on the same views.
     */
    private void setData(UserInfoModel userInfoModel) {
        // Caching first lets init and event type 1 later read this same model back through
        // UserInfoBiz without a network call.
        UserInfoBiz.saveUserInfoModel(userInfoModel);
        this.userInfoModel = userInfoModel;
        bindingView.setUserInfoModel(userInfoModel);
        bindingView.executePendingBindings();
        LoggerUtil.d(userInfoModel.toString());
        // 0：审核中  1：审核通过   2：审核失败
        int auditStatus = userInfoModel.getAuditStatus();
        // Any status other than 0, 1 or 2 leaves the label showing whatever text it held before.
        if (auditStatus == 0) {
            bindingView.tvStatus.setText("审核中");
        } else if (1 == auditStatus) {
            bindingView.tvStatus.setText("");
        } else if (2 == auditStatus) {
            bindingView.tvStatus.setText("审核失败，去重新审核");
        }
        int level = userInfoModel.getLevel();
        // Clearing first stops stars from piling up across repeated calls. With level 3 the loop
        // adds three 12dp stars, each with a 4dp right gap; a level of 0 or less adds none.
        bindingView.llyStar.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.ic_star);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dip2px(getActivity(), 12), DeviceUtil.dip2px(getActivity(), 12));
            layoutParams.rightMargin = DeviceUtil.dip2px(getActivity(), 4);
            imageView.setLayoutParams(layoutParams);
            bindingView.llyStar.addView(imageView);
        }
        String employeeId = userInfoModel.getEmployeeId();

        // An empty or null employee id marks a courier without a work number, the same test
        // setJPushTagAlias uses to choose g_02.
        if (TextUtils.isEmpty(employeeId)) {
            bindingView.tvWorkNumber.setText("社会配送员");
        } else {
            bindingView.tvWorkNumber.setText(getResources().getString(R.string.work_id) + employeeId);
        }
        // Push registration is redone on every setData, so a changed area or employee id replaces
        // the previous tags.
        setJPushTagAlias(userInfoModel);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime and avoids leaving a destroyed fragment on the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because each branch touches views. Type 1 rebinds the model cached
     * by UserInfoBiz, type 3 forces the order-push preference and switch on, and type 4 refetches
     * through onRefresh; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 1) {
            UserInfoModel userInfoModel = UserInfoBiz.getUserInfoModel();
            this.userInfoModel = userInfoModel;
            bindingView.setUserInfoModel(userInfoModel);
            bindingView.executePendingBindings();
        }
        if (event.type == 3) {
            SharedPreferencesUtils.put(getActivity(), "receiveOraderPush", true);
            bindingView.switchPush.setOpened(true);
        }
        if (event.type == 4) {
            onRefresh();
        }
    }

    /**
     * Runs the base refresh first, then refetches user info from the server.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData();
    }

    /**
     * Binding an empty model first gives the layout's expressions a non-null model before any data
     * arrives. The cached model, if one was saved earlier, then fills the screen until getData
     * returns.
     */
    private void init() {
        UserInfoModel userInfoModel = new UserInfoModel();
        bindingView.setUserInfoModel(userInfoModel);
        bindingView.setOnClickListener(this);
        // The order-push preference reads as on when it has never been stored.
        boolean receiveOraderPush = (boolean) SharedPreferencesUtils.get(getActivity(), "receiveOraderPush", true);
        bindingView.switchPush.setOpened(receiveOraderPush);
        bindingView.switchPush.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                SharedPreferencesUtils.put(getActivity(), "receiveOraderPush", true);
                // The preference is saved before event type 2 is posted and before the MQTT
                // connection starts; this fragment's own event handler does nothing for type 2.
                EventBus.getDefault().post(new MessageEvent(2));
                view.setOpened(true);
                MQTTService.doClientConnection();

            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Here the MQTT connection is dropped before the preference is turned off, the
                // reverse of the order used when switching on.
                MQTTService.disconnect();
                SharedPreferencesUtils.put(getContext(), "receiveOraderPush", false);
                EventBus.getDefault().post(new MessageEvent(2));
                view.setOpened(false);
            }
        });
        UserInfoModel userInfoModel1 = UserInfoBiz.getUserInfoModel();
        if (userInfoModel1 != null) {
            setData(userInfoModel1);
        }


    }

    @Override
    public void onClickToUserDetailActivity(View view) {
        // Passes the last loaded model, which is still null if neither cached nor fetched data has
        // arrived.
        UserDetailActivity.toUserDetailActivity(getActivity(), userInfoModel);
    }

    @Override
    public void onClickToMessageActivity(View view) {
        MessageActivity.toMessageActivity(getActivity());
    }

    @Override
    public void onClickToIncomeActivity(View view) {
        IncomeActivity.toIncomeActivity(getActivity());
    }

    @Override
    public void onClickToSettingActivity(View view) {
        SettingActivity.toSettingActivity(getActivity());
    }

    @Override
    public void onClickToHistoryOrederActivity(View view) {
        HistoryOrederActivity.toHistoryOrederActivity(getActivity());
    }

    /**
     * Fetches the service number fresh on each tap. On success with a kefu map, the number goes
     * into Constant.SERVICEPHONE and the dial dialog opens. If the response has no data or no map,
     * no dialog appears. On a network error the dialog opens with whatever number SERVICEPHONE
     * already held.
     */
    @Override
    public void onClickCall(View view) {
        // Like getData, this subscription is added to the composite disposable.
        addCompositeDisposable(HttpFactory.getInstance().getHttpApi().getDict().
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ResBaseModel<DictModel>>() {
                    @Override
                    public void onNext(ResBaseModel<DictModel> dictModelResBaseModel) {
                        DictModel dat = dictModelResBaseModel.getDat();
                        if (dat != null) {
                            Map<String, String> kefu = dat.getKefu();
                            if (kefu != null) {
                                Constant.SERVICEPHONE = kefu.get("kefu");
                                call();
                            }

                        }
                        // The dictionary is saved to preferences whether or not it carried the
                        // kefu map.
                        SharedPreferencesUtils.saveDictModel(App.getInstance(), dictModelResBaseModel.getDat());
                    }

                    @Override
                    public void onError(Throwable t) {
                        call();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * The dialog shows and dials the same Constant.SERVICEPHONE, so the number displayed is the
     * one called.
     */
    private void call() {
        LiveDailog.newInstance("", Constant.SERVICEPHONE, "取消", "呼叫").setLiveDialogListener(new LiveDailog.LiveDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit() {
                // With CALL_PHONE granted, ACTION_CALL places the call at once. If permission is
                // refused, ACTION_DIAL only opens the dialer prefilled with the number, which
                // needs no permission.
                new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.SERVICEPHONE));
                                    startActivity(dialIntent);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constant.SERVICEPHONE));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });

            }
        }).show(getActivity());
    }

    /**
     * Only an audit status of 2 leads to re-registration; any other status, or no model loaded
     * yet, makes the click do nothing.
     */
    @Override
    public void onClickToReset(View view) {
        if (userInfoModel != null) {
            int auditStatus = userInfoModel.getAuditStatus();
            if (2 == auditStatus) {
                RegisteredActivity.toRegisteredActivity(getActivity(), true);
            }
        }
    }
}
