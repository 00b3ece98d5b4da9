/*
 * Shows the history orders screen: a summary header filled from the history view API above four
 * tabbed order lists. onCreate sets up a ViewPager whose adapter makes one HistoryOraderFragment
 * per tab, links the TabLayout to it, then requests the summary. The reply fills the monthly and
 * total order counts and passes the on-time rate to the circular view. A request that calls
 * onReset is sent again.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.ActivityHistoryOrederBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.bean.HistoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 历史订单
 */

public class HistoryOrederActivity extends BaseActivity<ActivityHistoryOrederBinding> {

    private static final String TAG = "HistoryOrederActivity";
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    public static void toHistoryOrederActivity(Context context) {
        Intent intent = new Intent(context, HistoryOrederActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_oreder);
        showContentView();
        setTitle("历史订单");
        initView();
        getData();
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles in the order that getItem's position-to-type mapping follows; their count
         * sets the number of pages.
         */
        private String[] mTitles = new String[]{"全部订单", "已送达", "已退单", "已关闭"};

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps tab position to the fragment's type: positions 1, 2 and 3 pass their own number
            // and position 0 passes "0". For example, the third tab, position 2, gets type "2".
            return position == 1? HistoryOraderFragment.newInstance("1"):
                    position == 2? HistoryOraderFragment.newInstance("2"):
                            position == 3? HistoryOraderFragment.newInstance("3"):
                                    HistoryOraderFragment.newInstance("0");
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position must lie in 0 to 3, or the array lookup throws.
            return mTitles[position];
        }
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so it is set only there.
     */
    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.id_stickynavlayout_indicator);
        // setupWithViewPager builds the tabs from the adapter, taking their labels from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bindingView.test.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }
    }

    private void getData() {
        // The request runs on a new thread and its callbacks on the main thread, where the header
        // views are set.
        addCompositeDisposable(getHttpApi().getHistoryView()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<HistoryBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {

                    }


                    @Override
                    public void onNext(HistoryBean historyBean) {
                        // Each label is fixed text followed by the count from the reply.
                        bindingView.tvMonth.setText("当月接单  " + historyBean.getMonth());
                        bindingView.tvTotal.setText("历史接单  " + historyBean.getTotal());
                        bindingView.circularView.setData(historyBean.getOntimeRate());
                    }

                    @Override
                    public void onReset() {
                        getData();
                    }
                })));
    }
}
