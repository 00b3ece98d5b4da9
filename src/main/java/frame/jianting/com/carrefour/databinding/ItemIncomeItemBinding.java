/*
 * Writes four strings from one IncomeListModel into four TextViews of item_income_item and exposes
 * a fifth view, tvTitle, for the caller to fill. As in the head binding, setIncomeListModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the bits under the lock, reads the four getters once and writes all four views. The
 * static factories either inflate item_income_item or check a given view's root tag before
 * building the binding.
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
import frame.jianting.com.carrefour.ui.me.bean.IncomeListModel;

/**
 * Binds one IncomeListModel to item_income_item: order number, day, commission and order count.
 * tvTitle is the section title that IncomeAdapter shows on the first item row only. Bit 1 of
 * mDirtyFlags marks a new incomeListModel and bit 2 marks a full invalidation.
 */
public class ItemIncomeItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below with the views that are found by id rather than by binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private IncomeListModel mIncomeListModel;
    /**
     * Starts with every bit set, so the binding counts as pending until the first rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * Never written by executeBindings; any text it shows is set from outside this class.
     */
    public final TextView tvTitle;

    static {
        // tv_title has no binding expression, so it is found by id and placed in slot 5 of the
        // mapped array.
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    public ItemIncomeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0, the four bound texts at 1 to 4 by tag, and tvTitle at 5 by id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        // No setTag(null) here: the view was found by id, and its tag is left as the layout set
        // it.
        tvTitle = (TextView) bindings[5];
        setRootTag(root);
        // Requests the first pass. If a model is set before that pass runs, both bits are set and
        // one pass covers both.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
            // variable id of incomeListModel
            case 3:
                setIncomeListModel((IncomeListModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setIncomeListModel(IncomeListModel incomeListModel) {
        this.mIncomeListModel = incomeListModel;
        synchronized (this) {
            // Keeps a pending invalidation: 2 | 1 = 3.
            this.mDirtyFlags |= 1;
        }
        // Id 3 matches the case in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public IncomeListModel getIncomeListModel() {
        return this.mIncomeListModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever marks this binding dirty; a changed
        // IncomeListModel must be set again to refresh the row.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String incomeListModelOrderNo = null;
        String incomeListModelDay = null;
        String incomeListModelCommission = null;
        String incomeListModelOrderAmount = null;
        synchronized (this) {
            // Flags are read and zeroed in one locked step, so the bit from a setter that runs
            // meanwhile survives for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IncomeListModel incomeListModel = this.mIncomeListModel;
        // A null model leaves all four strings null, which empties the text views.
        if (!((dirtyFlags & 3) == 0 || incomeListModel == null)) {
            incomeListModelOrderNo = incomeListModel.getOrderNo();
            incomeListModelDay = incomeListModel.getDay();
            incomeListModelCommission = incomeListModel.getCommission();
            incomeListModelOrderAmount = incomeListModel.getOrderAmount();
        }
        // Example: after invalidateAll and then setIncomeListModel, dirtyFlags is 3, and 3 & 3 =
        // 3, so all four views are written in one pass.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, incomeListModelOrderNo);
            TextViewBindingAdapter.setText(this.mboundView2, incomeListModelDay);
            TextViewBindingAdapter.setText(this.mboundView3, incomeListModelCommission);
            TextViewBindingAdapter.setText(this.mboundView4, incomeListModelOrderAmount);
        }
    }

    public static ItemIncomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemIncomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_income_item, root, attachToRoot, bindingComponent);
    }

    public static ItemIncomeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated unattached with a null parent and passed straight to bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.item_income_item, null, false), bindingComponent);
    }

    public static ItemIncomeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIncomeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including a null tag, is rejected with a RuntimeException.
        if ("layout/item_income_item_0".equals(view.getTag())) {
            return new ItemIncomeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
