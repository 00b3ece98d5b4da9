/*
 * Fills three TextViews of item_income_head from one IncomeViewModel. setIncomeViewModel and
 * invalidateAll only set bits in mDirtyFlags and ask for a rebind. The texts change later, in
 * executeBindings, which takes and clears the bits under the object's lock and then writes all
 * three views in one pass. The static inflate and bind methods are the ways to create this
 * binding.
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
import frame.jianting.com.carrefour.ui.me.bean.IncomeViewModel;

/**
 * Binds the IncomeViewModel summary to item_income_head: this month's, outstanding and history
 * income. Bit 1 of mDirtyFlags marks a new incomeViewModel and bit 2 marks a full invalidation.
 */
public class ItemIncomeHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag, none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Model from the last setIncomeViewModel call; null until then, and read afresh by each
     * executeBindings.
     */
    private IncomeViewModel mIncomeViewModel;
    /**
     * Starts with every bit set, so the binding counts as pending until the first rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ItemIncomeHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3. The root is slot 0 and the three amounts are found by their
        // binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view; setRootTag then attaches
        // this binding to the root.
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the texts are written even if no model is ever set;
        // they stay empty then.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 alone still passes
            // the (flags & 3) test: 2 & 3 = 2.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // variable id of incomeViewModel
            case 4:
                setIncomeViewModel((IncomeViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setIncomeViewModel(IncomeViewModel incomeViewModel) {
        this.mIncomeViewModel = incomeViewModel;
        synchronized (this) {
            // ORing keeps a bit 2 that is already pending: flags 2 become 3, and flags 0 become 1.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public IncomeViewModel getIncomeViewModel() {
        return this.mIncomeViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes inside the model don't refresh the views;
        // only a new setIncomeViewModel call does.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String incomeViewModelSameMonth = null;
        String incomeViewModelOutstanding = null;
        String incomeViewModelHistory = null;
        synchronized (this) {
            // Read and reset under the lock, so a setter that runs during this pass sets a fresh
            // bit for the next pass instead of having it lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IncomeViewModel incomeViewModel = this.mIncomeViewModel;
        // A null model leaves all three strings null, which empties the text views.
        if (!((dirtyFlags & 3) == 0 || incomeViewModel == null)) {
            incomeViewModelSameMonth = incomeViewModel.getSameMonth();
            incomeViewModelOutstanding = incomeViewModel.getOutstanding();
            incomeViewModelHistory = incomeViewModel.getHistory();
        }
        // Either bit forces all three views to be rewritten. After setIncomeViewModel alone,
        // dirtyFlags is 1, and 1 & 3 = 1.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, incomeViewModelSameMonth);
            TextViewBindingAdapter.setText(this.mboundView2, incomeViewModelOutstanding);
            TextViewBindingAdapter.setText(this.mboundView3, incomeViewModelHistory);
        }
    }

    public static ItemIncomeHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for R.layout.item_income_head from the inflated view's
        // tag.
        return (ItemIncomeHeadBinding) DataBindingUtil.inflate(inflater, R.layout.item_income_head, root, attachToRoot, bindingComponent);
    }

    public static ItemIncomeHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the root directly, so the tag check
        // in bind applies.
        return bind(inflater.inflate(R.layout.item_income_head, null, false), bindingComponent);
    }

    public static ItemIncomeHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including a null tag, is rejected with a RuntimeException.
        if ("layout/item_income_head_0".equals(view.getTag())) {
            return new ItemIncomeHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
