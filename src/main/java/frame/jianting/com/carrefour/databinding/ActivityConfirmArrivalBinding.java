/*
 * Binds activity_confirm_arrival and carries one string variable, the order number, into the text
 * view at slot 1. setOraderNo, or setVariable with id 11, stores the string, sets flag 0x1 and
 * requests a rebind. executeBindings later copies the stored value into that view whenever flag
 * 0x1 or the full-invalidate flag 0x2 is set. The input fields, the receive-type row, the cause
 * text and the submit text are exposed by id only, and nothing is bound to them.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

public class ActivityConfirmArrivalBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 go to the root and the bound text view, which are found by their tags, so
        // ids start at slot 2.
        sViewsWithIds.put(R.id.lly_select_receive_type, 2);
        sViewsWithIds.put(R.id.tv_cause, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }
    // views
    public final android.widget.EditText etCode;
    public final android.widget.LinearLayout llySelectReceiveType;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    public final android.widget.TextView tvCause;
    /**
     * Cast to EditText, so the view at slot 5 must be one or the constructor throws
     * ClassCastException.
     */
    public final android.widget.EditText tvDesc;
    public final android.widget.TextView tvSubmit;
    // variables
    private java.lang.String mOraderNo;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityConfirmArrivalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the bound text view, then the five views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etCode = (android.widget.EditText) bindings[4];
        this.llySelectReceiveType = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCause = (android.widget.TextView) bindings[3];
        this.tvDesc = (android.widget.EditText) bindings[5];
        this.tvSubmit = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; because executeBindings tests the mask 0x3, the
                // first pass writes mOraderNo to the view even if no order number was ever set,
                // and in that case passes null to setText.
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
        // The same id that setOraderNo passes to notifyPropertyChanged; any other id returns false
        // and the value is ignored.
        if (11 == variableId) {
            setOraderNo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOraderNo(java.lang.String OraderNo) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mOraderNo = OraderNo;
        synchronized(this) {
            // ORed so that a pending full-invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public java.lang.String getOraderNo() {
        return mOraderNo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so the empty switch always falls through to false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so a setOraderNo that lands between the reset and this
        // read is shown now. It also leaves 0x1 set, and its requestRebind brings one more pass
        // with the same value.
        java.lang.String oraderNo = mOraderNo;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, oraderNo);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityConfirmArrivalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmArrivalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityConfirmArrivalBinding>inflate(inflater, R.layout.activity_confirm_arrival, root, attachToRoot, bindingComponent);
    }
    public static ActivityConfirmArrivalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmArrivalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_confirm_arrival, null, false), bindingComponent);
    }
    public static ActivityConfirmArrivalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmArrivalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; otherwise a RuntimeException names
        // the tag it found.
        if (!"layout/activity_confirm_arrival_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmArrivalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): oraderNo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
