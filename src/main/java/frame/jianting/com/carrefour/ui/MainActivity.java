/*
 * Hosts the main screen: three fragments in a ViewPager above a bottom bar of three tabs, with the
 * MQTT and location services started when the activity is created. Swiping a page and tapping a
 * tab both run resetImgs and then selectTab, so the highlighted tab follows the visible page. Tab
 * indexes 0, 1 and 2 match the order in which the fragments are added. The back key never finishes
 * the screen directly; exit needs two presses within TIME_SPACE before the app is closed.
 */
package frame.jianting.com.carrefour.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityMainBinding;
import frame.jianting.com.carrefour.ui.home.HomeFragment;
import frame.jianting.com.carrefour.ui.me.MeFragment;
import frame.jianting.com.carrefour.ui.orader.OraderFragment;
import frame.jianting.com.carrefour.ui.service.LocationService;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    public static void toMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context, such as the application or a service, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideToolBar();
        initData();
    }

    private void initData() {
        // Both services are started on every creation of this activity; startService on a service
        // that is already running delivers a new start request rather than a second instance.
        startService(new Intent(this, MQTTService.class));
        startService(new Intent(this, LocationService.class));
        // The order of addFragment calls fixes each page's index: home 0, order list 1, me 2, the
        // same indexes that selectTab and onClick use.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(
                getSupportFragmentManager());
        // 为viewpagr加载适配器
        mAdapter.addFragment(new HomeFragment());
        mAdapter.addFragment(new OraderFragment());
        mAdapter.addFragment(new MeFragment());
        bindingView.viewpage.setAdapter(mAdapter);
        // With three pages a limit of 2 keeps every fragment alive, so switching tabs does not
        // recreate them.
        bindingView.viewpage.setOffscreenPageLimit(2);
        bindingView.viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.resetImgs();
                MainActivity.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bindingView.tabBottom.llyIdTabHome.setOnClickListener(this);
        bindingView.tabBottom.llyIdTabOrader.setOnClickListener(this);
        bindingView.tabBottom.llyIdTabMime.setOnClickListener(this);
        showContentView();
    }

    /**
     * Puts all three tabs in the unselected state, grey text and plain icons, before selectTab
     * highlights one.
     */
    private void resetImgs() {
        bindingView.tabBottom.idTabHome.setImageResource(R.drawable.ic_home);
        bindingView.tabBottom.idTabMime.setImageResource(R.drawable.ic_mine);
        bindingView.tabBottom.idTabOrader.setImageResource(R.drawable.ic_orader);
        bindingView.tabBottom.tvHome.setTextColor(getResources().getColor(R.color.color_999));
        bindingView.tabBottom.tvMine.setTextColor(getResources().getColor(R.color.color_999));
        bindingView.tabBottom.tvOrader.setTextColor(getResources().getColor(R.color.color_999));
    }

    /**
     * 选中tab
     *
     * @param i tab下标
     */
    private void selectTab(int i) {
        // An index outside 0 to 2 matches no case and leaves every tab unselected.
        switch (i) {
            case 0:

                bindingView.tabBottom.idTabHome.setImageResource(R.drawable.ic_home_click);
                bindingView.tabBottom.tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:

                bindingView.tabBottom.idTabOrader.setImageResource(R.drawable.ic_orader_click);
                bindingView.tabBottom.tvOrader.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                bindingView.tabBottom.idTabMime.setImageResource(R.drawable.ic_mine_click);
                bindingView.tabBottom.tvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is always consumed by returning true, so the default back handling never finishes
        // the activity; exit decides what happens.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                flag = true;
                break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    //点击两次返回按钮
    private long clickTime = 0;

    private void exit() {
        // clickTime starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms records that time; a press at 11500 ms is 1500 ms later, within 2000, and
        // exits; a press at 12500 ms instead shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - clickTime) > TIME_SPACE) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().AppExit(this);
            this.finish();
        }
    }

    public static final long TIME_SPACE = 2 * 1000;

    @Override
    public void onClick(View v) {
        resetImgs();
        int i = v.getId();
        if (i == bindingView.tabBottom.llyIdTabHome.getId()) {
            selectTab(0);
            // setCurrentItem fires onPageSelected when the page actually changes, which repeats
            // the same reset and highlight; tapping the tab that is already shown relies only on
            // the two calls above.
            bindingView.viewpage.setCurrentItem(0);

        } else if (i == bindingView.tabBottom.llyIdTabOrader.getId()) {

            selectTab(1);
            bindingView.viewpage.setCurrentItem(1);

        } else if (i == bindingView.tabBottom.llyIdTabMime.getId()) {

            selectTab(2);
            bindingView.viewpage.setCurrentItem(2);

        }

    }

    /**
     * Serves fragments from a plain list. getCount reads the list's size, so initData adds every
     * page before calling setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }
}
