/*
 * Binds the settings screen layout to two variables, a wipe-size string and a
 * SettingOnClickListener, on top of the Android data binding ViewDataBinding base. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views that depend on the bits that
 * were set. Six clickable views get small View.OnClickListener adapters, and each adapter forwards
 * the click to one method of the listener; the text view at index 4 shows the wipe size. The
 * static inflate and bind methods are the entry points, and bind refuses a view that is not tagged
 * with this layout.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.me.SettingOnClickListener;
import frame.jianting.com.carrefour.widget.SwitchView;

public class ActivitySettingBinding extends ViewDataBinding {
    /**
     * There are no included layouts. sViewsWithIds maps the switch_push id to binding slot 8, so
     * mapBindings finds that view by its id rather than by a binding tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_push, 8);
    }
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView6;
    /**
     * switchPush is only located by id (slot 8) and has no bound expression, so unlike the other
     * views the constructor leaves its tag alone.
     */
    public final SwitchView switchPush;
    public final TextView tvOutLogin;
    // variables
    private SettingOnClickListener mOnClick;
    /**
     * Shown as text in mboundView4; a null value is passed as-is to
     * TextViewBindingAdapter.setText.
     */
    private String mWipeSize;
    // listeners
    private OnClickListenerImpl1 mOnClickOnClickClearAndroidViewViewOnClickListener;
    /**
     * Adapter cache: each adapter is created on the first rebind that has a non-null listener,
     * then reused and pointed at the current listener through setValue.
     */
    private OnClickListenerImpl3 mOnClickOnClickToForgetPhoneActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mOnClickOnClickToForgetPwdActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mOnClickOnClickToHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mOnClickOnClickOutLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl mOnClickOnClickToAboutAndroidViewViewOnClickListener;
    // bit 0: WipeSize, bit 1: OnClick, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 9-slot array (indexes 0 to 8). Each bound view then
     * has its binding tag cleared, and invalidateAll schedules the first full bind.
     */
    public ActivitySettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.switchPush = (SwitchView) bindings[8];
        this.tvOutLogin = (TextView) bindings[7];
        this.tvOutLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 2 (0x4) is set. Both executeBindings masks include it (0x4 & 0x6 = 0x4, 0x4 &
        // 0x5 = 0x4), so every block runs on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set dirty bit means a rebind is still pending; executeBindings resets the flags to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids 18 and 7 are the same ids the two setters pass to notifyPropertyChanged. Any
            // other id returns false, which tells the caller this binding does not hold that
            // variable.
            if (18 == variableId) {
                setWipeSize((String) variable);
            }
            else if (7 == variableId) {
                setOnClick((SettingOnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0 (0x1), which only the text block's 0x5 mask checks, so a later pass leaves the
     * click listeners untouched.
     */
    public void setWipeSize(String WipeSize) {
        this.mWipeSize = WipeSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public String getWipeSize() {
        return mWipeSize;
    }
    /**
     * Sets bit 1 (0x2), which only the 0x6 mask checks. For example, with flags 0x2 the test 0x2 &
     * 0x5 = 0 skips the text update.
     */
    public void setOnClick(SettingOnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public SettingOnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter that runs during
        // the pass sets fresh bits for the next rebind instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String wipeSize = mWipeSize;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickToForgetPwdActivity = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickToForgetPhoneActivity = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickClear = null;
        SettingOnClickListener onClick = mOnClick;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickOutLogin = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickToAbout = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickToHelp = null;

        // This runs when the listener changed or everything was invalidated. If onClick is null,
        // all six locals stay null, and the block below then clears the click listeners on those
        // views.
        if ((dirtyFlags & 0x6L) != 0) {

                // setValue returns the adapter itself whenever it is given a non-null listener, so
                // each local holds the cached adapter, now pointing at the current onClick.
                if (onClick != null) {
                    // read OnClick::onClickToForgetPwdActivity
                    androidViewViewOnClickListenerOnClickToForgetPwdActivity = (((mOnClickOnClickToForgetPwdActivityAndroidViewViewOnClickListener == null) ? (mOnClickOnClickToForgetPwdActivityAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mOnClickOnClickToForgetPwdActivityAndroidViewViewOnClickListener).setValue(onClick));
                    // read OnClick::onClickToForgetPhoneActivity
                    androidViewViewOnClickListenerOnClickToForgetPhoneActivity = (((mOnClickOnClickToForgetPhoneActivityAndroidViewViewOnClickListener == null) ? (mOnClickOnClickToForgetPhoneActivityAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mOnClickOnClickToForgetPhoneActivityAndroidViewViewOnClickListener).setValue(onClick));
                    // read OnClick::onClickClear
                    androidViewViewOnClickListenerOnClickClear = ((mOnClickOnClickClearAndroidViewViewOnClickListener == null) ? (mOnClickOnClickClearAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOnClickOnClickClearAndroidViewViewOnClickListener).setValue(onClick);
                    // read OnClick::onClickOutLogin
                    androidViewViewOnClickListenerOnClickOutLogin = ((mOnClickOnClickOutLoginAndroidViewViewOnClickListener == null) ? (mOnClickOnClickOutLoginAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mOnClickOnClickOutLoginAndroidViewViewOnClickListener).setValue(onClick);
                    // read OnClick::onClickToAbout
                    androidViewViewOnClickListenerOnClickToAbout = ((mOnClickOnClickToAboutAndroidViewViewOnClickListener == null) ? (mOnClickOnClickToAboutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickOnClickToAboutAndroidViewViewOnClickListener).setValue(onClick);
                    // read OnClick::onClickToHelp
                    androidViewViewOnClickListenerOnClickToHelp = ((mOnClickOnClickToHelpAndroidViewViewOnClickListener == null) ? (mOnClickOnClickToHelpAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mOnClickOnClickToHelpAndroidViewViewOnClickListener).setValue(onClick);
                }
        }
        // Mapping: view 1 to forget-password, view 2 to forget-phone, view 3 to clear, view 5 to
        // help, view 6 to about, and tvOutLogin to log-out.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerOnClickToForgetPwdActivity);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerOnClickToForgetPhoneActivity);
            this.mboundView3.setOnClickListener(androidViewViewOnClickListenerOnClickClear);
            this.mboundView5.setOnClickListener(androidViewViewOnClickListenerOnClickToHelp);
            this.mboundView6.setOnClickListener(androidViewViewOnClickListenerOnClickToAbout);
            this.tvOutLogin.setOnClickListener(androidViewViewOnClickListenerOnClickOutLogin);
        }
        // 0x5 covers the WipeSize bit and the invalidate-all bit.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, wipeSize);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The listener that clicks are forwarded to. executeBindings only ever passes a non-null
         * value here.
         */
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // This would throw if value were null. executeBindings avoids that, because a null
            // listener leaves the view with no adapter attached.
            this.value.onClickClear(arg0); 
        }
        /**
         * Returning null for a null listener lets the result go straight to setOnClickListener,
         * which then removes the click handling.
         */
        public OnClickListenerImpl1 setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards to onClickToForgetPhoneActivity; it is
     * attached to mboundView2.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToForgetPhoneActivity(arg0); 
        }
        public OnClickListenerImpl3 setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onClickToForgetPwdActivity; it is attached to mboundView1.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToForgetPwdActivity(arg0); 
        }
        public OnClickListenerImpl5 setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onClickToHelp; it is attached to mboundView5.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToHelp(arg0); 
        }
        public OnClickListenerImpl2 setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onClickOutLogin; it is attached to tvOutLogin.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOutLogin(arg0); 
        }
        public OnClickListenerImpl4 setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards to onClickToAbout; it is attached to mboundView6.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToAbout(arg0); 
        }
        public OnClickListenerImpl setValue(SettingOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same as the four-argument inflate, using DataBindingUtil's default component.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching it, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    public static ActivitySettingBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Checking the tag before constructing makes a view from another layout, or one with no
        // tag, fail here with its actual tag in the message.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
