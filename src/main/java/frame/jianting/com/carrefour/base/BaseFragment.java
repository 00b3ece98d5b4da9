/*
 * Mirrors BaseActivity's frame and states but builds them in onCreateView from setContent(), with
 * a tool bar inside the fragment and no click handler on its back button. Requests use the
 * fragment's own CompositeDisposable, created on first use and disposed in onDestroy, while
 * ResponseSubscriber receives the host activity, so a refused token refresh closes screens and
 * opens login from there. Unlike BaseActivity it is not registered with AppManager, and every tool
 * bar and state method dereferences mBaseBinding without a check, so none of them may run before
 * onCreateView.
 */
package frame.jianting.com.carrefour.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.FragmentBaseBinding;
import frame.jianting.com.carrefour.network.rxJava.RxJavaCallBack;
import frame.jianting.com.carrefour.usage.utils.DeviceUtil;
import frame.jianting.com.carrefour.usage.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base of every fragment: its layout (setContent) goes into the frame fragment_base, with a tool
 * bar of its own and the same loading / content / error states as BaseActivity. The views exist
 * from onCreateView on, so subclasses use bindingView from onActivityCreated.
 */
public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {

    // 布局view
    protected SV bindingView;
    /**
     * Binding of the fragment_base frame; null until onCreateView.
     */
    private FragmentBaseBinding mBaseBinding;
    private CompositeDisposable mCompositeDisposable;

    /**
     * @return the layout id of this fragment's content
     */
    public abstract int setContent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the frame takes its layout params
        // from the container while the fragment manager does the attaching.
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        // setContent() is read once per view creation; a new content binding replaces bindingView
        // each time the view is rebuilt.
        bindingView = DataBindingUtil.inflate(inflater, setContent(), null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        // below the loading and error views
        mBaseBinding.baseContainer.addView(bindingView.getRoot(), 0);

        mBaseBinding.llyBaseError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // A new view starts behind the loading view until the fragment calls showContentView or
        // showError.
        showLoading();
        return mBaseBinding.getRoot();
    }

    /**
     * The activity this fragment is in; every fragment of the app lives in a BaseActivity.
     */
    public BaseActivity<?> getBaseActivity() {
        // Null while the fragment is not attached, and a ClassCastException if the host is not a
        // BaseActivity.
        return (BaseActivity<?>) getActivity();
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        // Unlike BaseActivity.setTitle there is no null check, so this throws if called before
        // onCreateView.
        mBaseBinding.tvToolTitle.setText(title);
    }

    public void hideToolBar() {
        mBaseBinding.toolBar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        mBaseBinding.toolBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideToolBarLeftBackView() {
        mBaseBinding.llyToolBack.setVisibility(View.GONE);
    }

    /**
     * 标题栏左侧显示logo
     */
    public void showHomeLogo(boolean show) {
        mBaseBinding.imgToolLogo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 标题栏右侧添加图片按钮
     */
    public void addRightBtn(@DrawableRes int drawableRes, View.OnClickListener listener) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(drawableRes);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = DeviceUtil.dip2px(getActivity(), 8);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(listener);
        // Each icon gets a fixed square slot with its padding inside; CENTER_INSIDE shrinks a
        // larger image to fit without cropping and never enlarges it.
        mBaseBinding.llyToolRight.addView(imageView, new LinearLayout.LayoutParams(DeviceUtil.dip2px(getActivity(), 40), DeviceUtil.dip2px(getActivity(), 40)));
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mBaseBinding.llyBaseLoading.setVisibility(View.VISIBLE);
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
        // Every error page hides the push button again, so showOrdersPush must follow each
        // showError that should offer it.
        mBaseBinding.tvOrdersPush.setVisibility(View.GONE);
        mBaseBinding.llyBaseLoading.setVisibility(View.GONE);
        bindingView.getRoot().setVisibility(View.GONE);
        mBaseBinding.llyBaseError.setVisibility(View.VISIBLE);
    }

    /**
     * 错误页上显示"开始接单"按钮 (call after showError)
     */
    public void showOrdersPush(View.OnClickListener listener) {
        // The listener is replaced, not added to, on each call.
        mBaseBinding.tvOrdersPush.setOnClickListener(listener);
        mBaseBinding.tvOrdersPush.setVisibility(View.VISIBLE);
    }

    /**
     * 失败后点击刷新: shows the loading view; fragments reload their data after super.onRefresh().
     */
    protected void onRefresh() {
        showLoading();
    }

    public void showToast(String msg) {
        ToastUtils.showToastShort(msg);
    }

    /**
     * @see ResponseSubscriber
     */
    @SuppressWarnings("rawtypes")
    public <T> DisposableSubscriber<ResBaseModel> newSubscriber(RxJavaCallBack<T> callBack) {
        // The host activity, not the fragment, goes to the subscriber; it is null if the fragment
        // is detached when the request is built.
        return new ResponseSubscriber<>(getActivity(), getCompositeDisposable(), callBack);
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
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Disposed only here, not when the view is destroyed, so requests live as long as the
            // fragment instance.
            mCompositeDisposable.dispose();
        }
    }
}
