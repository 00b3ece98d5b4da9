/*
 * Shows a single String, held as the title variable, in tvName of the item_select layout. A static
 * inflate or bind call creates the binding. setTitle or invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings clears those bits under the lock and writes the text.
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

public class ItemSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private String mTitle;
    private long mDirtyFlags = -1L;
    public final View line;
    private final LinearLayout mboundView0;
    public final TextView tvName;

    static {
        // line has an id but no expression, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.line, 2);
    }

    public ItemSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots: 0 is the root, 1 is the tagged tvName and 2 is line. Only the
        // tagged views have their tag cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.line = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 drops any earlier bits but still passes the mask-3 test, so tvName is
            // rewritten on the next pass.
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
        // Only variable id 14 is handled. Other ids return false, and an object for id 14 that is
        // not a String fails the cast.
        switch (variableId) {
            // variable id of title
            case 14:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTitle(String title) {
        // The title is stored before dirty bit 1 is set, so the pass that runs after requestRebind
        // reads the new value.
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public String getTitle() {
        return this.mTitle;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setTitle call during the pass
        // sets a new bit and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        // The string is used as it is, with no null check, so a null title clears tvName. For
        // example, setTitle on a new binding makes the flags 2 | 1 = 3, which passes this test.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvName, title);
        }
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSelectBinding) DataBindingUtil.inflate(inflater, R.layout.item_select, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and bound directly, so the view is returned
        // detached.
        return bind(inflater.inflate(R.layout.item_select, null, false), bindingComponent);
    }

    public static ItemSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException that shows the tag it found.
        if ("layout/item_select_0".equals(view.getTag())) {
            return new ItemSelectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
