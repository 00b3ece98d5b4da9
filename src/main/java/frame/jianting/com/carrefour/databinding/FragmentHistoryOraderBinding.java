/*
 * Binds the fragment_history_orader layout, whose root is a RecyclerView exposed as the public
 * refreshView field for callers to configure. No variables are declared, so setVariable refuses
 * every id and executeBindings only resets the dirty flags. Each static inflate overload either
 * lets DataBindingUtil inflate and attach the layout, or inflates it detached and hands it to
 * bind, which checks the root tag before constructing.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentHistoryOraderBinding extends ViewDataBinding {
	
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.RecyclerView refreshView;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHistoryOraderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests a single binding slot. Index 0 receives the RecyclerView root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.refreshView = (android.support.v7.widget.RecyclerView) bindings[0];
        // Clears the layout tag after mapping, so the tag is not left on the live RecyclerView.
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets the flag under the lock first so that hasPendingBindings sees it before the rebind
        // is requested.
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
        // Every id is refused because this layout has no variables.
        return false;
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

    public static FragmentHistoryOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHistoryOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through to DataBindingUtil, which inflates the layout and
        // returns its binding.
        return DataBindingUtil.<FragmentHistoryOraderBinding>inflate(inflater, frame.jianting.com.carrefour.R.layout.fragment_history_orader, root, attachToRoot, bindingComponent);
    }
    public static FragmentHistoryOraderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHistoryOraderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(frame.jianting.com.carrefour.R.layout.fragment_history_orader, null, false), bindingComponent);
    }
    public static FragmentHistoryOraderBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHistoryOraderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is absent or names another layout.
        if (!"layout/fragment_history_orader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryOraderBinding(bindingComponent, view);
    }
}
