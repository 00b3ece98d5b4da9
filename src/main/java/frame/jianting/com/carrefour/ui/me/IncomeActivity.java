/*
 * Shows the user's income: a summary from the income view API and a paged list of income entries,
 * both held by one adapter. Each load first fetches the summary and hands it to the adapter, then
 * requests the page at pageNumber; a refresh first sets that counter back to the first page, while
 * load-more keeps it. After a page is shown the counter advances, and a page shorter than the page
 * size ends further loading.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.me.adapter.IncomeAdapter;
import frame.jianting.com.carrefour.ui.me.bean.IncomeListModel;
import frame.jianting.com.carrefour.ui.me.bean.IncomeViewModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的收入
 */

public class IncomeActivity extends BaseActivity<FragmentHomeBinding> {

    private IncomeAdapter incomeAdapter;
    /**
     * Next page to request. For example, a refresh requests the first page number and leaves the
     * counter one higher, so the next load-more asks for the page after it.
     */
    int pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;

    public static void toIncomeActivity(Context context) {
        Intent intent = new Intent(context, IncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        setTitle("我的收入");
        showLoading();
        init();
    }

    private void init() {
        // The list's refresh gesture starts over from the first page; load-more continues with the
        // next page.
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
        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(this));
        getData(true);
    }

    /**
     * Refresh and load-more both fetch the summary again first; the page request only starts from
     * its success callback.
     */
    private void getData(final boolean isRefresh) {
        addCompositeDisposable(getHttpApi()
                .getInComeView()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<IncomeViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        // A failed summary or list request shows this error screen; a tap on it
                        // loads again.
                        showError("网络不给力");
                    }

                    @Override
                    public void onNext(IncomeViewModel incomeViewModel) {
                        setData(incomeViewModel, isRefresh);
                    }

                    @Override
                    public void onReset() {
                        getData(true);
                    }
                })));
    }

    /**
     * This overload takes the summary and chains the page request; the overload taking the page
     * list shows the rows.
     */
    private void setData(IncomeViewModel incomeViewModel, final boolean isRefresh) {
        if (incomeAdapter == null) {
            incomeAdapter = new IncomeAdapter();
        }
        // The summary is set before the page request, so it is kept even if that request fails.
        incomeAdapter.setIncomeViewModel(incomeViewModel);
        if (isRefresh) {
            // The reset happens here, after the summary arrives, so a failed summary leaves the
            // counter unchanged.
            pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;
        }
        addCompositeDisposable(getHttpApi()
                .getIncome(pageNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<IncomeListModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {
                        showError("网络不给力");
                    }

                    @Override
                    public void onNext(ArrayList<IncomeListModel> incomeListModels) {
                        // The argument order selects the list overload of setData.
                        setData(isRefresh, incomeListModels);
                    }

                    @Override
                    public void onReset() {

                    }
                })));
    }

    private void setData(final boolean isRefresh, ArrayList<IncomeListModel> indexBeen) {
        if (incomeAdapter == null) {
            incomeAdapter = new IncomeAdapter();
        }
        incomeAdapter.setData(isRefresh, indexBeen);
        // The counter advances only after a page arrives, so a failed request asks for the same
        // page next time.
        pageNumber++;
        if (bindingView.refreshView.getAdapter() == null)
            bindingView.refreshView.setAdapter(incomeAdapter);
        // A short page counts as the last; for example, if the page size were 10, a reply of 7
        // entries, or none, stops further load-more.
        if (indexBeen.size() < Constant.COMMON_LIST_PAGE_SIZE)
            bindingView.refreshView.noMoreLoading();
        // Ends the loading indicator after both refresh and load-more.
        bindingView.refreshView.refreshComplete();
        incomeAdapter.notifyDataSetChanged();
        showContentView();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The base class's refresh also reloads from the first page.
        getData(true);
    }
}
