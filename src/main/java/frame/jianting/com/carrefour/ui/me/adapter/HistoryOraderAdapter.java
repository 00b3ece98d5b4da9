/*
 * Shows the order-history list: each row is bound to its HistoryOraderModel through data binding
 * and forwards taps to the adapter's listener. onCreateViewHolder inflates the same row layout for
 * every view type. Each bind also styles the status label from the order's raw status code.
 */
package frame.jianting.com.carrefour.ui.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewHolder;
import frame.jianting.com.carrefour.databinding.ItemHistoryOraderBinding;
import frame.jianting.com.carrefour.ui.me.bean.HistoryOraderModel;

public class HistoryOraderAdapter extends BaseRecyclerViewAdapter<HistoryOraderModel> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryOraderHolder(parent, R.layout.item_history_orader);
    }

    private class HistoryOraderHolder extends BaseRecyclerViewHolder<HistoryOraderModel, ItemHistoryOraderBinding> {

        public HistoryOraderHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final HistoryOraderModel historyOraderModel, final int position) {
            binding.setHistoryOraderModel(historyOraderModel);
            // The click handler is created on every bind, so it always reports the model and
            // position of the row's latest bind.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(historyOraderModel, position);
                }
            });
            // Uses the raw status code rather than getOrderStatus(), which returns display text
            // and so cannot be compared with "60", "90" or "99".
            String oraderStatusNo = historyOraderModel.getOraderStatusNo();
            // Code "60" gets green, "90" gets red and "99" gets grey; any other code leaves the
            // label's background and text colour as they were.
            if ("60".equals(oraderStatusNo)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                binding.tvStatus.setTextColor(Color.parseColor("#33cc00"));
            } else if ("90".equals(oraderStatusNo)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_red);
                binding.tvStatus.setTextColor(Color.parseColor("#FF6562"));
            } else if ("99".equals(oraderStatusNo)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_gary);
                binding.tvStatus.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }
}
