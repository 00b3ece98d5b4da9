/*
 * Binds the store detail layout to one OraderDetailModel and shows five of its store fields (name,
 * address, contact person, contact and remark) in text views. setOraderDetailModel stores the
 * model, sets dirty bit 0 and requests a rebind. executeBindings takes and clears the flags under
 * the lock, reads each getter once, and writes all five texts. A null model writes null to every
 * one of those texts. The static inflate and bind methods build the binding, and bind refuses
 * views not tagged with this layout.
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
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;

public class ActivityStoreDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // lly_select_receive_type is found by id in slot 6. It is exposed as a field but has no
        // value bound to it.
        sViewsWithIds.put(R.id.lly_select_receive_type, 6);
    }
    // views
    public final LinearLayout llySelectReceiveType;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final TextView tvDesc;
    // variables
    private OraderDetailModel mOraderDetailModel;
    // bit 0: OraderDetailModel, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 7 slots (indexes 0 to 6). tvDesc comes from slot 3 and receives the store
     * remark.
     */
    public ActivityStoreDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llySelectReceiveType = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means invalidate all. The 0x3 mask used in executeBindings includes
                // it (0x2 & 0x3 = 0x2), so the first pass writes every text.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 9 is the one setOraderDetailModel reports; any other id returns false.
            if (9 == variableId) {
                setOraderDetailModel((OraderDetailModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Replacing the model always rewrites all five texts, because the single 0x3 mask covers bit 0
     * and bit 1 together.
     */
    public void setOraderDetailModel(OraderDetailModel OraderDetailModel) {
        this.mOraderDetailModel = OraderDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public OraderDetailModel getOraderDetailModel() {
        return mOraderDetailModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock keeps a setter call that arrives during the
        // pass marked for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oraderDetailModelStoreContactPerson = null;
        java.lang.String oraderDetailModelStoreContact = null;
        java.lang.String oraderDetailModelStoreName = null;
        java.lang.String oraderDetailModelStoreAddress = null;
        java.lang.String oraderDetailModelStoreRemark = null;
        OraderDetailModel oraderDetailModel = mOraderDetailModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, all five strings keep their null start values and the views
                // below are set to null text.
                if (oraderDetailModel != null) {
                    // read oraderDetailModel.storeContactPerson
                    oraderDetailModelStoreContactPerson = oraderDetailModel.getStoreContactPerson();
                    // read oraderDetailModel.storeContact
                    oraderDetailModelStoreContact = oraderDetailModel.getStoreContact();
                    // read oraderDetailModel.storeName
                    oraderDetailModelStoreName = oraderDetailModel.getStoreName();
                    // read oraderDetailModel.storeAddress
                    oraderDetailModelStoreAddress = oraderDetailModel.getStoreAddress();
                    // read oraderDetailModel.storeRemark
                    oraderDetailModelStoreRemark = oraderDetailModel.getStoreRemark();
                }
        }
        // The same 0x3 test as above, so a pass that read the getters also writes their results to
        // the views.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, oraderDetailModelStoreName);
            TextViewBindingAdapter.setText(this.mboundView2, oraderDetailModelStoreAddress);
            TextViewBindingAdapter.setText(this.mboundView4, oraderDetailModelStoreContactPerson);
            TextViewBindingAdapter.setText(this.mboundView5, oraderDetailModelStoreContact);
            TextViewBindingAdapter.setText(this.tvDesc, oraderDetailModelStoreRemark);
        }
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityStoreDetailBinding>inflate(inflater, R.layout.activity_store_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here as
        // well.
        return bind(inflater.inflate(R.layout.activity_store_detail, null, false), bindingComponent);
    }
    public static ActivityStoreDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws here before any casting
        // happens in the constructor.
        if (!"layout/activity_store_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreDetailBinding(bindingComponent, view);
    }
}
