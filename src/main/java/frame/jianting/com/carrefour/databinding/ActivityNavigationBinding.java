/*
 * Binds the activity_navigation layout to a map view and a text view, both found by id. The class
 * keeps one dirty-flag word: it starts with every bit set, the constructor's invalidateAll sets it
 * to 1 and schedules a pass, and executeBindings clears it, after which hasPendingBindings reports
 * false. setVariable and onFieldChange accept nothing.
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
import android.widget.TextView;

import com.amap.api.maps.MapView;

import frame.jianting.com.carrefour.R;

/**
 * Binding for activity_navigation. It has no variables: the route map and the distance/time text
 * are reached by id only.
 */
public class ActivityNavigationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1L sets every bit, so the binding reads as pending from construction until its first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final MapView routeMap;
    public final TextView tvTime;

    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.route_map, 2);
    }

    public ActivityNavigationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, then tvTime and routeMap by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The slot numbers follow sViewsWithIds: tv_time at 1 and route_map at 2.
        this.routeMap = (MapView) bindings[2];
        this.tvTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check stays inside the lock, so it sees flag changes made by invalidateAll or
            // executeBindings on another thread.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No snapshot of the flags is taken here, because no view depends on them.
     */
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression; a pass only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNavigationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_navigation, root, attachToRoot, bindingComponent);
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavigationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then leaves the root tag check to bind.
        return bind(inflater.inflate(R.layout.activity_navigation, null, false), bindingComponent);
    }

    public static ActivityNavigationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNavigationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag test is the positive branch here: a match builds the binding, and anything else,
        // including a null tag, falls through to the exception.
        if ("layout/activity_navigation_0".equals(view.getTag())) {
            return new ActivityNavigationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
