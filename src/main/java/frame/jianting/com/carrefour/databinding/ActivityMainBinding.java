/*
 * Binds the activity_main layout: a root linear layout that holds an included tab bar
 * (item_tab_bottom) and a ViewPager found by id. No variables are bound, so the real work is
 * keeping the included tab bar's binding in step with this one. invalidateAll and
 * hasPendingBindings pass through to tabBottom, and executeBindings clears the single flag and
 * then runs tabBottom's pending bindings.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

public class ActivityMainBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three slots; entry 0 says the view in slot 0 holds one include,
        // item_tab_bottom, whose binding is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_tab_bottom"},
            new int[] {1},
            new int[] {R.layout.item_tab_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ViewPager has an id but no expression, so it takes the last slot, 2.
        sViewsWithIds.put(R.id.viewpage, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final frame.jianting.com.carrefour.databinding.ItemTabBottomBinding tabBottom;
    public final android.support.v4.view.ViewPager viewpage;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabBottom = (frame.jianting.com.carrefour.databinding.ItemTabBottomBinding) bindings[1];
        // Makes tabBottom a child of this binding, so its rebind requests are routed through this
        // one.
        setContainedBinding(this.tabBottom);
        this.viewpage = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the included tab bar fully dirty as well, so one invalidateAll here refreshes both
        // layouts.
        tabBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so this returns true even
        // when this binding's own flag is clear.
        if (tabBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        synchronized(this) {
            // The snapshot is never read; the flag only keeps hasPendingBindings true until this
            // pass clears it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass; this is how the tab bar is
        // refreshed after invalidateAll.
        executeBindingsOn(tabBottom);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of activity_main, including one with a null tag,
        // before the constructor casts the slots.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
