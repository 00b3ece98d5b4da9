/*
 * Ties the activity_bind layout to its views for the screen that shows it. The inflate and bind
 * factories inflate or check the layout, and the constructor maps the root and the employee-id
 * field into fields. The dirty flag drives a rebind pass, which only clears the flag because
 * nothing is bound to an expression. The flag starts fully set, invalidateAll in the constructor
 * narrows it to its single bit, and executeBindings clears it, so hasPendingBindings is true from
 * construction until the first pass.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import frame.jianting.com.carrefour.R;

/**
 * Binding for activity_bind: one input field for the employee id, no variables.
 */
public class ActivityBindBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.et_employeeid, 1);
    }

        public final EditText etEmployeeid;
        private final LinearLayout mboundView0;

    public ActivityBindBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields; there are none, which is why onFieldChange
        // answers false.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the input field, found by id, at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.etEmployeeid = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind of the same view fails the tag check
        // below; setRootTag then stores this binding on the root so DataBindingUtil.getBinding can
        // find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0x1 is the only flag; requestRebind schedules the pass
                // that clears it.
                mDirtyFlags = 0x1L;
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
        // No variable id is accepted: the layout declares none, so every call returns false.
        boolean variableSet = false;
            return variableSet;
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
    }

    /**
     * Passes the parent to the inflater so the root gets its layout parameters; attachToRoot
     * decides whether it is also added to it.
     */
    public static ActivityBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBindBinding>inflate(inflater, R.layout.activity_bind, root, attachToRoot, bindingComponent);
    }

    public static ActivityBindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bind, null, false), bindingComponent);
    }

    public static ActivityBindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_bind, identified by its tag.
        if (!"layout/activity_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
