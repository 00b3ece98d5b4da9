/*
 * Binds activity_inspection: a camera preview surface with a crop frame and scan line, a code
 * image view, the examined and tested sections, a submit text and three text views filled from one
 * OraderDetailModel. setOraderDetailModel, or setVariable with id 9, stores the model, sets flag
 * 0x1 and requests a rebind. executeBindings then reads the order number, order type and weight
 * through the model's getters and writes them into the text views at slots 1, 2 and 3. The
 * full-invalidate flag 0x2 that the constructor sets makes the first pass write them too, so a
 * binding with no model still passes null to each of the three views.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;

public class ActivityInspectionBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are the bound text views, found by tag rather than by id, so the id table
        // starts at 4.
        sViewsWithIds.put(R.id.capture_preview, 4);
        sViewsWithIds.put(R.id.capture_crop_view, 5);
        sViewsWithIds.put(R.id.capture_scan_line, 6);
        sViewsWithIds.put(R.id.scan_image, 7);
        sViewsWithIds.put(R.id.line_examined, 8);
        sViewsWithIds.put(R.id.tv_examined_title, 9);
        sViewsWithIds.put(R.id.lly_examined, 10);
        sViewsWithIds.put(R.id.line_tested, 11);
        sViewsWithIds.put(R.id.tv_tested_title, 12);
        sViewsWithIds.put(R.id.lly_tested, 13);
        sViewsWithIds.put(R.id.tv_submit, 14);
    }
    // views
    public final android.widget.RelativeLayout captureContainer;
    public final android.widget.RelativeLayout captureCropView;
    public final android.view.SurfaceView capturePreview;
    public final android.widget.ImageView captureScanLine;
    public final android.view.View lineExamined;
    public final android.view.View lineTested;
    public final android.widget.LinearLayout llyExamined;
    public final android.widget.LinearLayout llyTested;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final frame.jianting.com.carrefour.widget.CodeImageView scanImage;
    public final android.widget.TextView tvExaminedTitle;
    public final android.widget.TextView tvSubmit;
    public final android.widget.TextView tvTestedTitle;
    // variables
    private frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel mOraderDetailModel;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityInspectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root, the three bound text views and the eleven views from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot 0 is the root container; like the bound text views below, its layout tag is cleared
        // once it is mapped.
        this.captureContainer = (android.widget.RelativeLayout) bindings[0];
        this.captureContainer.setTag(null);
        this.captureCropView = (android.widget.RelativeLayout) bindings[5];
        this.capturePreview = (android.view.SurfaceView) bindings[4];
        this.captureScanLine = (android.widget.ImageView) bindings[6];
        this.lineExamined = (android.view.View) bindings[8];
        this.lineTested = (android.view.View) bindings[11];
        this.llyExamined = (android.widget.LinearLayout) bindings[10];
        this.llyTested = (android.widget.LinearLayout) bindings[13];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.scanImage = (frame.jianting.com.carrefour.widget.CodeImageView) bindings[7];
        this.tvExaminedTitle = (android.widget.TextView) bindings[9];
        this.tvSubmit = (android.widget.TextView) bindings[14];
        this.tvTestedTitle = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The same id that setOraderDetailModel passes to notifyPropertyChanged; any other id
        // returns false and the value is ignored.
        if (9 == variableId) {
            setOraderDetailModel((frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOraderDetailModel(frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel OraderDetailModel) {
        // The model reference is written outside the lock; only the flag update is synchronized.
        this.mOraderDetailModel = OraderDetailModel;
        synchronized(this) {
            // ORed so that a pending full-invalidate bit 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel getOraderDetailModel() {
        return mOraderDetailModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so this is always false and a change inside the
        // model does not mark the views dirty. Only setting the model again through either setter
        // path, or calling invalidateAll, does that.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three strings start as null, so a null model sends null to all three views instead
        // of keeping their old text.
        java.lang.String oraderDetailModelOrderNo = null;
        java.lang.String oraderDetailModelOrderType = null;
        java.lang.String oraderDetailModelWeight = null;
        // The field is read once, so all three getters use the same model even if a setter runs
        // during this pass.
        frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel oraderDetailModel = mOraderDetailModel;

        // 0x3 covers both the model flag and the full-invalidate flag; with neither set, the
        // getters are not called and the views keep their text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (oraderDetailModel != null) {
                    // read oraderDetailModel.orderNo
                    oraderDetailModelOrderNo = oraderDetailModel.getOrderNo();
                    // read oraderDetailModel.orderType
                    oraderDetailModelOrderType = oraderDetailModel.getOrderType();
                    // read oraderDetailModel.weight
                    oraderDetailModelWeight = oraderDetailModel.getWeight();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, oraderDetailModelOrderNo);
            // Example: after setOraderDetailModel(m) the flags hold 0x1, and 0x1 & 0x3 is nonzero.
            // Whatever m.getOrderType() returned goes to slot 2 here, beside the order number in
            // slot 1 and the weight in slot 3.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, oraderDetailModelOrderType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, oraderDetailModelWeight);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityInspectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInspectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout id and returns the binding for it.
        return DataBindingUtil.<ActivityInspectionBinding>inflate(inflater, R.layout.activity_inspection, root, attachToRoot, bindingComponent);
    }
    public static ActivityInspectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInspectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_inspection, null, false), bindingComponent);
    }
    public static ActivityInspectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInspectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root without this layout's tag, a null tag included, ends in a RuntimeException
        // naming the tag it found.
        if (!"layout/activity_inspection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInspectionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): oraderDetailModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
