/*
 * Connects a MessageModel to the views of the item_message layout, so that one row shows the
 * message's type, title and time. A static inflate or bind call creates the binding. The
 * constructor then finds the four tagged views and marks everything dirty. setMessageBean and
 * invalidateAll set bits in mDirtyFlags and request a rebind. The later executeBindings pass reads
 * and clears those bits under the object's lock, then copies the model's strings into the text
 * views.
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
import frame.jianting.com.carrefour.ui.me.bean.MessageModel;

public class ItemMessageBinding extends ViewDataBinding {
    /**
     * Both are null: there are no included layouts and no views looked up by id, so every view
     * mapped in the constructor is found through the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private MessageModel mMessageBean;
    /**
     * Bit 1 means the model changed and bit 2 means a full refresh was asked for. executeBindings
     * tests both bits with the mask 3 and resets the field to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    public final TextView tvDesc;
    public final TextView tvTitle;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: index 0 is the root and 1 to 3 are the bound text views. Each tag
        // is cleared afterwards, so the binding markers are removed from the view tree.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        tvDesc = (TextView) bindings[2];
        tvDesc.setTag(null);
        tvTitle = (TextView) bindings[1];
        tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced. The value 2 still
            // passes the mask-3 test in executeBindings, so every text view is rewritten.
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
        // Only id 6 is handled. Any other id returns false, telling the caller the variable does
        // not belong here. An object for id 6 that is not a MessageModel fails the cast.
        switch (variableId) {
            // variable id of messageBean
            case 6:
                setMessageBean((MessageModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setMessageBean(MessageModel messageBean) {
        // The field is written outside the lock and the dirty bit inside it. notifyPropertyChanged
        // then informs observers of this binding, and requestRebind schedules the executeBindings
        // pass.
        this.mMessageBean = messageBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public MessageModel getMessageBean() {
        return this.mMessageBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String messageBeanTime = null;
        String messageBeanTitle = null;
        String messageBeanType = null;
        // Reading and zeroing the flags in one locked block means a change made while this method
        // runs sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageModel messageBean = this.mMessageBean;
        // With a null model the three strings stay null, so the text views are cleared rather than
        // keeping earlier text.
        if (!((dirtyFlags & 3) == 0 || messageBean == null)) {
            messageBeanTime = messageBean.getTime();
            messageBeanTitle = messageBean.getTitle();
            messageBeanType = messageBean.getType();
        }
        // The model's type goes into tvTitle and its title into tvDesc. For example, after
        // setMessageBean on a new binding the flags are 2 | 1 = 3, so this block runs, and they
        // are already 0 by then.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, messageBeanTime);
            TextViewBindingAdapter.setText(this.tvDesc, messageBeanTitle);
            TextViewBindingAdapter.setText(this.tvTitle, messageBeanType);
        }
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMessageBinding) DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates without a parent and binds directly, so the returned view is detached.
     */
    public static ItemMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_message, null, false), bindingComponent);
    }

    public static ItemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies which layout was inflated. A view carrying any other tag makes
        // this throw instead of building a binding.
        if ("layout/item_message_0".equals(view.getTag())) {
            return new ItemMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
