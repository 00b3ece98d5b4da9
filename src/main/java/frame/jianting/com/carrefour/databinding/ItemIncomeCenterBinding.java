/*
 * Wires an inflated item_income_center tree to this class so callers can reach the SimpleLineChart
 * as simpleView. The constructor casts the mapped root and chart into their fields, ties the
 * binding to the root and asks for a first pass. Every inflate and bind overload arrives at that
 * constructor, and the tag check in bind guards the casts. The dirty-flag methods run the standard
 * cycle, yet a pass changes no view and only resets mDirtyFlags.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.widget.SimpleLineChart;

/**
 * Binding for item_income_center, the seven-day income chart row. No variables; IncomeAdapter
 * hands the axis labels and points to simpleView itself.
 */
public class ItemIncomeCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup by id alone is how mapBindings finds the chart, which carries no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.simple_view, 1);
    }

        private final LinearLayout mboundView0;
        public final SimpleLineChart simpleView;

    public ItemIncomeCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the chart, found by id, at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root keeps no layout tag once it sits in its slot.
        this.mboundView0.setTag(null);
        this.simpleView = (SimpleLineChart) bindings[1];
        setRootTag(root);
        // Queues the first executeBindings, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one bit this binding defines, so assigning it covers any pending
                // state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Holds from construction, when the flags are all ones, until a pass resets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound to the chart, so once the flags are reset there is no view to
            // update.
            mDirtyFlags = 0;
        }
    }

    public static ItemIncomeCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id and returns it typed as
        // this class.
        return DataBindingUtil.<ItemIncomeCenterBinding>inflate(inflater, R.layout.item_income_center, root, attachToRoot, bindingComponent);
    }

    public static ItemIncomeCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, followed by the same tag check as for any other view.
        return bind(inflater.inflate(R.layout.item_income_center, null, false), bindingComponent);
    }

    public static ItemIncomeCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of item_income_center, identified by its tag.
        if (!"layout/item_income_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only a view whose tag matched reaches the constructor.
        return new ItemIncomeCenterBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
