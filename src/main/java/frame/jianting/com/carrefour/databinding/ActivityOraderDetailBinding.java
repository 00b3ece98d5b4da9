/*
 * Binds the order detail screen's layout to an OraderDetailModel and an OraderOnClickListener: it
 * copies fourteen model strings into text views and routes clicks on eight views to listener
 * methods. The constructor finds every view once through mapBindings and then marks the whole
 * binding dirty. setOraderDetailModel and setOnClickListener store a variable, set its dirty bit
 * and request a rebind. executeBindings later reads those bits to decide which group of views to
 * refresh. Text updates and click-listener updates are kept apart, so changing one variable never
 * touches the other group's views.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

/**
 * Holds the final references to the layout's views plus the two bound variables. mDirtyFlags
 * records which parts must be pushed to the views on the next executeBindings pass: bit 0x1 for
 * the model, 0x2 for the listener and 0x4 for invalidateAll.
 */
public class ActivityOraderDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps a view id to its slot in the bindings array. It lets mapBindings place views that carry
     * an id but no binding expression, as opposed to tagged views, which fill slots 0 to 22.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // Slots 23 to 46 are given out here in order; together with slots 0 to 22 they fill the
        // 47-slot array the constructor asks for.
        sViewsWithIds.put(R.id.scrollView_detail, 23);
        sViewsWithIds.put(R.id.tv_status, 24);
        sViewsWithIds.put(R.id.tv_start, 25);
        sViewsWithIds.put(R.id.tv_detail_title, 26);
        sViewsWithIds.put(R.id.img_level, 27);
        sViewsWithIds.put(R.id.img_kg, 28);
        sViewsWithIds.put(R.id.lly_list, 29);
        sViewsWithIds.put(R.id.lly_list_hide, 30);
        sViewsWithIds.put(R.id.img_up_down, 31);
        sViewsWithIds.put(R.id.tv_time, 32);
        sViewsWithIds.put(R.id.tv_end, 33);
        sViewsWithIds.put(R.id.tv_distance, 34);
        sViewsWithIds.put(R.id.lly_map, 35);
        sViewsWithIds.put(R.id.lly_start_time, 36);
        sViewsWithIds.put(R.id.line_sign_time, 37);
        sViewsWithIds.put(R.id.lly_sign_time, 38);
        sViewsWithIds.put(R.id.line_close_time, 39);
        sViewsWithIds.put(R.id.lly_close_time, 40);
        sViewsWithIds.put(R.id.line_back_time, 41);
        sViewsWithIds.put(R.id.lly_back_time, 42);
        sViewsWithIds.put(R.id.line_note, 43);
        sViewsWithIds.put(R.id.lly_note, 44);
        sViewsWithIds.put(R.id.lly_bottom, 45);
        sViewsWithIds.put(R.id.tv_orader, 46);
    }
    /**
     * Public views that are reached by id or carry a binding. Callers may use them directly, for
     * example to change visibility.
     */
    public final android.widget.ImageView imgKg;
    public final android.widget.ImageView imgLevel;
    public final android.widget.ImageView imgPhone;
    public final android.widget.ImageView imgUpDown;
    public final android.view.View lineBackTime;
    public final android.view.View lineCloseTime;
    public final android.view.View lineNote;
    public final android.view.View lineSignTime;
    public final android.widget.LinearLayout llyBackTime;
    public final android.widget.LinearLayout llyBottom;
    public final android.widget.LinearLayout llyCloseTime;
    public final android.widget.LinearLayout llyList;
    public final android.widget.LinearLayout llyListHide;
    public final frame.jianting.com.carrefour.widget.MapContainer llyMap;
    public final android.widget.LinearLayout llyNote;
    public final android.widget.LinearLayout llySignTime;
    public final android.widget.LinearLayout llyStartTime;
    /**
     * The private mboundView fields are views that carry bindings but have no id. They can only be
     * reached through this class: 13 to 16 show the delivery, arrive, close and back times, 2
     * shows waterNo, and 3 opens store detail.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView2;
    private final android.widget.RelativeLayout mboundView3;
    public final android.widget.RelativeLayout rlOpen;
    public final android.widget.ScrollView scrollViewDetail;
    public final android.widget.TextView tvApplyBack;
    public final android.widget.TextView tvCheck;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvCusomerRefuse;
    public final android.widget.TextView tvDeliveryTime;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvDetailTitle;
    public final android.widget.TextView tvDistance;
    public final android.widget.TextView tvEnd;
    public final android.widget.TextView tvEndAddress;
    public final android.widget.TextView tvId;
    public final android.widget.TextView tvImmediatelyOrader;
    public final android.widget.TextView tvKg;
    public final android.widget.TextView tvLevel;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvOrader;
    public final android.widget.TextView tvStart;
    public final android.widget.TextView tvStartAddress;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvUserName;
    // variables
    private frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel mOraderDetailModel;
    /**
     * Read once into a local at the start of executeBindings. A setter call made during a pass
     * only takes effect on the next pass.
     */
    private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener mOnClickListener;
    /**
     * Cached adapters from View.OnClickListener to OraderOnClickListener methods. Each is created
     * lazily and then reused on later passes, with only its target listener swapped by setValue.
     */
    private OnClickListenerImpl mGrabSignClickListener;
    private OnClickListenerImpl1 mCallClickListener;
    private OnClickListenerImpl2 mInspectionClickListener;
    private OnClickListenerImpl3 mToBackApplyClickListener;
    private OnClickListenerImpl4 mOpenCloseClickListener;
    private OnClickListenerImpl5 mToStoreDetailClickListener;
    private OnClickListenerImpl6 mRefuseClickListener;
    private OnClickListenerImpl7 mToConfirmArrivalClickListener;

    /**
     * Passes 0 observed fields to the superclass, because the model is held as a plain variable
     * and not as an observable. Slot numbers in the casts must match both sIncludes/sViewsWithIds
     * and the tag order in the layout.
     */
    public ActivityOraderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 47 slots. Slots 0 to 22 come from views tagged for
        // binding, and slots 23 to 46 come from the ids mapped in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        this.imgKg = (android.widget.ImageView) bindings[28];
        this.imgLevel = (android.widget.ImageView) bindings[27];
        // Views with setTag(null) after the cast had binding tags; clearing the tag frees it for
        // any other use by the app after lookup. Views without that call, such as imgKg, are found
        // only by id.
        this.imgPhone = (android.widget.ImageView) bindings[11];
        this.imgPhone.setTag(null);
        this.imgUpDown = (android.widget.ImageView) bindings[31];
        this.lineBackTime = (android.view.View) bindings[41];
        this.lineCloseTime = (android.view.View) bindings[39];
        this.lineNote = (android.view.View) bindings[43];
        this.lineSignTime = (android.view.View) bindings[37];
        this.llyBackTime = (android.widget.LinearLayout) bindings[42];
        this.llyBottom = (android.widget.LinearLayout) bindings[45];
        this.llyCloseTime = (android.widget.LinearLayout) bindings[40];
        this.llyList = (android.widget.LinearLayout) bindings[29];
        this.llyListHide = (android.widget.LinearLayout) bindings[30];
        this.llyMap = (frame.jianting.com.carrefour.widget.MapContainer) bindings[35];
        this.llyNote = (android.widget.LinearLayout) bindings[44];
        this.llySignTime = (android.widget.LinearLayout) bindings[38];
        this.llyStartTime = (android.widget.LinearLayout) bindings[36];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rlOpen = (android.widget.RelativeLayout) bindings[9];
        this.rlOpen.setTag(null);
        this.scrollViewDetail = (android.widget.ScrollView) bindings[23];
        this.tvApplyBack = (android.widget.TextView) bindings[19];
        this.tvApplyBack.setTag(null);
        this.tvCheck = (android.widget.TextView) bindings[21];
        this.tvCheck.setTag(null);
        this.tvConfirm = (android.widget.TextView) bindings[22];
        this.tvConfirm.setTag(null);
        this.tvCusomerRefuse = (android.widget.TextView) bindings[20];
        this.tvCusomerRefuse.setTag(null);
        this.tvDeliveryTime = (android.widget.TextView) bindings[4];
        this.tvDeliveryTime.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[17];
        this.tvDesc.setTag(null);
        this.tvDetailTitle = (android.widget.TextView) bindings[26];
        this.tvDistance = (android.widget.TextView) bindings[34];
        this.tvEnd = (android.widget.TextView) bindings[33];
        this.tvEndAddress = (android.widget.TextView) bindings[12];
        this.tvEndAddress.setTag(null);
        this.tvId = (android.widget.TextView) bindings[1];
        this.tvId.setTag(null);
        this.tvImmediatelyOrader = (android.widget.TextView) bindings[18];
        this.tvImmediatelyOrader.setTag(null);
        this.tvKg = (android.widget.TextView) bindings[8];
        this.tvKg.setTag(null);
        this.tvLevel = (android.widget.TextView) bindings[7];
        this.tvLevel.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[5];
        this.tvMoney.setTag(null);
        this.tvOrader = (android.widget.TextView) bindings[46];
        this.tvStart = (android.widget.TextView) bindings[25];
        this.tvStartAddress = (android.widget.TextView) bindings[6];
        this.tvStartAddress.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[24];
        this.tvTime = (android.widget.TextView) bindings[32];
        this.tvUserName = (android.widget.TextView) bindings[10];
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        // Forces the first executeBindings to refresh both the text views and the click listeners,
        // even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Dirty flags are read and written under this lock, because setters can be called from a
        // thread other than the one running executeBindings.
        synchronized(this) {
                mDirtyFlags = 4L;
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
        if (9 == variableId) {
            setOraderDetailModel((frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel) variable);
        }
        else if (8 == variableId) {
            setOnClickListener((frame.jianting.com.carrefour.ui.orader.OraderOnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. For example, flags 0x1 give 0x1 & 0x5 = 1, so texts are refreshed, but 0x1 &
     * 0x6 = 0, so click listeners are left as they are. Changes made inside an already-set model
     * only appear once this setter is called again, because the model is not observed.
     */
    public void setOraderDetailModel(frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel OraderDetailModel) {
        this.mOraderDetailModel = OraderDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding, if any are registered, know that property 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel getOraderDetailModel() {
        return mOraderDetailModel;
    }
    /**
     * Sets bit 0x2, so the next pass reattaches all eight click listeners but leaves the text
     * views alone (0x2 & 0x5 = 0).
     */
    public void setOnClickListener(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public frame.jianting.com.carrefour.ui.orader.OraderOnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvKgWeight = null;
        java.lang.String tvEndAddressReceiverAddress = null;
        android.view.View.OnClickListener onClickListenerOnClickToBackApplyActivityAndroidViewViewOnClickListener = null;
        java.lang.String mboundView2WaterNo = null;
        java.lang.String mboundView14ArriveTime = null;
        java.lang.String tvUserNameReceiverName = null;
        android.view.View.OnClickListener onClickListenerOnClickToStoreDetailActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerToInspectionActivityAndroidViewViewOnClickListener = null;
        java.lang.String mboundView13DeliveryTime = null;
        frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel oraderDetailModel = mOraderDetailModel;
        android.view.View.OnClickListener onClickListenerOnClickOpenCloseAndroidViewViewOnClickListener = null;
        java.lang.String mboundView15CloseTime = null;
        frame.jianting.com.carrefour.ui.orader.OraderOnClickListener onClickListener = mOnClickListener;
        java.lang.String tvDeliveryTimeScheduledTime = null;
        java.lang.String tvIdOrderNo = null;
        java.lang.String mboundView16BackTime = null;
        java.lang.String tvStartAddressStoreName = null;
        java.lang.String tvDescRemark = null;
        android.view.View.OnClickListener onClickListenerOnClickGrabSignAndroidViewViewOnClickListener = null;
        java.lang.String tvMoneyCommission = null;
        android.view.View.OnClickListener onClickListenerOnClickCallAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickToConfirmArrivalActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener onClickListenerOnClickRefuseAndroidViewViewOnClickListener = null;
        java.lang.String tvLevelOrderType = null;

        // Runs when the model or invalidateAll bit is set. It collects the fourteen strings, then
        // prefixes commission and scheduledTime with string resources looked up through tvMoney
        // and tvDeliveryTime. For example, tvMoney shows the money string followed by the
        // commission text.
        if ((dirtyFlags & 0x5L) != 0) {



                // When the model is null none of the getters run, so all fourteen locals stay at
                // their initial null. The text views then receive null or the prefix-based strings
                // built just after.
                if (oraderDetailModel != null) {
                    // read oraderDetailModel.deliveryTime
                    mboundView13DeliveryTime = oraderDetailModel.getDeliveryTime();
                    // read oraderDetailModel.orderNo
                    tvIdOrderNo = oraderDetailModel.getOrderNo();
                    // read oraderDetailModel.storeName
                    tvStartAddressStoreName = oraderDetailModel.getStoreName();
                    // read oraderDetailModel.receiverName
                    tvUserNameReceiverName = oraderDetailModel.getReceiverName();
                    // read oraderDetailModel.orderType
                    tvLevelOrderType = oraderDetailModel.getOrderType();
                    // read oraderDetailModel.backTime
                    mboundView16BackTime = oraderDetailModel.getBackTime();
                    // read oraderDetailModel.waterNo
                    mboundView2WaterNo = oraderDetailModel.getWaterNo();
                    // read oraderDetailModel.remark
                    tvDescRemark = oraderDetailModel.getRemark();
                    // read oraderDetailModel.weight
                    tvKgWeight = oraderDetailModel.getWeight();
                    // read oraderDetailModel.closeTime
                    mboundView15CloseTime = oraderDetailModel.getCloseTime();
                    // read oraderDetailModel.receiverAddress
                    tvEndAddressReceiverAddress = oraderDetailModel.getReceiverAddress();
                    // read oraderDetailModel.commission
                    tvMoneyCommission = oraderDetailModel.getCommission();
                    // read oraderDetailModel.scheduledTime
                    tvDeliveryTimeScheduledTime = oraderDetailModel.getScheduledTime();
                    // read oraderDetailModel.arriveTime
                    mboundView14ArriveTime = oraderDetailModel.getArriveTime();
                }


                // read @{@string/money + oraderDetailModel.commission}
                tvMoneyCommission = tvMoney.getResources().getString(R.string.money) + tvMoneyCommission;
                // read @{@string/delivery_time + oraderDetailModel.scheduledTime}
                tvDeliveryTimeScheduledTime = tvDeliveryTime.getResources().getString(R.string.delivery_time) + tvDeliveryTimeScheduledTime;
        }
        // Runs when the listener or invalidateAll bit is set. It builds one adapter per listener
        // method, reusing a cached instance when one exists.
        if ((dirtyFlags & 0x6L) != 0) {



                // When onClickListener is null the eight locals stay null, so the block below sets
                // null click listeners and detaches any earlier ones.
                if (onClickListener != null) {
                    // read onClickListener::onClickGrabSign
                    onClickListenerOnClickGrabSignAndroidViewViewOnClickListener = (((mGrabSignClickListener == null) ? (mGrabSignClickListener = new OnClickListenerImpl()) : mGrabSignClickListener).setValue(onClickListener));
                    // read onClickListener::onClickCall
                    onClickListenerOnClickCallAndroidViewViewOnClickListener = (((mCallClickListener == null) ? (mCallClickListener = new OnClickListenerImpl1()) : mCallClickListener).setValue(onClickListener));
                    // read onClickListener::toInspectionActivity
                    onClickListenerToInspectionActivityAndroidViewViewOnClickListener = (((mInspectionClickListener == null) ? (mInspectionClickListener = new OnClickListenerImpl2()) : mInspectionClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToBackApplyActivity
                    onClickListenerOnClickToBackApplyActivityAndroidViewViewOnClickListener = (((mToBackApplyClickListener == null) ? (mToBackApplyClickListener = new OnClickListenerImpl3()) : mToBackApplyClickListener).setValue(onClickListener));
                    // read onClickListener::onClickOpenClose
                    onClickListenerOnClickOpenCloseAndroidViewViewOnClickListener = (((mOpenCloseClickListener == null) ? (mOpenCloseClickListener = new OnClickListenerImpl4()) : mOpenCloseClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToStoreDetailActivity
                    onClickListenerOnClickToStoreDetailActivityAndroidViewViewOnClickListener = (((mToStoreDetailClickListener == null) ? (mToStoreDetailClickListener = new OnClickListenerImpl5()) : mToStoreDetailClickListener).setValue(onClickListener));
                    // read onClickListener::onClickRefuse
                    onClickListenerOnClickRefuseAndroidViewViewOnClickListener = (((mRefuseClickListener == null) ? (mRefuseClickListener = new OnClickListenerImpl6()) : mRefuseClickListener).setValue(onClickListener));
                    // read onClickListener::onClickToConfirmArrivalActivity
                    onClickListenerOnClickToConfirmArrivalActivityAndroidViewViewOnClickListener = (((mToConfirmArrivalClickListener == null) ? (mToConfirmArrivalClickListener = new OnClickListenerImpl7()) : mToConfirmArrivalClickListener).setValue(onClickListener));
                }
        }
        // Wires the adapters to views: phone icon to onClickCall, mboundView3 to store detail,
        // rlOpen to open/close, and tvApplyBack, tvCheck, tvConfirm, tvCusomerRefuse and
        // tvImmediatelyOrader to back-apply, inspection, confirm arrival, refuse and grab-sign.
        // This must use the same mask as the block above, or stale or null listeners would be
        // attached.
        if ((dirtyFlags & 0x6L) != 0) {

            this.imgPhone.setOnClickListener(onClickListenerOnClickCallAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(onClickListenerOnClickToStoreDetailActivityAndroidViewViewOnClickListener);
            this.rlOpen.setOnClickListener(onClickListenerOnClickOpenCloseAndroidViewViewOnClickListener);
            this.tvApplyBack.setOnClickListener(onClickListenerOnClickToBackApplyActivityAndroidViewViewOnClickListener);
            this.tvCheck.setOnClickListener(onClickListenerToInspectionActivityAndroidViewViewOnClickListener);
            this.tvConfirm.setOnClickListener(onClickListenerOnClickToConfirmArrivalActivityAndroidViewViewOnClickListener);
            this.tvCusomerRefuse.setOnClickListener(onClickListenerOnClickRefuseAndroidViewViewOnClickListener);
            this.tvImmediatelyOrader.setOnClickListener(onClickListenerOnClickGrabSignAndroidViewViewOnClickListener);
        }
        // Pushes the strings gathered in the first block. The mask matches that block, so text is
        // only written when it was actually recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, mboundView13DeliveryTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, mboundView14ArriveTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, mboundView15CloseTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, mboundView16BackTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2WaterNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveryTime, tvDeliveryTimeScheduledTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, tvDescRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndAddress, tvEndAddressReceiverAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, tvIdOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvKg, tvKgWeight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, tvLevelOrderType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, tvMoneyCommission);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAddress, tvStartAddressStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, tvUserNameReceiverName);
        }
    }

    /**
     * Uses the default DataBindingComponent; it is the same as the four-argument overload
     * otherwise.
     */
    public static ActivityOraderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOraderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so the binding class is chosen for this layout; the
        // cast assumes activity_orader_detail maps to this class.
        return (ActivityOraderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_orader_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityOraderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOraderDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds the detached root. Layout params that
        // a parent would supply are therefore absent until the caller attaches the view.
        return bind(inflater.inflate(R.layout.activity_orader_detail, null, false), bindingComponent);
    }
    public static ActivityOraderDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOraderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's name and configuration suffix. A view from
        // another layout, or one already untagged, ends in a RuntimeException that names the tag
        // it found.
        if (!"layout/activity_orader_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOraderDetailBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            // The same pattern is used by all eight adapters. Returning this lets the caller
            // assign the result straight to the view's listener local, and returning null clears
            // the view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGrabSign(arg0); 
        }
    }
    /**
     * Adapter for onClickCall, attached to imgPhone.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl1 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCall(arg0); 
        }
    }
    /**
     * Adapter for toInspectionActivity, attached to tvCheck.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl2 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toInspectionActivity(arg0); 
        }
    }
    /**
     * Adapter for onClickToBackApplyActivity, attached to tvApplyBack.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl3 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToBackApplyActivity(arg0); 
        }
    }
    /**
     * Adapter for onClickOpenClose, attached to rlOpen.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl4 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOpenClose(arg0); 
        }
    }
    /**
     * Adapter for onClickToStoreDetailActivity, attached to the mboundView3 layout.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl5 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToStoreDetailActivity(arg0); 
        }
    }
    /**
     * Adapter for onClickRefuse, attached to tvCusomerRefuse.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl6 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefuse(arg0); 
        }
    }
    /**
     * Adapter for onClickToConfirmArrivalActivity, attached to tvConfirm. Like the others, it
     * forwards the clicked view unchanged as the argument.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value;
        public OnClickListenerImpl7 setValue(frame.jianting.com.carrefour.ui.orader.OraderOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickToConfirmArrivalActivity(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oraderDetailModel
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
