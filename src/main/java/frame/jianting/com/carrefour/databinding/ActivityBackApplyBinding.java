/*
 * Wraps an inflated activity_back_apply view: four views with ids become public fields, and one
 * TextView reached only through the binding, slot 1, shows the orderNo variable. Setting orderNo,
 * directly or through setVariable, raises flag 0x1 and schedules a rebind, and executeBindings
 * then copies the value into that TextView. Flag 0x2 is raised only by invalidateAll, so the first
 * pass after construction writes the text even when no order number was set, leaving it null.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

public class ActivityBackApplyBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 go to the root and the bound TextView, so the views with ids start at 2.
        sViewsWithIds.put(R.id.lly_select_reason, 2);
        sViewsWithIds.put(R.id.tv_cause, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }
    // views
    public final android.widget.LinearLayout llySelectReason;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    public final android.widget.TextView tvCause;
    public final android.widget.EditText tvDesc;
    public final android.widget.TextView tvSubmit;
    // variables
    private java.lang.String mOrderNo;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBackApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the bound TextView and the four views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llySelectReason = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing the tags that marked the root and the bound view; setRootTag then links the
        // root to this binding.
        this.mboundView1.setTag(null);
        this.tvCause = (android.widget.TextView) bindings[3];
        this.tvDesc = (android.widget.EditText) bindings[4];
        this.tvSubmit = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value; 0x2 alone still passes the 0x3 mask in
                // executeBindings.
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
        if (12 == variableId) {
            setOrderNo((java.lang.String) variable);
        }
        else {
            // Unknown ids return false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderNo(java.lang.String OrderNo) {
        this.mOrderNo = OrderNo;
        synchronized(this) {
            // OR keeps any flags already pending, so a set before the first pass doesn't drop the
            // 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public java.lang.String getOrderNo() {
        return mOrderNo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are bound, so no change is ever reported here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setOrderNo during the pass raises a
            // fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: setOrderNo("A1") leaves flags 0x1, 0x1 & 0x3 is nonzero, and the TextView
        // gets A1; with nothing set it gets null.
        java.lang.String orderNo = mOrderNo;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderNo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityBackApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBackApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBackApplyBinding>inflate(inflater, R.layout.activity_back_apply, root, attachToRoot, bindingComponent);
    }
    public static ActivityBackApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBackApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_back_apply, null, false), bindingComponent);
    }
    public static ActivityBackApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBackApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_back_apply carries this tag; anything else throws
        // with its tag in the message.
        if (!"layout/activity_back_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBackApplyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): orderNo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
