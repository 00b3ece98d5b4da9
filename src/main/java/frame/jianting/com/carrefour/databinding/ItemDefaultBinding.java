/*
 * Wraps the root LinearLayout of item_default, kept in a private field, and exposes no views
 * publicly. The constructor maps a single slot, clears the root's layout tag, records the binding
 * on the root and requests the first rebind. mDirtyFlags, guarded by the object's lock, moves from
 * all bits set to the single invalidation bit and then to zero when executeBindings runs.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for item_default, the empty fallback row of IncomeAdapter. It has no variables, so
 * setVariable and onFieldChange always return false, and a rebind only clears the dirty bit.
 */
public class ItemDefaultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view inside the row is reached by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDefaultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root found by its layout tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that bind checked, now that mapBindings has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can later return it for that view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock that invalidateAll uses keeps a concurrent
        // invalidation from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemDefaultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDefaultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_default into root, attaching it only when attachToRoot is
        // true.
        return DataBindingUtil.<ItemDefaultBinding>inflate(inflater, frame.jianting.com.carrefour.R.layout.item_default, root, attachToRoot, bindingComponent);
    }
    public static ItemDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDefaultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row is never attached, then checks its tag through bind.
        return bind(inflater.inflate(frame.jianting.com.carrefour.R.layout.item_default, null, false), bindingComponent);
    }
    public static ItemDefaultBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDefaultBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A null tag or any other string throws here.
        if (!"layout/item_default_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDefaultBinding(bindingComponent, view);
    }
}
