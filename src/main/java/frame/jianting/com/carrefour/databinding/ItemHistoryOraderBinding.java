/*
 * Turns a HistoryOraderModel into the text of three views in one item_history_orader row. A caller
 * passes the model to setHistoryOraderModel, or to setVariable with id 1, which marks the flags
 * and requests a rebind. A later executeBindings then reads orderNo, orderStatus and lastTime and
 * writes them out. mDirtyFlags, guarded by synchronized(this), is the only state shared between
 * the setters and the pass, and each pass clears it. The static inflate and bind overloads all
 * lead to the constructor, which finds the four views by their binding tags.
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
import frame.jianting.com.carrefour.ui.me.bean.HistoryOraderModel;

/**
 * Binds one HistoryOraderModel to the item_history_orader layout: order number, status label and
 * last time go to three text views. Bit 1 of mDirtyFlags marks a new historyOraderModel and bit 2
 * marks a full invalidation.
 */
public class ItemHistoryOraderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through its binding tag, none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private HistoryOraderModel mHistoryOraderModel;
    /**
     * All bits set, so hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    public final TextView tvStatus;

    public ItemHistoryOraderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, the order number at 1, the status at 2 and the last time at
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        tvStatus = (TextView) bindings[2];
        tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2. Because executeBindings tests mask 3, a full
            // invalidation still rewrites all three texts from the current model. For example,
            // flags of 1 become 2, and 2 & 3 = 2 is non-zero.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing; a value of the wrong type for id 1 fails
        // in the cast.
        switch (variableId) {
            // variable id of historyOraderModel
            case 1:
                setHistoryOraderModel((HistoryOraderModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setHistoryOraderModel(HistoryOraderModel historyOraderModel) {
        this.mHistoryOraderModel = historyOraderModel;
        synchronized (this) {
            // ORed in so a pending invalidation is kept: flags of 2 become 3 and flags of 0 become
            // 1, and both hit mask 3.
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that variable 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public HistoryOraderModel getHistoryOraderModel() {
        return this.mHistoryOraderModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Model fields are read once per pass and are not observed. Changes inside the same model
        // object therefore show only after another setHistoryOraderModel or invalidateAll.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String historyOraderModelOrderNo = null;
        String historyOraderModelOrderStatus = null;
        String historyOraderModelLastTime = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // A setter that runs after this point sets bits in the cleared field and so gets a
            // pass of its own.
            this.mDirtyFlags = 0;
        }
        HistoryOraderModel historyOraderModel = this.mHistoryOraderModel;
        // A null model leaves all three strings null, which empties the text views.
        if (!((dirtyFlags & 3) == 0 || historyOraderModel == null)) {
            historyOraderModelOrderNo = historyOraderModel.getOrderNo();
            historyOraderModelOrderStatus = historyOraderModel.getOrderStatus();
            historyOraderModelLastTime = historyOraderModel.getLastTime();
        }
        if ((dirtyFlags & 3) != 0) {
            // tvStatus gets the display label; its colours are set by HistoryOraderAdapter from
            // the raw status code.
            TextViewBindingAdapter.setText(this.mboundView1, historyOraderModelOrderNo);
            TextViewBindingAdapter.setText(this.mboundView3, historyOraderModelLastTime);
            TextViewBindingAdapter.setText(this.tvStatus, historyOraderModelOrderStatus);
        }
    }

    public static ItemHistoryOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class registered for the layout
        // id.
        return (ItemHistoryOraderBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_orader, root, attachToRoot, bindingComponent);
    }

    public static ItemHistoryOraderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryOraderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like a view from anywhere else.
        return bind(inflater.inflate(R.layout.item_history_orader, null, false), bindingComponent);
    }

    public static ItemHistoryOraderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHistoryOraderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_history_orader_0".equals(view.getTag())) {
            return new ItemHistoryOraderBinding(bindingComponent, view);
        }
        // Any other tag, null included, means the view is not an item_history_orader root.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
