/*
 * Connects the activity_history_oreder layout to its views. The factories inflate or verify the
 * root scroll view, and the constructor maps it and five child views into public fields, which the
 * screen then writes to itself. The dirty flag is the only state: invalidateAll sets it to one
 * bit, and hasPendingBindings reads it under the object's lock. executeBindings clears it and
 * updates no view, because nothing in the layout is bound to an expression.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.widget.CircularView;

/**
 * Binding for activity_history_oreder: the summary header (on-time rate circle, month and total
 * counts), the tab strip and the pager. No variables; the activity fills the header itself.
 */
public class ActivityHistoryOrederBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.circular_view, 1);
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.tv_total, 3);
        sViewsWithIds.put(R.id.id_stickynavlayout_indicator, 4);
        sViewsWithIds.put(R.id.id_stickynavlayout_viewpager, 5);
    }

        public final CircularView circularView;
        public final TabLayout idStickynavlayoutIndicator;
        public final ViewPager idStickynavlayoutViewpager;
        /**
         * The root is exposed as a public field, so the screen can work with the scroll view
         * without casting getRoot.
         */
        public final NestedScrollView test;
        public final TextView tvMonth;
        public final TextView tvTotal;

    public ActivityHistoryOrederBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root scroll view (id test) at 0, found by its layout tag, and 1 to 5 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.circularView = (CircularView) bindings[1];
        this.idStickynavlayoutIndicator = (TabLayout) bindings[4];
        this.idStickynavlayoutViewpager = (ViewPager) bindings[5];
        this.test = (NestedScrollView) bindings[0];
        // Clearing the root's layout tag, then calling setRootTag, replaces the marker that bind
        // checks with this binding. DataBindingUtil.getBinding on the root then returns it, and a
        // second bind of the same view throws.
        this.test.setTag(null);
        this.tvMonth = (TextView) bindings[2];
        this.tvTotal = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: with no variables there are no other bits to keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, since the flag is never
                // zero before it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; the layout has no variables.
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
            // Reading and clearing happen under the same lock that invalidateAll and
            // hasPendingBindings use; no view is updated afterwards.
            mDirtyFlags = 0;
        }
    }

    public static ActivityHistoryOrederBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryOrederBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, the root is sized by the parent's layout parameters and is attached
        // only if attachToRoot is true.
        return DataBindingUtil.<ActivityHistoryOrederBinding>inflate(inflater, R.layout.activity_history_oreder, root, attachToRoot, bindingComponent);
    }

    public static ActivityHistoryOrederBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryOrederBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and passed to bind, so the tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.activity_history_oreder, null, false), bindingComponent);
    }

    public static ActivityHistoryOrederBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHistoryOrederBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_history_oreder, identified by its tag.
        if (!"layout/activity_history_oreder_0".equals(view.getTag())) {
            // A view from another layout, or one whose tag was cleared by an earlier binding,
            // lands here; the message shows the tag it carried.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHistoryOrederBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
