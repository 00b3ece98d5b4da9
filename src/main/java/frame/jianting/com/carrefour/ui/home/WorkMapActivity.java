/*
 * Shows a list of orders next to a map route. getData fetches orders off the main thread and hands
 * them to setData, which fills the adapter. dataSort splits the orders into those whose status
 * equals the literal "送货中" and all others, orders each group by time and sends a route to the
 * MapFragment through setMapPoint. moveEndPosition holds the end of the first group and limits
 * which rows can be long-pressed and dragged. onItemMoved reorders rows inside that group and
 * redraws the route without re-sorting, while an EventBus event of type 0 or onRefresh reloads
 * everything.
 */
package frame.jianting.com.carrefour.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;

import frame.jianting.com.carrefour.App;
import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.MessageEvent;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.base.baseadapter.OnItemClickListener;
import frame.jianting.com.carrefour.base.baseadapter.OnItemLongClickListener;
import frame.jianting.com.carrefour.databinding.ActivityWorkMapBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.home.adapter.WorkMapAdapter;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.ui.orader.MapActivity;
import frame.jianting.com.carrefour.ui.orader.MapFragment;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.usage.xrecyclerview.ItemMoveCallBackImpl;
import frame.jianting.com.carrefour.usage.xrecyclerview.ItemMoveHelperApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkMapActivity extends BaseActivity<ActivityWorkMapBinding> implements ItemMoveHelperApi {

    private WorkMapAdapter adapter;
    private MapFragment mapFragment;
    /**
     * Index of the last "送货中" row after sorting, or -1 when there is none, so every drag check
     * fails. Each dataSort call rewrites it.
     */
    private int moveEndPosition = 0;
    /**
     * Created in init, before any response can build the adapter, so it exists by the time the
     * long-click listener uses it to start a drag.
     */
    private ItemTouchHelper touchHelper;

    /**
     * Starts this screen with a bare intent, since onCreate reads no extras.
     */
    public static void toWorkMapActivity(Context context) {
        Intent intent = new Intent(context, WorkMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_map);
        setTitle("工作地图");
        // The loading state stays until setData calls showContentView after a successful response.
        showLoading();
        initMapFragment();
        init();
        // Registered here and unregistered in onDestroy, so refresh events arrive only while the
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    private void initMapFragment() {
        mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of losing it on restore.
        fragmentTransaction.replace(R.id.lly_content, mapFragment)
                .commitAllowingStateLoss();
    }

    private void init() {
        bindingView.llyBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MapActivity with the first row. After dataSort this is the
                // latest-scheduled "送货中" order if there is one, otherwise the latest other order.
                // Nothing happens while the list is empty.
                List<OraderModel> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    MapActivity.toMapActivity(WorkMapActivity.this, data.get(0));
                }
            }
        });

        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(this));
        ItemMoveCallBackImpl mMoveCallBack = new ItemMoveCallBackImpl(this);
        touchHelper = new ItemTouchHelper(mMoveCallBack);
        touchHelper.attachToRecyclerView(bindingView.refreshView);
        // The first fetch passes isRefresh true, so any existing rows are cleared before the new
        // ones are added.
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 0 triggers a reload; other event types are ignored here.
        if (event.type == 0) {
            onRefresh();
        }
    }

    private void getData(final boolean isRefresh) {
        // The request runs on a new thread and results come back on the main thread, where setData
        // touches views. The disposable goes to addCompositeDisposable.
        addCompositeDisposable(getHttpApi().getMyOreder()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<OraderModel>>() {
                    @Override
                    public void onNext(ArrayList<OraderModel> oraderBean) {
                        setData(isRefresh, oraderBean);
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        showError(resBaseModel.getMsg());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onReset() {
                        // A reset sends the whole request again as a refresh.
                        getData(true);
                    }
                }))
        );
    }

    private void setData(boolean isRefresh, ArrayList<OraderModel> indexBeen) {
        // The adapter and its listeners are built once, on the first response, and reused by later
        // refreshes. It must exist before dataSort, which calls adapter.setMoveEndPosition.
        if (adapter == null) {
            adapter = new WorkMapAdapter();
            adapter.setOnItemLongClickListener(new OnItemLongClickListener<OraderModel>() {
                @Override
                public void onLongClick(OraderModel oraderModel, View view, int position) {
                    // Only rows 0..moveEndPosition can be dragged. With two "送货中" orders,
                    // moveEndPosition is 1, so rows 0 and 1 start a drag and row 2 does not.
                    if(position<=moveEndPosition) {
                        touchHelper.startDrag(bindingView.refreshView.getChildViewHolder(view));
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener<OraderModel>() {
                @Override
                public void onClick(OraderModel oraderModel, int position) {
                    OraderDetailActivity.toOraderDetailActivity(WorkMapActivity.this, oraderModel.getOrderNo(), false, false);
                }
            });
        }
        if (isRefresh) {
            adapter.clear();
        }

        // dataSort reorders the incoming list in place before addAll, so the adapter receives the
        // "送货中" orders first, each group sorted by time.
        dataSort(indexBeen, true);
        adapter.addAll(indexBeen);

        if (bindingView.refreshView.getAdapter() == null) {
            bindingView.refreshView.setAdapter(adapter);
        }

        // The empty placeholder depends on the adapter's whole list, not only on this response.
        if (adapter.getData().isEmpty()) {
            bindingView.llErrorRefresh.setVisibility(View.VISIBLE);
            bindingView.refreshView.setVisibility(View.GONE);
        } else {
            bindingView.llErrorRefresh.setVisibility(View.GONE);
            bindingView.refreshView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        showContentView();
    }

    /**
     * Partitions by exact string equality, so a null status falls into the other group. isRefresh
     * only controls re-sorting. moveEndPosition, the bottom bar and the map route are recomputed
     * on every call.
     */
    private void dataSort(List<OraderModel> indexBeen, boolean isRefresh) {
        ArrayList<OraderModel> deliveringData = new ArrayList<>();
        ArrayList<OraderModel> otherData = new ArrayList<>();

        for (OraderModel oraderModel : indexBeen) {
            String status = oraderModel.getStatus();
            if ("送货中".equals(status)) {
                deliveringData.add(oraderModel);
            } else {
                otherData.add(oraderModel);
            }
        }

        // The bottom bar shows whenever at least one order of either kind exists.
        if (deliveringData.size() > 0 || otherData.size() > 0) {
            bindingView.llyBottom.setVisibility(View.VISIBLE);
        } else {
            bindingView.llyBottom.setVisibility(View.GONE);
        }

        // Example: three "送货中" orders give 2, so rows 0-2 form the draggable block; no such orders
        // give -1.
        moveEndPosition = deliveringData.size() - 1;
        adapter.setMoveEndPosition(moveEndPosition);

        // When false, as from onItemMoved, the order the user dragged into is kept and only the
        // route follows it.
        if (isRefresh) {
            timeSort(deliveringData);
            timeSort(otherData);

            indexBeen.clear();
            indexBeen.addAll(deliveringData);
            indexBeen.addAll(otherData);
        }

        // "送货中" orders get a multi-stop route in list order. Otherwise there is a single leg to
        // the first other order's store. With no orders the map only shows the current location.
        if (!deliveringData.isEmpty()) {
            //行程规划(使用全部)
            setMapPoint(deliveringData, 1);
        } else if (!otherData.isEmpty()) {
            //路径规划(使用一个)
            ArrayList<OraderModel> otherData_c = new ArrayList<>();
            otherData_c.add(otherData.get(0));
            setMapPoint(otherData_c, 2);
        } else {
            if (mapFragment != null)
                mapFragment.setLocation();
        }
    }

    /**
     * type is read only for a single order: 1 routes from the store to the receiver, and any other
     * value routes from the app's last location to the store. The second case draws nothing while
     * that location is null. With several orders, type is ignored and a waypoint route is built.
     */
    private void setMapPoint(ArrayList<OraderModel> data, int type) {
        if (data.size() == 1) {
            OraderModel oraderModel = data.get(0);
            if (type == 1) {
                LatLonPoint mStartPoint = new LatLonPoint(oraderModel.getStoreLat(), oraderModel.getStoreLng());
                LatLonPoint mEndPoint = new LatLonPoint(oraderModel.getReceiverLat(), oraderModel.getReceiverLng());
                if (mapFragment != null) {
                    mapFragment.setPoint(mStartPoint, mEndPoint, new ArrayList<LatLonPoint>(), oraderModel.getReceiverAddress());
                }
            } else {
                if (App.getInstance().AppLocation != null) {
                    LatLonPoint mStartPoint = new LatLonPoint(App.getInstance().AppLocation.latitude, App.getInstance().AppLocation.longitude);
                    LatLonPoint mEndPoint = new LatLonPoint(oraderModel.getStoreLat(), oraderModel.getStoreLng());
                    if (mapFragment != null) {
                        mapFragment.setPoint(mStartPoint, mEndPoint, new ArrayList<LatLonPoint>(), oraderModel.getStoreName());
                    }
                }
            }
        } else {
            //调用行程规划
            LatLonPoint mStartPoint = null;
            LatLonPoint mEndPoint = null;
            String address = "";

            ArrayList<LatLonPoint> latLonPoints = new ArrayList<>();

            // Example with orders A, B, C: the start is A's store, the waypoints are A's and B's
            // receivers, and the end is C's receiver, labelled with C's address. With only A and
            // B, the end is B's receiver.
            for (int i = 0; i < data.size(); i++) {
                OraderModel oraderModel = data.get(i);
                if (i == 0) {
                    mStartPoint = new LatLonPoint(oraderModel.getStoreLat(), oraderModel.getStoreLng());
                    LatLonPoint mMiddlePoint = new LatLonPoint(oraderModel.getReceiverLat(), oraderModel.getReceiverLng());
                    latLonPoints.add(mMiddlePoint);
                } else if (i == data.size() - 1) {
                    mEndPoint = new LatLonPoint(oraderModel.getReceiverLat(), oraderModel.getReceiverLng());
                    address = oraderModel.getReceiverAddress();
                } else {
                    LatLonPoint mMiddlePoint = new LatLonPoint(oraderModel.getReceiverLat(), oraderModel.getReceiverLng());
                    latLonPoints.add(mMiddlePoint);
                }
            }
            // The end point stays null only for an empty list, and then nothing is drawn.
            if (mapFragment != null && mStartPoint != null && mEndPoint != null) {
                mapFragment.setPoint(mStartPoint, mEndPoint, latLonPoints, address);
            }
        }
    }

    /**
     * Sorts in place by scheduled time, newest first: the comparator returns 1 when the first date
     * is earlier, so 2000 sorts before 1000. Times must be numeric millisecond strings, or
     * Long.valueOf throws NumberFormatException.
     */
    private void timeSort(ArrayList<OraderModel> data) {
        Collections.sort(data, new Comparator<OraderModel>() {
            @Override
            public int compare(OraderModel oraderModel1, OraderModel oraderModel2) {
                Date date1 = new Date(Long.valueOf(oraderModel1.getScheduledTime()));
                Date date2 = new Date(Long.valueOf(oraderModel2.getScheduledTime()));
                if (date1.before(date2))//date1 在 date2 之前
                    return 1;
                else if (date1.after(date2))
                    return -1;
                else
                    return 0;
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData(true);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // A move counts only when both ends lie in the "送货中" block. The swap happens on the list
        // the adapter returns, then dataSort redraws the route in the new order without re-sorting
        // by time.
        if(toPosition<=moveEndPosition&&fromPosition<=moveEndPosition) {
            List<OraderModel> data = adapter.getData();
            Collections.swap(data, fromPosition, toPosition);
            dataSort(data, false);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }
}
