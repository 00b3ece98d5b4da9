/*
 * Shows one tab of the history order list, filtered by a type string passed in through the
 * fragment arguments. Once the activity is created it reads the type, sets up the list and
 * requests orders from the history order API; each reply goes to setData, which fills the adapter
 * and shows either the list or an empty-state screen. Tapping an item opens the order detail
 * screen for that order. onRefresh and onReset both reload with isRefresh true.
 */
package frame.jianting.com.carrefour.ui.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseFragment;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.base.baseadapter.OnItemClickListener;
import frame.jianting.com.carrefour.databinding.FragmentHistoryOraderBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.adapter.HistoryOraderAdapter;
import frame.jianting.com.carrefour.ui.me.bean.HistoryOraderModel;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;
import frame.jianting.com.carrefour.usage.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryOraderFragment extends BaseFragment<FragmentHistoryOraderBinding> {

    private HistoryOraderAdapter adapter;
    private String type;

    /**
     * The type travels in the arguments bundle and is read back in init.
     */
    public static HistoryOraderFragment newInstance(String type) {
        HistoryOraderFragment fragment = new HistoryOraderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_history_orader;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideToolBar();
        init();
        showLoading();
    }

    private void init() {
        // getArguments is null for a fragment made without newInstance, and this line would then
        // throw.
        type = getArguments().getString("type");
        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        // Always asks for the first page with the fixed page size; isRefresh only decides whether
        // old rows are cleared, and every call in this class passes true, so each load replaces
        // the list.
        addCompositeDisposable(getBaseActivity().getHttpApi()
                .getHistoryOreder(Constant.COMMON_LIST_PAGE_FIRST_NO, Constant.COMMON_LIST_PAGE_SIZE, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<HistoryOraderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {

                    }

                    @Override
                    public void onNext(ArrayList<HistoryOraderModel> historyOraderModels) {
                        setData(isRefresh, historyOraderModels);
                    }

                    @Override
                    public void onReset() {
                        getData(true);
                    }
                })));
    }

    private void setData(final boolean isRefresh, List<HistoryOraderModel> indexBeen) {
        // The adapter and its click listener are made once, on the first reply, and reused for
        // later loads.
        if (adapter == null) {
            adapter = new HistoryOraderAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener<HistoryOraderModel>() {
                @Override
                public void onClick(HistoryOraderModel historyOraderModel, int position) {
                    // Opens the detail screen with the order number, the flags false and true, and
                    // the order's status number.
                    OraderDetailActivity.toOraderDetailActivity(getContext(), historyOraderModel.getOrderNo(),
                            false, true, historyOraderModel.getOraderStatusNo());
                }
            });
        }
        if (isRefresh) {
            adapter.clear();
        }
        adapter.addAll(indexBeen);
        // The adapter is attached only the first time; later loads only change its data.
        if (bindingView.refreshView.getAdapter() == null)
            bindingView.refreshView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A null or empty result shows the no-data message with the empty-order image instead of
        // the list.
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            showContentView();
        } else {
            showError("暂无数据", R.drawable.ic_no_orader);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData(true);
    }

}
