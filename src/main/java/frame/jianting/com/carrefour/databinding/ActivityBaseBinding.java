/*
 * Wraps the inflated activity_base view tree and exposes its toolbar, content container, loading
 * and error panels and a push notice text view as typed final fields. The static inflate overloads
 * either hand the layout id to DataBindingUtil or inflate the layout directly and pass the root to
 * bind. bind checks the root's layout tag before the constructor maps the views into slots through
 * the id table. With no variables, the single dirty flag only records that a pass is pending, and
 * executeBindings clears it without touching any view. invalidateAll, hasPendingBindings and
 * executeBindings all read or write that flag under the binding's own lock.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

/**
 * Binding for activity_base, the frame that BaseActivity puts around every screen. It has no variables;
 * all its views are reached by id.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; each number must match the cast
     * in the constructor, so R.id.tv_orders_push goes to slot 11 and comes back as the TextView
     * tvOrdersPush.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1, the only
     * flag.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout baseContainer;
    public final ImageView imgBaseError;
    public final ImageView imgToolLogo;
    public final LinearLayout llyBaseError;
    public final LinearLayout llyBaseLoading;
    public final LinearLayout llyToolBack;
    public final LinearLayout llyToolRight;
    private final LinearLayout mboundView0;
    public final RelativeLayout toolBar;
    public final TextView tvBaseError;
    public final TextView tvOrdersPush;
    public final TextView tvToolTitle;

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.lly_tool_back, 2);
        sViewsWithIds.put(R.id.img_tool_logo, 3);
        sViewsWithIds.put(R.id.tv_tool_title, 4);
        sViewsWithIds.put(R.id.lly_tool_right, 5);
        sViewsWithIds.put(R.id.base_container, 6);
        sViewsWithIds.put(R.id.lly_base_loading, 7);
        sViewsWithIds.put(R.id.lly_base_error, 8);
        sViewsWithIds.put(R.id.img_base_error, 9);
        sViewsWithIds.put(R.id.tv_base_error, 10);
        sViewsWithIds.put(R.id.tv_orders_push, 11);
    }

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 by its layout tag, the others at 1 to 11 by id.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.baseContainer = (FrameLayout) bindings[6];
        this.imgBaseError = (ImageView) bindings[9];
        this.imgToolLogo = (ImageView) bindings[3];
        this.llyBaseError = (LinearLayout) bindings[8];
        this.llyBaseLoading = (LinearLayout) bindings[7];
        this.llyToolBack = (LinearLayout) bindings[2];
        this.llyToolRight = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root, found by its layout tag rather than an id; its tag is cleared here,
        // and setRootTag below then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.toolBar = (RelativeLayout) bindings[1];
        this.tvBaseError = (TextView) bindings[10];
        this.tvOrdersPush = (TextView) bindings[11];
        this.tvToolTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; with one flag the result is the same.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * There is no variable to set, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the reset happen together under the lock, so an invalidateAll that races
        // with this pass is either consumed now or leaves the flag set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_base, null, false), bindingComponent);
    }

    public static ActivityBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one whose tag is null, ends in a
        // RuntimeException that names the tag it found.
        if ("layout/activity_base_0".equals(view.getTag())) {
            return new ActivityBaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
