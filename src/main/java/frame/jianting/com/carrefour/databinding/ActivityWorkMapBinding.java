/*
 * Holds typed references to the views of activity_work_map so callers can use them without looking
 * them up. The constructor lets mapBindings walk the inflated tree once and fill an array of slots
 * from the id table. It then casts each slot into its field and asks for a first rebind. The
 * layout binds no variables or expressions, so mDirtyFlags only records whether that rebind is
 * still due: invalidateAll sets it and executeBindings clears it, both under the object's lock.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

public class ActivityWorkMapBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array built by mapBindings. For example,
        // R.id.ll_error_refresh maps to 3, so the constructor reads llErrorRefresh from
        // bindings[3]; slot 0 is kept for the root, which is found by its tag.
        sViewsWithIds.put(R.id.lly_content, 1);
        sViewsWithIds.put(R.id.refresh_view, 2);
        sViewsWithIds.put(R.id.ll_error_refresh, 3);
        sViewsWithIds.put(R.id.lly_bottom, 4);
    }
    // views
    public final android.widget.LinearLayout llErrorRefresh;
    public final android.widget.LinearLayout llyBottom;
    public final android.widget.LinearLayout llyContent;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView refreshView;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWorkMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root and 1 to 4 for the ids above. The count has to cover the
        // highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llErrorRefresh = (android.widget.LinearLayout) bindings[3];
        this.llyBottom = (android.widget.LinearLayout) bindings[4];
        this.llyContent = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already used to put the root in slot
        // 0.
        this.mboundView0.setTag(null);
        this.refreshView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only the full-invalidation bit; requestRebind schedules executeBindings rather than
     * running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // activity_work_map declares no variables, so every id is refused.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. An invalidateAll on another thread
        // therefore lands either before the read or after the reset, and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityWorkMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorkMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWorkMapBinding>inflate(inflater, R.layout.activity_work_map, root, attachToRoot, bindingComponent);
    }
    public static ActivityWorkMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root is never attached, then hands it to bind for the tag
     * check.
     */
    public static ActivityWorkMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_work_map, null, false), bindingComponent);
    }
    public static ActivityWorkMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorkMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view other than the root of activity_work_map throws, including one with a null tag;
        // a null tag gives the message "view tag isn't correct on view:null".
        if (!"layout/activity_work_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWorkMapBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
