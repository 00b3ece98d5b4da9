/*
 * Binds the user-detail screen to two variables. A UserInfoModel fills the employee id, phone,
 * real name and delivery-mode texts and the head image. A UserDetailOnClickListener supplies five
 * methods that become the click handlers of the area row, the mode row, the head row, the login
 * text and the unbundling text. Each setter ORs its own dirty bit (0x1 for the model, 0x2 for the
 * listener) and requests a rebind; executeBindings then updates only the view group tied to the
 * set bits, while the 0x4 bit from invalidateAll matches both groups. Click handlers are small
 * cached adapters that hold the current listener and forward one method each.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.me.UserDetailOnClickListener;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.utils.ImgLoadUtil;

public class ActivityUserDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, slots 1–10 are views with expressions, and slots 11–13 are these id-only
     * views, for 14 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.tv_region, 11);
        sViewsWithIds.put(R.id.lly_empid, 12);
        sViewsWithIds.put(R.id.img_bundling, 13);
    }

        public final TextView etEmployeeid;
        public final ImageView imgBundling;
        public final ImageView imgHead;
        public final LinearLayout llyEmpid;
    // variables
    private UserInfoModel mUserInfoModel;
    /**
     * Target of all five click adapters; when it is null, the five views receive null click
     * listeners.
     */
    private UserDetailOnClickListener mOnClick;
    // listeners
    private OnClickListenerImpl mSelectModeClickListener;
    private OnClickListenerImpl1 mUpdateHeadClickListener;
    private OnClickListenerImpl2 mUnbundlingClickListener;
    private OnClickListenerImpl3 mSelectAreaClickListener;
    private OnClickListenerImpl4 mSaveClickListener;
        /**
         * Views used only by bound expressions are kept private to the binding rather than exposed
         * to callers.
         */
        private final LinearLayout llyRoot;
        private final RelativeLayout rlyHead;
        private final TextView tvPhone;
        private final TextView tvRealName;
        private final LinearLayout llyArea;
        private final LinearLayout llyMode;
        public final TextView tvLogin;
        public final TextView tvModeName;
        public final TextView tvRegion;
        public final TextView tvUnbundling;

    public ActivityUserDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etEmployeeid = (TextView) bindings[8];
        // Each view with an expression (slots 0–10) has its tag cleared after mapBindings located
        // it; tvRegion, llyEmpid and imgBundling keep theirs.
        this.etEmployeeid.setTag(null);
        this.imgBundling = (ImageView) bindings[13];
        this.imgHead = (ImageView) bindings[2];
        this.imgHead.setTag(null);
        this.llyEmpid = (LinearLayout) bindings[12];
        this.llyRoot = (LinearLayout) bindings[0];
        this.llyRoot.setTag(null);
        this.rlyHead = (RelativeLayout) bindings[1];
        this.rlyHead.setTag(null);
        this.tvPhone = (TextView) bindings[3];
        this.tvPhone.setTag(null);
        this.tvRealName = (TextView) bindings[4];
        this.tvRealName.setTag(null);
        this.llyArea = (LinearLayout) bindings[5];
        this.llyArea.setTag(null);
        this.llyMode = (LinearLayout) bindings[6];
        this.llyMode.setTag(null);
        this.tvLogin = (TextView) bindings[10];
        this.tvLogin.setTag(null);
        this.tvModeName = (TextView) bindings[7];
        this.tvModeName.setTag(null);
        this.tvRegion = (TextView) bindings[11];
        this.tvUnbundling = (TextView) bindings[9];
        this.tvUnbundling.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets texts and listeners even if neither
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6 in executeBindings, forcing both the
                // text group and the listener group to rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 17 selects the model and 7 the click listener, matching the ids the setters pass
                // to notifyPropertyChanged; any other id returns false.
                case 17 :
                    setUserInfoModel((UserInfoModel) variable);
                    break;
                case 7 :
                    setOnClick((UserDetailOnClickListener) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    public void setUserInfoModel(UserInfoModel UserInfoModel) {
        this.mUserInfoModel = UserInfoModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes only the text and image views and leaves the click listeners
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public UserInfoModel getUserInfoModel() {
        return mUserInfoModel;
    }
    public void setOnClick(UserDetailOnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x2 alone reassigns only the five click listeners and leaves the texts and image
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public UserDetailOnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside the model reach the views only when
        // setUserInfoModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits together under the lock means a setter that arrives during
        // the pass sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoModelEmployeeId = null;
        UserInfoModel userInfoModel = mUserInfoModel;
        android.view.View.OnClickListener onClickSelectModeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickUpdateHeadAndroidViewViewOnClickListener = null;
        java.lang.String userInfoModelHeadIcon = null;
        UserDetailOnClickListener onClick = mOnClick;
        android.view.View.OnClickListener onClickOnClickUnbundlingAndroidViewViewOnClickListener = null;
        java.lang.String userInfoModelPhone = null;
        android.view.View.OnClickListener onClickSelectAreaAndroidViewViewOnClickListener = null;
        java.lang.String userInfoModelDeliveryModeName = null;
        java.lang.String userInfoModelRealName = null;
        android.view.View.OnClickListener onClickSaveAndroidViewViewOnClickListener = null;

        // 0x5 is the model bit 0x1 plus the all bit 0x4; after setOnClick alone dirtyFlags is 0x2,
        // and 0x2 & 0x5 is 0, so the model getters are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves all five strings null, which clears the texts and passes
                // null to the image loader.
                if (userInfoModel != null) {
                    // read userInfoModel.employeeId
                    userInfoModelEmployeeId = userInfoModel.getEmployeeId();
                    // read userInfoModel.headIcon
                    userInfoModelHeadIcon = userInfoModel.getHeadIcon();
                    // read userInfoModel.phone
                    userInfoModelPhone = userInfoModel.getPhone();
                    // read userInfoModel.deliveryModeName
                    userInfoModelDeliveryModeName = userInfoModel.getDeliveryModeName();
                    // read userInfoModel.realName
                    userInfoModelRealName = userInfoModel.getRealName();
                }
        }
        // 0x6 is the listener bit 0x2 plus the all bit 0x4; with dirtyFlags 0x1 this block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each adapter is created on first use and reused after that; setValue swaps in
                // the current listener and returns the adapter itself, because the listener is
                // non-null here. With a null listener the five locals stay null.
                if (onClick != null) {
                // read onClick::onClickSelectMode
                onClickSelectModeAndroidViewViewOnClickListener = (((mSelectModeClickListener == null) ? (mSelectModeClickListener = new OnClickListenerImpl()) : mSelectModeClickListener).setValue(onClick));
                // read onClick::onClickUpdateHead
                onClickUpdateHeadAndroidViewViewOnClickListener = (((mUpdateHeadClickListener == null) ? (mUpdateHeadClickListener = new OnClickListenerImpl1()) : mUpdateHeadClickListener).setValue(onClick));
                // read onClick::onClickUnbundling
                onClickOnClickUnbundlingAndroidViewViewOnClickListener = (((mUnbundlingClickListener == null) ? (mUnbundlingClickListener = new OnClickListenerImpl2()) : mUnbundlingClickListener).setValue(onClick));
                // read onClick::onClickSelectArea
                onClickSelectAreaAndroidViewViewOnClickListener = (((mSelectAreaClickListener == null) ? (mSelectAreaClickListener = new OnClickListenerImpl3()) : mSelectAreaClickListener).setValue(onClick));
                // read onClick::onClickSave
                onClickSaveAndroidViewViewOnClickListener = (((mSaveClickListener == null) ? (mSaveClickListener = new OnClickListenerImpl4()) : mSaveClickListener).setValue(onClick));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.etEmployeeid, userInfoModelEmployeeId);
            // The head icon string and imgHead are handed to ImgLoadUtil.imageLoadCircle, which
            // decides how the image is loaded.
            ImgLoadUtil.imageLoadCircle(this.imgHead, userInfoModelHeadIcon);
            TextViewBindingAdapter.setText(this.tvPhone, userInfoModelPhone);
            TextViewBindingAdapter.setText(this.tvRealName, userInfoModelRealName);
            TextViewBindingAdapter.setText(this.tvModeName, userInfoModelDeliveryModeName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Same mask as the listener reads, so a view's click listener is replaced only when
            // the listener bit or the all bit was set.
            this.llyArea.setOnClickListener(onClickSelectAreaAndroidViewViewOnClickListener);
            this.llyMode.setOnClickListener(onClickSelectModeAndroidViewViewOnClickListener);
            this.rlyHead.setOnClickListener(onClickUpdateHeadAndroidViewViewOnClickListener);
            this.tvLogin.setOnClickListener(onClickSaveAndroidViewViewOnClickListener);
            this.tvUnbundling.setOnClickListener(onClickOnClickUnbundlingAndroidViewViewOnClickListener);
        }
    }

    public static ActivityUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUserDetailBinding>inflate(inflater, R.layout.activity_user_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.activity_user_detail, null, false), bindingComponent);
    }

    public static ActivityUserDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/activity_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserDetailBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Listener that onClick forwards to; each listener pass replaces it instead of creating a
         * new adapter.
         */
        private UserDetailOnClickListener value;
        public OnClickListenerImpl setValue(UserDetailOnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so setOnClickListener receives null and removes
            // the handler instead of getting an adapter with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickSelectMode; this adapter is attached to llyMode.
            this.value.onClickSelectMode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UserDetailOnClickListener value;
        public OnClickListenerImpl1 setValue(UserDetailOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickUpdateHead; this adapter is attached to rlyHead.
            this.value.onClickUpdateHead(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private UserDetailOnClickListener value;
        public OnClickListenerImpl2 setValue(UserDetailOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickUnbundling; this adapter is attached to
            // tvUnbundling.
            this.value.onClickUnbundling(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private UserDetailOnClickListener value;
        public OnClickListenerImpl3 setValue(UserDetailOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickSelectArea; this adapter is attached to llyArea.
            this.value.onClickSelectArea(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private UserDetailOnClickListener value;
        public OnClickListenerImpl4 setValue(UserDetailOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickSave; this adapter is attached to tvLogin.
            this.value.onClickSave(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoModel
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
