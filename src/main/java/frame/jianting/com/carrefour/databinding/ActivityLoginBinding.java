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

/**
 * Binding for activity_login. The three variables are plain click listeners, each set straight on
 * its own view: login on tvLogin, toReg on tvReg and toforgetpwd on tvForgetPwd.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        // Bound views take 0 to 3, so the id-only views start at 4.
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
    }

    // views
    public final EditText etPhone;
    public final EditText etPwd;
    private final LinearLayout mboundView0;
    public final TextView tvForgetPwd;
    public final TextView tvLogin;
    public final TextView tvReg;
    // variables
    private View.OnClickListener mLogin;
    private View.OnClickListener mToReg;
    private View.OnClickListener mToforgetpwd;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 3 the views with a bound listener, 4 and 5 the two
        // input fields found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etPhone = (EditText) bindings[4];
        this.etPwd = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgetPwd = (TextView) bindings[3];
        this.tvForgetPwd.setTag(null);
        this.tvLogin = (TextView) bindings[1];
        this.tvLogin.setTag(null);
        this.tvReg = (TextView) bindings[2];
        this.tvReg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set. Every mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 5, 15 and 16 are the BR ids of login, toReg and toforgetpwd.
                case 5 :
                    setLogin((View.OnClickListener) variable);
                    break;
                case 15 :
                    setToReg((View.OnClickListener) variable);
                    break;
                case 16 :
                    setToforgetpwd((View.OnClickListener) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    public void setLogin(View.OnClickListener Login) {
        this.mLogin = Login;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public View.OnClickListener getLogin() {
        return mLogin;
    }
    public void setToReg(View.OnClickListener ToReg) {
        this.mToReg = ToReg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public View.OnClickListener getToReg() {
        return mToReg;
    }
    public void setToforgetpwd(View.OnClickListener Toforgetpwd) {
        this.mToforgetpwd = Toforgetpwd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public View.OnClickListener getToforgetpwd() {
        return mToforgetpwd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass marks work
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener login = mLogin;
        View.OnClickListener toReg = mToReg;
        View.OnClickListener toforgetpwd = mToforgetpwd;

        // Each listener has its own mask, so setting one leaves the other two views alone. A null
        // listener clears the view's listener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.tvLogin.setOnClickListener(login);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.tvReg.setOnClickListener(toReg);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvForgetPwd.setOnClickListener(toforgetpwd);
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_login, identified by its tag, before the constructor
        // casts the slots.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): toReg
        flag 2 (0x4L): toforgetpwd
        flag 3 (0x8L): null
    flag mapping end*/
}
