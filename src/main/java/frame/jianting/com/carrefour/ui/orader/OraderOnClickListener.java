/*
 * Click callbacks for the parts of an order view, one method per action, each given the clicked
 * View; the interface holds no state, so each implementer decides what every action does.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.view.View;

public interface OraderOnClickListener {
    //跳转到门店介绍
    void onClickToStoreDetailActivity(View view);
    //跳转到到店确认页面
    void onClickToConfirmArrivalActivity(View view);
    //跳转到退单申请页面
    void onClickToBackApplyActivity(View view);
    //跳转到送货质检页面
    void toInspectionActivity(View view);
    //放弃订单
    void onClickRefuse(View view);
    //放单备注等信息-展开收缩
    void onClickOpenClose(View view);
    //顾客联系电话打电话
    void onClickCall(View view);
    //抢单签收
    void onClickGrabSign(View view);
}
