/*
 * Binds one order row layout to an order model. The constructor maps the inflated view tree into
 * fields, the setter marks a dirty bit and asks for a rebind, and executeBindings later copies the
 * model's status and receiver address into two TextViews. The static inflate and bind methods are
 * the ways to get an instance, from a layout resource or from an already inflated view. The setter
 * and executeBindings share the mDirtyFlags bit set, guarded by synchronizing on the instance.
 * Only the model is bound; the other views are exposed as plain fields for callers to fill
 * themselves.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import frame.jianting.com.carrefour.R;

public class ItemWorkOraderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression get slots 3 to 8 in the array that
        // mapBindings returns. Slots 0 to 2 hold the root and the two bound text views, which is
        // why the constructor asks for 9 slots.
        sViewsWithIds.put(R.id.line_hide, 3);
        sViewsWithIds.put(R.id.rl_bg, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_end, 6);
        sViewsWithIds.put(R.id.tv_time_countdown, 7);
        sViewsWithIds.put(R.id.tv_overtime, 8);
    }
    // views
    public final android.view.View lineHide;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlBg;
    public final android.widget.TextView tvEnd;
    public final android.widget.TextView tvEndAddress;
    public final android.widget.TextView tvOvertime;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;
    public final cn.iwgang.countdownview.CountdownView tvTimeCountdown;
    // variables
    @Nullable
    private frame.jianting.com.carrefour.ui.home.bean.OraderModel mOraderModel;

    public ItemWorkOraderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed to super is the number of observed local fields, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.lineHide = (android.view.View) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on bound views were needed only to find them during mapping, so clearing them
        // leaves the tag free for callers.
        this.mboundView0.setTag(null);
        this.rlBg = (android.widget.RelativeLayout) bindings[4];
        this.tvEnd = (android.widget.TextView) bindings[6];
        this.tvEndAddress = (android.widget.TextView) bindings[2];
        this.tvEndAddress.setTag(null);
        this.tvOvertime = (android.widget.TextView) bindings[8];
        this.tvStatus = (android.widget.TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvTimeCountdown = (cn.iwgang.countdownview.CountdownView) bindings[7];
        // Stores this binding on the root view, so DataBindingUtil can later look it up from that
        // view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes both texts even when no
        // model has been set; in that case both texts come from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because bit 0x2 alone forces every binding, so
                // earlier bits need not be kept.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 10 is routed to the model setter. Any other id returns false, so the caller
            // can tell the variable was not accepted.
            case 10 :
                setOraderModel((frame.jianting.com.carrefour.ui.home.bean.OraderModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * requestRebind schedules executeBindings instead of running it now, so several setter calls
     * before a frame collapse into one pass.
     */
    public void setOraderModel(@Nullable frame.jianting.com.carrefour.ui.home.bean.OraderModel OraderModel) {
        this.mOraderModel = OraderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public frame.jianting.com.carrefour.ui.home.bean.OraderModel getOraderModel() {
        return mOraderModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so the model is not observed. Changing the status or address inside a
        // model that is already set does not refresh the row until setOraderModel or invalidateAll
        // is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter that runs during this pass then
        // sets a fresh bit that triggers another pass, rather than having its bit lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String oraderModelStatus = null;
        java.lang.String oraderModelReceiverAddress = null;
        frame.jianting.com.carrefour.ui.home.bean.OraderModel oraderModel = mOraderModel;

        // Mask 0x3 covers both the model bit and the full-rebind bit, so 0x2 after construction
        // and 0x1 after a setter both pass. A null model leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (oraderModel != null) {
                    // read OraderModel.status
                    oraderModelStatus = oraderModel.getStatus();
                    // read OraderModel.receiverAddress
                    oraderModelReceiverAddress = oraderModel.getReceiverAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndAddress, oraderModelReceiverAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, oraderModelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oraderModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ItemWorkOraderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWorkOraderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent so layout params come from it; attachToRoot decides whether the new
        // view is added to that parent.
        return DataBindingUtil.<ItemWorkOraderBinding>inflate(inflater, frame.jianting.com.carrefour.R.layout.item_work_orader, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWorkOraderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWorkOraderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated root is not attached and has no parent layout params. bind
        // then checks its tag.
        return bind(inflater.inflate(frame.jianting.com.carrefour.R.layout.item_work_orader, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWorkOraderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWorkOraderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag string. Any other view, including the root of a
        // different layout, is rejected with an exception instead of being cast wrongly.
        if (!"layout/item_work_orader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWorkOraderBinding(bindingComponent, view);
    }
}
