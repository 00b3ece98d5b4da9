/*
 * Binds the fragment_me layout to a UserInfoModel and a MeOnClickListener. The model's head icon
 * and real name fill imgHead and tvName, and the listener's seven handler methods become click
 * listeners on six containers and tvStatus. Each setter ORs its own dirty bit (0x1 for the model,
 * 0x2 for the listener) and requests a rebind, while invalidateAll sets 0x4, which both masks in
 * executeBindings include. executeBindings takes and clears the flags under the lock, reads both
 * variables once, and updates only the view groups whose mask matches.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.ui.me.MeOnClickListener;
import frame.jianting.com.carrefour.ui.me.bean.UserInfoModel;
import frame.jianting.com.carrefour.usage.utils.ImgLoadUtil;

public class FragmentMeBinding extends ViewDataBinding {
	
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 10 to 17, after the ten tagged
     * views in slots 0 to 9. mapBindings uses this table to fill those later slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.lly_star, 10);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.tv_work_number, 11);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.img_msg, 12);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.tv_msg, 13);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.tv_tag, 14);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.img_money, 15);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.tv_money, 16);
        sViewsWithIds.put(frame.jianting.com.carrefour.R.id.switch_push, 17);
    }
    // views
    public final android.widget.ImageView imgHead;
    public final android.widget.ImageView imgMoney;
    public final android.widget.ImageView imgMsg;
    public final android.widget.LinearLayout llyStar;
    /**
     * These mboundView containers receive click listeners in executeBindings. They stay private,
     * while the rest of the views are public fields.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    private final android.widget.RelativeLayout mboundView5;
    private final android.widget.RelativeLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.LinearLayout mboundView9;
    /**
     * switchPush, tvMoney, tvMsg, tvTag, tvWorkNumber, imgMsg, imgMoney and llyStar come from
     * sViewsWithIds. executeBindings never writes to them.
     */
    public final frame.jianting.com.carrefour.widget.SwitchView switchPush;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvWorkNumber;
    // variables
    private UserInfoModel mUserInfoModel;
    /**
     * When this is null, executeBindings sets null click listeners on all seven clickable views.
     */
    private MeOnClickListener mOnClickListener;
    // listeners
    private OnClickListenerImpl mOnClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener;
    /**
     * Each stub field starts null and is created on first use in executeBindings. After that it is
     * kept and re-pointed at each new MeOnClickListener, so a view is handed the same listener
     * object across rebinds.
     */
    private OnClickListenerImpl1 mOnClickListenerOnClickToResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mOnClickListenerOnClickCallAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mOnClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mOnClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mOnClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mOnClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 18 slots: 0 to 9 are matched by binding tags, and 10 to 17 by the ids in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.imgHead = (android.widget.ImageView) bindings[2];
        // Only the tagged views in slots 0 to 9 have their tags cleared. The id-mapped views keep
        // whatever tag the layout gave them.
        this.imgHead.setTag(null);
        this.imgMoney = (android.widget.ImageView) bindings[15];
        this.imgMsg = (android.widget.ImageView) bindings[12];
        this.llyStar = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.switchPush = (frame.jianting.com.carrefour.widget.SwitchView) bindings[17];
        this.tvMoney = (android.widget.TextView) bindings[16];
        this.tvMsg = (android.widget.TextView) bindings[13];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[4];
        this.tvStatus.setTag(null);
        this.tvTag = (android.widget.TextView) bindings[14];
        this.tvWorkNumber = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // invalidateAll overwrites the initial all-ones value with 0x4, so the first
        // executeBindings refreshes both groups even if no variable was set. With both variables
        // null, it passes null to ImgLoadUtil and setText and clears every click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. Plain assignment drops any pending 0x1 or 0x2, which
                // loses nothing because 0x4 falls inside both the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 17 and 8 return false, so a caller can tell the variable does not belong
        // to this layout. A known id paired with an object of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
            case 17 :
                setUserInfoModel((UserInfoModel) variable);
                break;
            case 8 :
                setOnClickListener((MeOnClickListener) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfoModel(UserInfoModel UserInfoModel) {
        this.mUserInfoModel = UserInfoModel;
        synchronized(this) {
            // ORing keeps any pending 0x2, so both groups refresh in one pass. Example: calling
            // setOnClickListener and then setUserInfoModel before a rebind leaves 0x3, which
            // matches both 0x5 and 0x6.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id that setVariable accepts, then
        // schedules the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public UserInfoModel getUserInfoModel() {
        return mUserInfoModel;
    }
    public void setOnClickListener(MeOnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Sets bit 0x2, which only the 0x6 mask in executeBindings matches, along with the
            // invalidate bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public MeOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String userInfoModelHeadIcon = null;
        String userInfoModelRealName = null;
        android.view.View.OnClickListener onClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToResetAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickCallAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener = null;

        // Reading and zeroing under one lock means a setter that runs after this point sets its
        // bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both fields into locals so the whole pass works from one pair of values even if a
        // setter runs meanwhile.
        UserInfoModel userInfoModel = mUserInfoModel;
        MeOnClickListener onClickListener = mOnClickListener;


        // 0x5 is the model bit plus the invalidate bit. Example: flags of 0x2 from a listener
        // change alone give 0x2 & 0x5 = 0, so the image and name are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model both strings stay null and are still written below, which
                // blanks the name and passes a null icon.
                if (userInfoModel != null) {
                    // read userInfoModel.headIcon
                    userInfoModelHeadIcon = userInfoModel.getHeadIcon();
                    // read userInfoModel.realName
                    userInfoModelRealName = userInfoModel.getRealName();
                }
        }
        // 0x6 is the listener bit plus the invalidate bit. Example: flags of 0x1 give 0x1 & 0x6 =
        // 0, so the click listeners are not rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null listener the seven locals stay null, and the views below receive
                // null listeners. Otherwise each stub is created once, pointed at the listener
                // through setValue, and returned for its view.
                if (onClickListener != null) {
                    // read onClickListener::onClickToMessageActivity
                    onClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOnClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToReset
                    onClickListenerOnClickToResetAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToResetAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToResetAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOnClickListenerOnClickToResetAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickCall
                    onClickListenerOnClickCallAndroidViewViewOnClickListener = (((mOnClickListenerOnClickCallAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickCallAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mOnClickListenerOnClickCallAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToSettingActivity
                    onClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mOnClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToUserDetailActivity
                    onClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mOnClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToIncomeActivity
                    onClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mOnClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToHistoryOrederActivity
                    onClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener = (((mOnClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mOnClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener).setValue(onClickListener));
                }
        }
        // Uses the same mask as the read step, so the values computed above are written only in
        // the pass that recomputed them.
        if ((dirtyFlags & 0x5L) != 0) {

            ImgLoadUtil.imageLoadCircle(this.imgHead, userInfoModelHeadIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userInfoModelRealName);
        }
        // tvStatus gets the onClickToReset handler, and each of the six containers gets one other
        // handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(onClickListenerOnClickToUserDetailActivityAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(onClickListenerOnClickToMessageActivityAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(onClickListenerOnClickToIncomeActivityAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(onClickListenerOnClickToHistoryOrederActivityAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(onClickListenerOnClickCallAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(onClickListenerOnClickToSettingActivityAndroidViewViewOnClickListener);
            this.tvStatus.setOnClickListener(onClickListenerOnClickToResetAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        /**
         * Stores the listener and returns this stub, or null when given null, so the result can go
         * straight to View.setOnClickListener.
         */
        public OnClickListenerImpl setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Reads the stored listener at click time, so after a later setValue the same stub calls
         * the new listener.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToMessageActivity(arg0);
        }
    }
    /**
     * This stub and the five after it follow the same pattern, each forwarding the clicked view to
     * a different MeOnClickListener method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl1 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToReset(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl2 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickCall(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl3 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToSettingActivity(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl4 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToUserDetailActivity(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl5 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToIncomeActivity(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MeOnClickListener value;
        public OnClickListenerImpl6 setValue(MeOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickToHistoryOrederActivity(arg0);
        }
    }
    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given root, attaches it only when
        // attachToRoot is true, and returns its binding.
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, frame.jianting.com.carrefour.R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    public static FragmentMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check runs here too.
        return bind(inflater.inflate(frame.jianting.com.carrefour.R.layout.fragment_me, null, false), bindingComponent);
    }
    public static FragmentMeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is missing or names another layout by throwing RuntimeException
        // before any view mapping happens.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }
}
