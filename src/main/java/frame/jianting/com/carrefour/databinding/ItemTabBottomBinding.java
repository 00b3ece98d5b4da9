/*
 * Gives typed access to the views of the item_tab_bottom layout, with no data variables to bind.
 * The constructor finds nine views by id, and callers work with the public fields directly. The
 * dirty-flag methods keep the binding's rebind protocol, but executeBindings writes nothing to the
 * views. Instances come from the static inflate and bind methods, which check the root tag.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

public class ItemTabBottomBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 1 is ever used here, and it is set by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final ImageView idTabHome;
    public final ImageView idTabMime;
    public final ImageView idTabOrader;
    public final LinearLayout llyIdTabHome;
    public final LinearLayout llyIdTabMime;
    public final LinearLayout llyIdTabOrader;
    private final LinearLayout mboundView0;
    public final TextView tvHome;
    public final TextView tvMine;
    public final TextView tvOrader;

    static {
        sViewsWithIds.put(R.id.lly_id_tab_home, 1);
        sViewsWithIds.put(R.id.id_tab_home, 2);
        sViewsWithIds.put(R.id.tv_home, 3);
        sViewsWithIds.put(R.id.lly_id_tab_orader, 4);
        sViewsWithIds.put(R.id.id_tab_orader, 5);
        sViewsWithIds.put(R.id.tv_orader, 6);
        sViewsWithIds.put(R.id.lly_id_tab_mime, 7);
        sViewsWithIds.put(R.id.id_tab_mime, 8);
        sViewsWithIds.put(R.id.tv_mine, 9);
    }

    public ItemTabBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are ten slots, with 0 as the root. Only the root has a binding tag to clear, since
        // the other nine are found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.idTabHome = (ImageView) bindings[2];
        this.idTabMime = (ImageView) bindings[8];
        this.idTabOrader = (ImageView) bindings[5];
        this.llyIdTabHome = (LinearLayout) bindings[1];
        this.llyIdTabMime = (LinearLayout) bindings[7];
        this.llyIdTabOrader = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHome = (TextView) bindings[3];
        this.tvMine = (TextView) bindings[9];
        this.tvOrader = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is 1 rather than 2 because this binding has no variable bit to keep apart from
            // a full refresh.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected and the object is ignored.
        return false;
    }

    /**
     * There are no observed fields, matching the 0 passed to the superclass constructor, so no
     * change is reported.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Only the flags are reset, so hasPendingBindings becomes false. No view is written.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTabBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTabBottomBinding) DataBindingUtil.inflate(inflater, R.layout.item_tab_bottom, root, attachToRoot, bindingComponent);
    }

    public static ItemTabBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTabBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and bind then checks its root tag.
        return bind(inflater.inflate(R.layout.item_tab_bottom, null, false), bindingComponent);
    }

    public static ItemTabBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTabBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Otherwise a RuntimeException names the tag that
        // was found.
        if ("layout/item_tab_bottom_0".equals(view.getTag())) {
            return new ItemTabBottomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
