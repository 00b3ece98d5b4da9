/*
 * Binds the activity_forget_pwd layout to public fields: the phone, code and new-password inputs
 * and the send-code and submit texts, so the screen can read the inputs and attach its own clicks.
 * The factories inflate or check the layout root, and the constructor maps six slots. A single
 * dirty bit, set by invalidateAll and cleared by executeBindings, is the only state. With no
 * variables or bound expressions, a rebind pass changes no view.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

public class ActivityForgetPwdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_code, 2);
        sViewsWithIds.put(R.id.tv_send_code, 3);
        sViewsWithIds.put(R.id.et_pwd, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
    }

        public final EditText etCode;
        public final EditText etPhone;
        public final EditText etPwd;
        /**
         * The root is kept private; callers reach it through getRoot of the base class.
         */
        private final LinearLayout llyRoot;
        public final TextView tvLogin;
        public final TextView tvSendCode;

    public ActivityForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root layout and 1 to 5 are the views listed in sViewsWithIds. No
        // view here has a bound expression; the activity wires the send-code and submit clicks.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast follows the slot numbers in sViewsWithIds, not the order of the fields; a view
        // of another type at that id fails here with a ClassCastException.
        this.etCode = (EditText) bindings[2];
        this.etPhone = (EditText) bindings[1];
        this.etPwd = (EditText) bindings[4];
        this.llyRoot = (LinearLayout) bindings[0];
        this.llyRoot.setTag(null);
        this.tvLogin = (TextView) bindings[5];
        this.tvSendCode = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one full-rebind bit; requestRebind then schedules executeBindings,
                // which clears it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, as the layout declares none.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass: with no bound expressions no view is touched,
            // and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityForgetPwdBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container; bind
        // then runs its tag check on the fresh root.
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }

    public static ActivityForgetPwdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_forget_pwd, identified by its tag, before the
        // constructor casts the slots.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
