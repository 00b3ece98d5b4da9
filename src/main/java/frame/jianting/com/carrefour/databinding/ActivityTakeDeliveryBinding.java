/*
 * Binds the take-delivery screen's layout to an OraderDetailModel, filling the three text views
 * tvId, tvType and tvWeight from its getOrderNo, getOrderType and getWeight. The constructor
 * resolves all 14 views once through mapBindings, then invalidateAll schedules a first pass.
 * setOraderDetailModel sets dirty bit 0x1 and requests a rebind, and executeBindings later takes
 * the bits under the object's lock and pushes the values into the views. The scan views (preview
 * surface, crop view, scan line, scan image) and the title views are exposed only as fields for
 * the caller to use. Instances come from the static inflate and bind factories, which check the
 * root's tag.
 */
package frame.jianting.com.carrefour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.orader.bean.OraderDetailModel;
import frame.jianting.com.carrefour.widget.CodeImageView;

public class ActivityTakeDeliveryBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array; slots 0–3 hold the root and the
     * three text views that have expressions, so these run from 4 to 13, giving the size of 14
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views with ids but without bound expressions
    static {
        sViewsWithIds.put(R.id.capture_preview, 4);
        sViewsWithIds.put(R.id.capture_crop_view, 5);
        sViewsWithIds.put(R.id.capture_scan_line, 6);
        sViewsWithIds.put(R.id.scan_image, 7);
        sViewsWithIds.put(R.id.tv_id_title, 8);
        sViewsWithIds.put(R.id.tv_type_title, 9);
        sViewsWithIds.put(R.id.tv_weight_title, 10);
        sViewsWithIds.put(R.id.line_examined, 11);
        sViewsWithIds.put(R.id.tv_examined_title, 12);
        sViewsWithIds.put(R.id.lly_examined, 13);
    }

        public final RelativeLayout captureContainer;
        public final RelativeLayout captureCropView;
        public final SurfaceView capturePreview;
        public final ImageView captureScanLine;
        public final View lineExamined;
        public final LinearLayout llyExamined;
        public final CodeImageView scanImage;
        public final TextView tvExaminedTitle;
        public final TextView tvId;
        public final TextView tvIdTitle;
        public final TextView tvType;
        public final TextView tvTypeTitle;
        public final TextView tvWeight;
        public final TextView tvWeightTitle;
    // variables
    private OraderDetailModel mOraderDetailModel;

    public ActivityTakeDeliveryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One pass over the view tree fills the 14-slot array; each cast below must match the view
        // type in that slot of the layout, or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.captureContainer = (RelativeLayout) bindings[0];
        // Views with expressions (slots 0–3) have their tags cleared after lookup, since the
        // layout marked them with tags for mapBindings; id-only views keep theirs.
        this.captureContainer.setTag(null);
        this.captureCropView = (RelativeLayout) bindings[5];
        this.capturePreview = (SurfaceView) bindings[4];
        this.captureScanLine = (ImageView) bindings[6];
        this.lineExamined = (View) bindings[11];
        this.llyExamined = (LinearLayout) bindings[13];
        this.scanImage = (CodeImageView) bindings[7];
        this.tvExaminedTitle = (TextView) bindings[12];
        this.tvId = (TextView) bindings[1];
        this.tvId.setTag(null);
        this.tvIdTitle = (TextView) bindings[8];
        this.tvType = (TextView) bindings[2];
        this.tvType.setTag(null);
        this.tvTypeTitle = (TextView) bindings[9];
        this.tvWeight = (TextView) bindings[3];
        this.tvWeight.setTag(null);
        this.tvWeightTitle = (TextView) bindings[10];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even if no model is ever set,
        // in which case null is written into the three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the "everything" bit, and either it or the model
                // bit 0x1 matches the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll sets a bit until the next
            // executeBindings clears them all.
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
                // 9 is the model's variable id, the same one passed to notifyPropertyChanged in
                // the setter; any other id returns false, so callers can tell the variable does
                // not belong to this layout.
                case 9 :
                    setOraderDetailModel((OraderDetailModel) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    public void setOraderDetailModel(OraderDetailModel OraderDetailModel) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after taking its snapshot of the bits.
        this.mOraderDetailModel = OraderDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding, then schedules
        // executeBindings instead of updating the views immediately.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public OraderDetailModel getOraderDetailModel() {
        return mOraderDetailModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the model object do not reach
        // the views until setOraderDetailModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits together under the lock means a setter that runs after this
        // point sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailModelOrderNo = null;
        OraderDetailModel orderDetailModel = mOraderDetailModel;
        java.lang.String orderDetailModelOrderType = null;
        java.lang.String orderDetailModelWeight = null;

        // 0x3 matches either the model bit or the all bit; for example after setOraderDetailModel
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null and the text views below are
                // cleared.
                if (orderDetailModel != null) {
                    // read orderDetailModel.orderNo
                    orderDetailModelOrderNo = orderDetailModel.getOrderNo();
                    // read orderDetailModel.orderType
                    orderDetailModelOrderType = orderDetailModel.getOrderType();
                    // read orderDetailModel.weight
                    orderDetailModelWeight = orderDetailModel.getWeight();
                }
        }
        // Same mask as the reads above, so the views are written exactly when fresh values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvId, orderDetailModelOrderNo);
            TextViewBindingAdapter.setText(this.tvType, orderDetailModelOrderType);
            TextViewBindingAdapter.setText(this.tvWeight, orderDetailModelWeight);
        }
    }

    public static ActivityTakeDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTakeDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag, and
        // DataBindingUtil returns the binding it created for this layout.
        return DataBindingUtil.<ActivityTakeDeliveryBinding>inflate(inflater, R.layout.activity_take_delivery, root, attachToRoot, bindingComponent);
    }

    public static ActivityTakeDeliveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTakeDeliveryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params that need a parent are not applied to the
        // root; the result then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_take_delivery, null, false), bindingComponent);
    }

    public static ActivityTakeDeliveryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTakeDeliveryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; a view from another layout fails
        // here with a RuntimeException naming the tag it found.
        if (!"layout/activity_take_delivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTakeDeliveryBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailModel
        flag 1 (0x2L): null
    flag mapping end*/
}
