/*
 * Connects an inflated activity_message_detail view tree to this class: the constructor casts the
 * mapped views into mboundView0 and tvContent, stores the binding on the root and schedules a
 * first pass. Every static inflate and bind overload ends in that constructor, either directly or
 * through DataBindingUtil. The dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings still runs. With no expressions to evaluate, though, a pass only clears
 * mDirtyFlags and changes no view.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

/**
 * Binding for activity_message_detail: a scrolling text view for the message content. No
 * variables; the activity sets the HTML content itself.
 */
public class ActivityMessageDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, so mapBindings can find views that carry
     * no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.tv_content, 1);
    }

        private final ScrollView mboundView0;
        public final TextView tvContent;

    public ActivityMessageDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root scroll view at 0 and the content text, found by id, at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked, now that the root sits in slot 0.
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[1];
        // Records this binding on the root so DataBindingUtil can hand it back for that view
        // later.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass; it comes last so every field above
        // is set first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because mDirtyFlags starts
            // with all bits set and invalidateAll leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables, so any id passed here is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock ends the pass, and no view is updated because the
            // layout binds no expressions.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class registered for this layout id and returns an
        // instance of it.
        return DataBindingUtil.<ActivityMessageDetailBinding>inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from one; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }

    public static ActivityMessageDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_message_detail, identified by its tag.
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only when the tag matched, so the slot casts in the constructor fit this layout.
        return new ActivityMessageDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
