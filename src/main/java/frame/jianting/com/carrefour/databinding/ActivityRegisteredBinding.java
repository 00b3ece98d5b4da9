package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

/**
 * Binding for activity_registered. imgListener goes on the ID-card photo and regListener on the
 * submit text; everything else is reached by id and wired by the activity.
 */
public class ActivityRegisteredBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        // Bound views take 0 to 2, so the id-only views start at 3, in layout order.
        sViewsWithIds.put(R.id.lly_edit, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.tv_send_code, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
        sViewsWithIds.put(R.id.et_name, 8);
        sViewsWithIds.put(R.id.et_idcard, 9);
        sViewsWithIds.put(R.id.lly_select_city, 10);
        sViewsWithIds.put(R.id.tv_region_title, 11);
        sViewsWithIds.put(R.id.tv_region, 12);
        sViewsWithIds.put(R.id.et_id, 13);
    }

    // views
    public final EditText etCode;
    public final EditText etId;
    public final EditText etIdcard;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etPwd;
    public final ImageView imgIdcard;
    public final LinearLayout llyEdit;
    public final LinearLayout llySelectCity;
    private final ScrollView mboundView0;
    public final TextView tvReg;
    public final TextView tvRegion;
    public final TextView tvRegionTitle;
    public final TextView tvSendCode;
    // variables
    private View.OnClickListener mImgListener;
    private View.OnClickListener mRegListener;

    public ActivityRegisteredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: 0 is the root, 1 and 2 the photo and the submit text with bound listeners,
        // and 3 to 13 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etCode = (EditText) bindings[6];
        this.etId = (EditText) bindings[13];
        this.etIdcard = (EditText) bindings[9];
        this.etName = (EditText) bindings[8];
        this.etPhone = (EditText) bindings[4];
        this.etPwd = (EditText) bindings[7];
        this.imgIdcard = (ImageView) bindings[1];
        this.imgIdcard.setTag(null);
        this.llyEdit = (LinearLayout) bindings[3];
        this.llySelectCity = (LinearLayout) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReg = (TextView) bindings[2];
        this.tvReg.setTag(null);
        this.tvRegion = (TextView) bindings[12];
        this.tvRegionTitle = (TextView) bindings[11];
        this.tvSendCode = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 is set. Both masks in executeBindings include it.
                mDirtyFlags = 0x4L;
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
                // 2 and 13 are the BR ids of imgListener and regListener.
                case 2 :
                    setImgListener((View.OnClickListener) variable);
                    break;
                case 13 :
                    setRegListener((View.OnClickListener) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    public void setImgListener(View.OnClickListener ImgListener) {
        this.mImgListener = ImgListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public View.OnClickListener getImgListener() {
        return mImgListener;
    }
    public void setRegListener(View.OnClickListener RegListener) {
        this.mRegListener = RegListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getRegListener() {
        return mRegListener;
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
        View.OnClickListener imgListener = mImgListener;
        View.OnClickListener regListener = mRegListener;

        if ((dirtyFlags & 0x5L) != 0) {

            this.imgIdcard.setOnClickListener(imgListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvReg.setOnClickListener(regListener);
        }
    }

    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisteredBinding>inflate(inflater, R.layout.activity_registered, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisteredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisteredBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_registered, null, false), bindingComponent);
    }

    public static ActivityRegisteredBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisteredBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_registered, identified by its tag, before the
        // constructor casts the slots.
        if (!"layout/activity_registered_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisteredBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgListener
        flag 1 (0x2L): regListener
        flag 2 (0x4L): null
    flag mapping end*/
}
