/*
 * Click callbacks for the personal-center layout; MeFragment implements them and hands itself to
 * the binding through setOnClickListener.
 */
package frame.jianting.com.carrefour.ui.me;

import android.view.View;

public interface MeOnClickListener {
    void onClickToUserDetailActivity(View view);

    void onClickToMessageActivity(View view);

    void onClickToIncomeActivity(View view);

    void onClickToSettingActivity(View view);

    void onClickToHistoryOrederActivity(View view);

    void onClickCall(View view);

    void onClickToReset(View view);
}
