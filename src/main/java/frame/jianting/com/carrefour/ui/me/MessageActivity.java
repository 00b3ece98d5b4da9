/*
 * Shows the paged message list. init wires pull-to-refresh and load-more on the recycler view to
 * getData, which fetches one page and passes it to setData; setData appends the rows and moves
 * pageNumber forward. A refresh resets pageNumber to the first page and clears the adapter, while
 * load-more keeps appending, so the field acts as the shared cursor between requests. Tapping a
 * message of type "2" opens re-registration; any other type opens its detail screen.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.base.ResBaseModel;
import frame.jianting.com.carrefour.base.baseadapter.OnItemClickListener;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.adapter.MessageAdapter;
import frame.jianting.com.carrefour.ui.me.bean.MessageModel;
import frame.jianting.com.carrefour.usage.Constant;
import frame.jianting.com.carrefour.usage.xrecyclerview.XRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<FragmentHomeBinding> {
    private MessageAdapter messageAdapter;

    public static void toMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the home fragment's layout, which supplies the refreshView this list needs.
        setContentView(R.layout.fragment_home);
        showLoading();
        setTitle("消息中心");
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
        bindingView.refreshView.setLayoutManager(new LinearLayoutManager(this));
        getData(true);

    }

    /**
     * Page cursor for the next request; setData increments it after each delivered page, so a
     * load-more asks for the page after the last one shown.
     */
    int pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = Constant.COMMON_LIST_PAGE_FIRST_NO;
        }
        // Errors are ignored, so a failed request leaves the current view as it was; a reset
        // reissues a first-page load.
        addCompositeDisposable(getHttpApi().getMessage(pageNumber, Constant.COMMON_LIST_PAGE_SIZE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber(new RxJavaCallBack<ArrayList<MessageModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ResBaseModel resBaseModel) {

                    }

                    @Override
                    public void onNext(ArrayList<MessageModel> messageBeans) {
                        // A null list calls showError even during load-more and skips setData, so
                        // neither pageNumber nor the adapter changes.
                        if (messageBeans != null) {
                            setData(isRefresh, messageBeans);
                        } else {
                            showError("暂无数据");
                        }

                    }

                    @Override
                    public void onReset() {
                        getData(true);
                    }
                })));
    }

    private void setData(boolean isRefresh, ArrayList<MessageModel> messageBean) {
        // The adapter and its click listener are created once, on the first delivered page, and
        // reused afterwards.
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter();
            messageAdapter.setOnItemClickListener(new OnItemClickListener<MessageModel>() {
                @Override
                public void onClick(MessageModel messageBean, int position) {
                    String type = messageBean.getType();
                    if ("2".equals(type)) {
                        RegisteredActivity.toRegisteredActivity(MessageActivity.this, true);
                    } else {
                        MessageDetailActivity.toMessageDetailActivity(MessageActivity.this, messageBean);
                    }
                }
            });
        }
        if (isRefresh) {
            messageAdapter.clear();
        }
        // Example with a first page number of 1 and a page size of 10: a refresh fetches page 1
        // and leaves pageNumber at 2, so load-more asks for page 2. A page of 7 items, fewer than
        // the size, then stops further loading.
        pageNumber++;
        messageAdapter.addAll(messageBean);
        if (bindingView.refreshView.getAdapter() == null) {
            bindingView.refreshView.setAdapter(messageAdapter);
        }
        if (messageBean.size() < Constant.COMMON_LIST_PAGE_SIZE) {
            bindingView.refreshView.noMoreLoading();
        }
        bindingView.refreshView.refreshComplete();
        messageAdapter.notifyDataSetChanged();
        // Checked after adding, so a refresh that returns an empty list shows the empty-data
        // message instead of a blank list.
        if (messageAdapter.getData() == null || messageAdapter.getData().size() == 0) {
            showError("暂无数据");
        } else {
            showContentView();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getData(true);
    }
}
