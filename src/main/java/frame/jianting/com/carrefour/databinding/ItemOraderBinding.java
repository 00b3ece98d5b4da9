/*
 * Connects an OraderModel to the item_orader layout, filling four text views with the model's
 * distance, store name, receiver address and status. Five other views, such as tvDeliveryTime and
 * centerLine, are found by id and are only exposed as fields for callers to use. A static inflate
 * or bind call creates the binding and the constructor marks it dirty. setOraderModel or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock, then writes the text views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;

public class ItemOraderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private OraderModel mOraderModel;
    private long mDirtyFlags = -1L;
    public final View centerLine;
    private final RelativeLayout mboundView0;
    public final TextView tvDeliveryTime;
    public final TextView tvDistance;
    public final TextView tvEnd;
    public final TextView tvEndAddress;
    public final TextView tvNew;
    public final TextView tvStart;
    public final TextView tvStartAddress;
    public final TextView tvStatus;

    static {
        sViewsWithIds.put(R.id.tv_delivery_time, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.center_line, 7);
        sViewsWithIds.put(R.id.tv_end, 8);
        sViewsWithIds.put(R.id.tv_new, 9);
    }

    public ItemOraderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are ten slots: 0 is the root, 1 to 4 are the tagged text views and 5 to 9 are the
        // views found by id. Only the tagged views have their tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.centerLine = (View) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeliveryTime = (TextView) bindings[5];
        this.tvDistance = (TextView) bindings[1];
        this.tvDistance.setTag(null);
        this.tvEnd = (TextView) bindings[8];
        this.tvEndAddress = (TextView) bindings[3];
        this.tvEndAddress.setTag(null);
        this.tvNew = (TextView) bindings[9];
        this.tvStart = (TextView) bindings[6];
        this.tvStartAddress = (TextView) bindings[2];
        this.tvStartAddress.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces any earlier bits with 2, which passes the mask-3 test, so all four
            // text views are rewritten on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is handled. Other ids return false, and an object for id 10 that is
        // not an OraderModel fails the cast.
        switch (variableId) {
            // variable id of oraderModel
            case 10:
                setOraderModel((OraderModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setOraderModel(OraderModel oraderModel) {
        // The model is stored first, then dirty bit 1 is set under the lock, so the next
        // executeBindings pass sees the change.
        this.mOraderModel = oraderModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public OraderModel getOraderModel() {
        return this.mOraderModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String oraderModelDistance = null;
        String oraderModelStatus = null;
        String oraderModelStoreName = null;
        // The flags are copied and zeroed together, so a change arriving during the pass sets a
        // new bit and is handled in a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OraderModel oraderModel = this.mOraderModel;
        String oraderModelReceiverAddress = null;
        // The getters are called only when a bit in mask 3 is set and a model exists. A null model
        // leaves all four strings null, which clears the views.
        if (!((dirtyFlags & 3) == 0 || oraderModel == null)) {
            oraderModelDistance = oraderModel.getDistance();
            oraderModelStatus = oraderModel.getStatus();
            oraderModelStoreName = oraderModel.getStoreName();
            oraderModelReceiverAddress = oraderModel.getReceiverAddress();
        }
        if ((dirtyFlags & 3) != 0) {
            // Store name fills tvStartAddress and receiver address fills tvEndAddress. For
            // example, after setOraderModel on a new binding the flags are 2 | 1 = 3, and 3 & 3 is
            // not 0, so this block runs.
            TextViewBindingAdapter.setText(this.tvDistance, oraderModelDistance);
            TextViewBindingAdapter.setText(this.tvEndAddress, oraderModelReceiverAddress);
            TextViewBindingAdapter.setText(this.tvStartAddress, oraderModelStoreName);
            TextViewBindingAdapter.setText(this.tvStatus, oraderModelStatus);
        }
    }

    public static ItemOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOraderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOraderBinding) DataBindingUtil.inflate(inflater, R.layout.item_orader, root, attachToRoot, bindingComponent);
    }

    public static ItemOraderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates with no parent and binds at once, so the root is returned detached.
     */
    public static ItemOraderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_orader, null, false), bindingComponent);
    }

    public static ItemOraderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOraderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding only goes ahead when the root carries this layout's tag. Otherwise a
        // RuntimeException reports the tag that was found.
        if ("layout/item_orader_0".equals(view.getTag())) {
            return new ItemOraderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
