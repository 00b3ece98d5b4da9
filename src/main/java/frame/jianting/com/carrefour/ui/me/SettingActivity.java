/*
 * Hosts the settings screen. Click handlers from the bound layout open the password, phone, about
 * and logout flows. A switch pauses or resumes JPush and records that choice in the "pushStatus"
 * preference, and a label shows the cache size, recomputed after clearing. Logout disconnects
 * MQTT, clears login state through LoginBiz, finishes every activity and restarts at the login
 * screen.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivitySettingBinding;
import frame.jianting.com.carrefour.ui.login.ForgetPwdActivity;
import frame.jianting.com.carrefour.ui.login.LoginActivity;
import frame.jianting.com.carrefour.ui.login.bean.LoginBiz;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.LiveDailog;
import frame.jianting.com.carrefour.usage.utils.DataCleanUtil;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;
import frame.jianting.com.carrefour.widget.SwitchView;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements SettingOnClickListener {
    public static void toSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        showContentView();
        init();
    }

    private void init() {
        bindingView.setOnClick(this);
        // A missing preference reads as "open", and any value other than "open" or "stop" leaves
        // the switch in its layout default. This preference is separate from MeFragment's
        // order-push preference, which drives MQTT instead.
        String pushStatus = (String) SharedPreferencesUtils.get(this, "pushStatus", "open");
        if ("open".equals(pushStatus)) {
            bindingView.switchPush.setOpened(true);
        } else if ("stop".equals(pushStatus)) {
            bindingView.switchPush.setOpened(false);
        }

        bindingView.switchPush.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                JPushInterface.resumePush(getApplicationContext());
                SharedPreferencesUtils.put(SettingActivity.this, "pushStatus", "open");
                view.setOpened(true);

            }

            @Override
            public void toggleToOff(SwitchView view) {
                JPushInterface.stopPush(getApplicationContext());
                SharedPreferencesUtils.put(SettingActivity.this, "pushStatus", "stop");
                view.setOpened(false);
            }
        });
        refresh();
    }

    /**
     * A failure while measuring the cache is printed and swallowed, leaving the previously shown
     * size.
     */
    private void refresh() {
        try {
            bindingView.setWipeSize(DataCleanUtil.getTotalCacheSize(SettingActivity.this));
            bindingView.executePendingBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClickToForgetPwdActivity(View view) {
        ForgetPwdActivity.toForgetPwdActivity(this, false);
    }

    @Override
    public void onClickToForgetPhoneActivity(View view) {
        UpdatePhoneActivity.toUpdatePhoneActivity(this, true, "");

    }

    @Override
    public void onClickClear(View view) {
        // The size is recomputed after clearing so the label shows what remains.
        DataCleanUtil.clearAllCache(SettingActivity.this);
        showToast("清理完成");
        refresh();
    }

    @Override
    public void onClickToHelp(View view) {
    }

    @Override
    public void onClickToAbout(View view) {
        AboutActivity.toActivity(this);
    }

    @Override
    public void onClickOutLogin(View view) {
        LiveDailog.newInstance("", "是否退出？", "取消", "确认").setLiveDialogListener(new LiveDailog.LiveDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit() {
                // Order matters: MQTT is disconnected and login state cleared before the activity
                // stack is finished. The login screen is then started from this still-live
                // activity, which finishes last.
                MQTTService.disconnect();
                LoginBiz.logout();
                AppManager.getInstance().finishAllActivity();
                LoginActivity.toLoginActivity(SettingActivity.this);
                finish();
            }
        }).show(this);
    }
}
