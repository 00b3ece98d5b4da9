/*
 * Shows the home list of orders, fetched page by page from getDiscovery with pull-to-refresh and
 * load-more, and puts orders that arrive through EventBus at the top. All data, fetched or pushed,
 * goes through setData, which grows the list, moves paging on, checks the rest state again and
 * then asks LocationUtil for a fresh fix that is stored in App.AppLocation. setRest reads the
 * receiveOraderPush preference: when it is off it shows a rest screen with a button that resumes
 * work, otherwise it shows the list or an empty message.
 */
package frame.jianting.com.carrefour.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseFragment;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.base.baseadapter.OnItemClickListener;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.network.location.LocationUtil;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.home.adapter.HomeAdapter;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.ui.service.MQTTService;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.utils.SharedPreferencesUtils;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Index of the next page to request. A refresh starts again at 0; each fetched page moves it
     * on, pushed orders do not.
     */
    int pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;

    /**
     * Created by the first setData. Until then setRest changes nothing unless push is off, and a
     * location fix shows the location message.
     */
    private HomeAdapter adapter;

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays until setRest or an error replaces it; the first data request is
        // made in onResume.
        showLoading();
        setTitle("");
        showHomeLogo(true);
        hideToolBarLeftBackView();
        showToolBar();
        init();
    }

    private void init() {
        bindingView.refreshView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addRightBtn(R.drawable.ic_map, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkMapActivity.toWorkMapActivity(getActivity());
            }
        });
        setRest();
    }

    private void setRest(){
        // The preference defaults to true, so a user who never set it is treated as receiving
        // pushes.
        boolean isPush = (boolean) SharedPreferencesUtils.get(getActivity(), "receiveOraderPush",true);
        if (!isPush) {
            showError("休息中",R.drawable.ic_xiuxi);
            showOrdersPush(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                    EventBus.getDefault().post(new MessageEvent(3));
                    MQTTService.doClientConnection();
                }
            });
        }else if (adapter != null){
            // With push on, a null or empty list shows the no-orders view instead of the content.
            if (adapter.getData()!= null && adapter.getData().size() != 0)
                showContentView();
            else
                showError("暂无数据", R.drawable.ic_no_orader);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads from the first page and
        // drops pages loaded earlier.
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh)
            pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;
        // The request runs on a new thread and its answer arrives on the main thread, so the
        // callbacks below can touch views; the subscription is handed to addCompositeDisposable.
        addCompositeDisposable(getBaseActivity().getHttpApi().getDiscovery(pageNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<OraderModel>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel t) {
                        showError(t.getMsg(), R.drawable.ic_no_orader);
                    }

                    @Override
                    public void onReset() {
                        getData(true);
                    }

                    @Override
                    public void onNext(ArrayList<OraderModel> oraderBean) {
                        // isRefresh is the argument of this getData call, so a load-more answer is
                        // appended and a refresh answer replaces the list.
                        setData(isRefresh, oraderBean, false);
                    }
                })));
    }

    private void setData(final boolean isRefresh, final ArrayList<OraderModel> data, final boolean isNew) {
        if (adapter == null) {
            adapter = new HomeAdapter(true);
            adapter.setOnItemClickListener(new OnItemClickListener<OraderModel>() {
                @Override
                public void onClick(OraderModel home, int position) {
                    OraderDetailActivity.toOraderDetailActivity(getContext(), home.getOrderNo(), true, false);
                }
            });
        }
        if (isRefresh) {
            adapter.clear();
        }
        // Example: after a refresh pageNumber is the first page number, the answer raises it by
        // one, and the next load-more asks for the page after it; a pushed order leaves it
        // unchanged.
        if (!isNew)
            pageNumber++;
        // A pushed order goes to index 0 of the adapter's list, so it appears above the fetched
        // rows.
        if (isNew)
            adapter.getData().addAll(0, data);
        else
            adapter.addAll(data);
        // The adapter is attached once; later calls rely on notifyDataSetChanged below.
        if (bindingView.refreshView.getAdapter() == null)
            bindingView.refreshView.setAdapter(adapter);
        // A fetched page smaller than 10 ends paging; for example, 7 rows disables load-more.
        // Pushed orders leave paging as it is.
        if (!isNew && data.size() < Constant.COMMON_LIST_PAGE_SIZE)
            bindingView.refreshView.noMoreLoading();
        bindingView.refreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        setRest();
        // Each page and each pushed order starts another single location request.
        location();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only event type 2 is handled here; it runs setRest again so the rest or list view
        // matches the preference.
        if (messageEvent.type == 2)
            setRest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OraderModel oraderModel) {
        if (oraderModel != null) {
            // Marked new and passed to setData with isNew true, which puts it first without
            // touching pageNumber or the load-more state.
            oraderModel.setNew(true);
            ArrayList<OraderModel> array = new ArrayList<>();
            array.add(oraderModel);
            setData(false, array, true);
        }
    }

    private void location() {
        // The application context is passed so LocationUtil's static client does not hold this
        // fragment's activity.
        LocationUtil.startLocation(App.getInstance().getApplicationContext(), new RxJavaCallBack<Location>() {
            @Override
            public void onReset() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ResBaseModel t) {
                // Any location error, whatever its code, shows the location-disabled message.
                showError("定位服务已被关闭\n请至设置-位置信息中打开定位服务", R.drawable.ic_dingwei);
            }

            @Override
            public void onNext(Location location) {
                // Stored, replacing any earlier fix.
                App.getInstance().AppLocation = location;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Once an adapter exists the list, empty or rest state is shown again after a
                    // fix. With no adapter the location message is shown instead.
                    setRest();
                } else
                    showError("定位服务已被关闭\n请至设置-位置信息中打开定位服务", R.drawable.ic_dingwei);
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Reloads from the first page after the base class handling; the rest screen's button also
        // calls it.
        super.onRefresh();
        getData(true);
    }
}
