/*
 * Registers each screen with AppManager for its lifetime and builds its frame only when a subclass
 * calls setContentView(int). The tool bar, right-button and state methods dereference mBaseBinding
 * and bindingView without a check, so they throw NullPointerException if called earlier; setTitle
 * is the only one that guards. Each state method sets all three of the loading, content and error
 * views, so after any call exactly one of them is visible. Requests share one lazily created
 * CompositeDisposable, which newSubscriber also hands to ResponseSubscriber, so a token refresh
 * started by a request is disposed together with the screen.
 */
package frame.jianting.com.carrefour.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ActivityBaseBinding;
import frame.jianting.com.carrefour.network.http.HttpApi;
import frame.jianting.com.carrefour.network.http.HttpFactory;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.usage.AppManager;
import frame.jianting.com.carrefour.usage.dialog.SelectDialog;
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

/**
 * Base of every screen. setContentView(layoutId) puts the screen's data-bound layout
 * (bindingView) into the frame activity_base: a tool bar (back, logo, title, right buttons) over
 * the content, which is covered by a loading view (the state until showContentView) or by an
 * error view whose tap calls onRefresh. Requests are added with addCompositeDisposable and
 * disposed with the screen; newSubscriber turns the backend's answers into RxJavaCallBack calls.
 */
public class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity {

    // 布局view
    protected SV bindingView;
    /**
     * Binding of the activity_base frame; stays null until setContentView(int) runs.
     */
    private ActivityBaseBinding mBaseBinding;
    /**
     * Created on first use by getCompositeDisposable, so it is still null in onDestroy for a
     * screen that never made a request.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ResponseSubscriber's logout can close this screen through
        // finishAllActivity; onDestroy removes it again.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        // Inflated with no parent, so the root has no layout params of its own and gets them set
        // by hand below.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        // below the loading and error views
        mBaseBinding.baseContainer.addView(bindingView.getRoot(), 0);
        // The window gets the frame, with the screen's layout inside it, instead of the layout
        // alone.
        super.setContentView(mBaseBinding.getRoot());

        mBaseBinding.llyToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBaseBinding.llyBaseError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // A title set before this point is applied here, because setTitle skips the tool bar while
        // mBaseBinding is null.
        mBaseBinding.tvToolTitle.setText(getTitle());
        // The screen's own layout stays hidden until the subclass calls showContentView or
        // showError.
        showLoading();
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mBaseBinding != null) {
            mBaseBinding.tvToolTitle.setText(title);
        }
    }

    public void hideToolBar() {
        mBaseBinding.toolBar.setVisibility(View.GONE);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideToolBarLeftBackView() {
        mBaseBinding.llyToolBack.setVisibility(View.GONE);
    }

    /**
     * 标题栏右侧添加文字按钮
     */
    public void addRightBtn(String text, View.OnClickListener listener) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = DeviceUtil.dip2px(this, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(listener);
        // Each call appends one more button after the earlier ones; only removeAllToolBarRightBtn
        // takes them out.
        mBaseBinding.llyToolRight.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 移除标题栏右侧所有按钮
     */
    public void removeAllToolBarRightBtn() {
        mBaseBinding.llyToolRight.removeAllViews();
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mBaseBinding.llyBaseLoading.setVisibility(View.VISIBLE);
        // The content is hidden rather than removed, so its views and their state survive a
        // reload.
        bindingView.getRoot().setVisibility(View.GONE);
        mBaseBinding.llyBaseError.setVisibility(View.GONE);
    }

    /**
     * 显示内容
     */
    public void showContentView() {
        mBaseBinding.llyBaseLoading.setVisibility(View.GONE);
        mBaseBinding.llyBaseError.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * 显示错误页, 点击刷新
     */
    public void showError(String msg) {
        showError(msg, R.drawable.ic_img_error);
    }

    /**
     * 显示错误页(文字和图片), 点击刷新
     */
    public void showError(String msg, @DrawableRes int drawableRes) {
        mBaseBinding.tvBaseError.setText(msg);
        mBaseBinding.imgBaseError.setImageResource(drawableRes);
        mBaseBinding.llyBaseLoading.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.GONE);
        mBaseBinding.llyBaseError.setVisibility(View.VISIBLE);
    }

    /**
     * 失败后点击刷新: shows the loading view; screens reload their data after super.onRefresh().
     */
    protected void onRefresh() {
        showLoading();
    }

    public void showToast(String msg) {
        ToastUtils.showToastShort(msg);
    }

    /**
     * 底部选择框: position is the index in names
     */
    public void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // A new dialog is built and shown on every call.
        SelectDialog dialog = new SelectDialog(this, R.style.DialogTheme, listener, names);
        dialog.show();
    }

    public HttpApi getHttpApi() {
        // Fetched from HttpFactory on each call; the screen keeps no reference of its own.
        return HttpFactory.getInstance().getHttpApi();
    }

    /**
     * @see ResponseSubscriber
     */
    @SuppressWarnings("rawtypes")
    public <T> DisposableSubscriber<ResBaseModel> newSubscriber(RxJavaCallBack<T> callBack) {
        // Only the screen's disposables are passed in; the returned subscriber is not added to
        // them here, so callers add the subscription with addCompositeDisposable.
        return new ResponseSubscriber<>(this, getCompositeDisposable(), callBack);
    }

    public void addCompositeDisposable(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    private CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels requests still running so their callbacks don't touch this screen's
        // views after it is gone.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        AppManager.getInstance().removeActivity(this);
    }
}
