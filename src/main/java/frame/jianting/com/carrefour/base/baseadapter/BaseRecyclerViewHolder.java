package frame.jianting.com.carrefour.base.baseadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A holder whose item view is the root of a data-bound layout; the binding is kept in
 * {@link #binding}.
 *
 * @param <T> the row's data
 * @param <D> the binding class of the row layout
 */
public abstract class BaseRecyclerViewHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public D binding;

    public BaseRecyclerViewHolder(ViewGroup viewGroup, int layoutId) {
        super(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, false).getRoot());
        binding = DataBindingUtil.getBinding(this.itemView);
    }

    /**
     * Binds one row.
     *
     * @param object   the row's data
     * @param position the row's adapter position
     */
    public abstract void onBindViewHolder(T object, final int position);

    /**
     * Called by the adapter: binds the row, then runs the pending bindings at once so the row is
     * drawn with its data on the first layout pass.
     */
    public void onBaseBindViewHolder(T object, int position) {
        onBindViewHolder(object, position);
        binding.executePendingBindings();
    }
}
