/*
 * Binds order rows in two modes chosen by isHome. Home rows show a "new" badge, and other rows
 * show a status badge whose colours follow the time left until the scheduled delivery. A row click
 * passes the bound order and its position to the listener held by the base adapter.
 */
package frame.jianting.com.carrefour.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewHolder;
import frame.jianting.com.carrefour.databinding.ItemOraderBinding;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.usage.utils.DateUtil;

public class HomeAdapter extends BaseRecyclerViewAdapter<OraderModel> {
    /**
     * Fixed at construction; for every row it decides between the new badge and the countdown
     * colours.
     */
    private boolean isHome;

    public HomeAdapter(boolean isHome) {
        this.isHome = isHome;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeHolder(viewGroup, R.layout.item_orader);
    }

    private class HomeHolder extends BaseRecyclerViewHolder<OraderModel, ItemOraderBinding> {

        public HomeHolder(ViewGroup itemView, int layoutId) {
            super(itemView, layoutId);
        }


        @Override
        public void onBindViewHolder(final OraderModel oraderBean, int position) {
            binding.setOraderModel(oraderBean);

            // A millisecond string used for the countdown and for the MM-dd HH:mm label. In the
            // non-home branch, Long.parseLong throws if it is not numeric.
            String scheduledTime = oraderBean.getScheduledTime();
            if (!isHome) {
                binding.tvStatus.setVisibility(View.VISIBLE);
                // Time left is computed once per bind, so the colours change only when the row is
                // bound again.
                long leftTime = Long.parseLong(scheduledTime) - System.currentTimeMillis();
                refreshTime(leftTime);
            } else {
                binding.tvStatus.setVisibility(View.GONE);
                // Visibility is set in both branches because recycled holders keep the previous
                // row's state.
                if (oraderBean.isNew()) {
                    binding.tvNew.setVisibility(View.VISIBLE);
                } else {
                    binding.tvNew.setVisibility(View.GONE);
                }
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(oraderBean, position);
                }
            });

            binding.tvDeliveryTime.setText(binding.getRoot().getContext().getString(R.string.delivery_time) + "    " + DateUtil.getStrTime(scheduledTime, "MM-dd HH:mm"));
        }

        /**
         * Three bands in milliseconds: over 300000 (five minutes) left is green, 1 to 299999 is
         * orange, zero or overdue is red. Example: a delivery scheduled two minutes ahead leaves
         * 120000, so the row turns orange.
         */
        public void refreshTime(long leftTime) {
            if (leftTime > 0) {
                if (leftTime < 300000) {
                    binding.tvDeliveryTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));
                    binding.tvStatus.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));
                    binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorWhite));
                } else {
                    binding.tvDeliveryTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_color_333));
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_green);
                    binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorGreen));
                }
            } else {
                binding.tvDeliveryTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));
                binding.tvStatus.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));
                binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorWhite));
            }
        }
    }
}
