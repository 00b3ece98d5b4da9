/*
 * Lists the current orders from the getMyOreder request in a pull-to-refresh list and reloads it
 * on every resume. Tapping an item opens its order detail, and the toolbar map button opens
 * WorkMapActivity. Each loaded batch goes through setData. setData creates the adapter on first
 * use, fills it, picks the content or empty view, and then starts a location request. That request
 * stores the fix app-wide and redraws the list.
 */
package frame.jianting.com.carrefour.ui.orader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseFragment;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.base.baseadapter.OnItemClickListener;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.network.location.LocationUtil;
import frame.jianting.com.carrefour.network.location.bean.Location;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.home.WorkMapActivity;
import frame.jianting.com.carrefour.ui.home.adapter.HomeAdapter;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前订单
 */
public class OraderFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Created on the first setData call and reused afterward; refreshes clear it instead of
     * replacing it.
     */
    private HomeAdapter adapter;

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading state set here lasts until setData or an error picks the content, empty or
        // error view.
        showLoading();
        setTitle("\u5f53\u524d\u8ba2\u5355");
        hideToolBarLeftBackView();
        showToolBar();
        init();
    }

    /**
     * Load-more starts disabled until a pull-to-refresh; any batch of fewer than 10 items disables
     * it again.
     */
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
        bindingView.refreshView.noMoreLoading();
        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(getActivity()));

        addRightBtn(R.drawable.ic_map, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //地图开工
                WorkMapActivity.toWorkMapActivity(getActivity());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also comes from here, not from onActivityCreated, and returning from an
        // order's detail reloads the list.
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        // The same request runs for refresh and load-more; isRefresh only decides whether setData
        // clears the adapter before appending. The work runs on a new thread, the results come
        // back on the main thread, and the subscription joins the base class's disposables.
        addCompositeDisposable(getBaseActivity().getHttpApi().getMyOreder()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<OraderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                            showError(resBaseModel.getMsg());

                    }

                    @Override
                    public void onNext(ArrayList<OraderModel> oraderBean) {
                        setData(isRefresh,oraderBean);
                    }

                    @Override
                    public void onReset() {
                        // onReset starts again with a full refresh load.
                        getData(true);
                    }
                })));
    }

    private void setData(boolean isRefresh, final List<OraderModel> indexBeen) {
        if (adapter == null) {
            // Item clicks open the detail with the order number and both flags false.
            adapter = new HomeAdapter(false);
            adapter.setOnItemClickListener(new OnItemClickListener<OraderModel>() {
                @Override
                public void onClick(OraderModel data, int position) {
                   OraderDetailActivity.toOraderDetailActivity(getContext(),data.getOrderNo(),false,false);
                }
            });
        }
        if (isRefresh) {
            adapter.clear();
        }
        adapter.addAll(indexBeen);
        // The adapter is attached to the list only once, on the first batch.
        if (bindingView.refreshView.getAdapter() == null){
            bindingView.refreshView.setAdapter(adapter);
        }
        // A batch smaller than COMMON_LIST_PAGE_SIZE ends load-more; for example, a batch of 3
        // items marks the list as complete.
        if (indexBeen.size() < Constant.COMMON_LIST_PAGE_SIZE){
            bindingView.refreshView.noMoreLoading();
        }
        bindingView.refreshView.refreshComplete();
        adapter.notifyDataSetChanged();
        // The empty view with the no-order image appears only when the adapter holds no items
        // after this batch.
        if (adapter.getData() != null && adapter.getData().size() != 0){
            showContentView();
        }else {
            showError("\u6682\u65e0\u6570\u636e",R.drawable.ic_no_orader);
        }

        // A new location request starts after every batch, refreshes included.
        location();
    }

    /**
     *定位
     */
    private void location(){
        LocationUtil.startLocation(getActivity(), new RxJavaCallBack<Location>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ResBaseModel resBaseModel) {

            }

            @Override
            public void onNext(Location location) {
                // Stores the fix app-wide and redraws the rows, so any row that reads AppLocation
                // uses the new position; location errors are ignored.
                App.getInstance().AppLocation = location;
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onReset() {

            }
        });
    }

    @Override
    protected void onRefresh() {
        // The base class's refresh hook also reloads from scratch.
        super.onRefresh();
        getData(true);
    }
}
