/*
 * Click callbacks for the settings layout, implemented by SettingActivity and handed to the
 * binding via setOnClick.
 */
package frame.jianting.com.carrefour.ui.me;

import android.view.View;

public interface SettingOnClickListener {
    void onClickToForgetPwdActivity(View view);
    void onClickToForgetPhoneActivity(View view);
    void onClickClear(View view);
    void onClickToHelp(View view);
    void onClickToAbout(View view);
    void onClickOutLogin(View view);
}
