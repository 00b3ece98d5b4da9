/*
 * Shows order rows in a RecyclerView and keeps each row's timer display in step with the order's
 * scheduled time, which is read as epoch milliseconds. Binding and reattaching both work out the
 * time left and pass it to the holder's refreshTime. When time remains, refreshTime starts a
 * CountdownView, coloured orange under five minutes and green otherwise. Once the time has passed,
 * it shows a red overtime label that the holder's Handler advances every second. Detaching stops
 * both timers, and setMoveEndPosition picks the one row whose extra line is shown.
 */
package frame.jianting.com.carrefour.ui.home.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewHolder;
import frame.jianting.com.carrefour.databinding.ItemWorkOraderBinding;
import frame.jianting.com.carrefour.ui.home.bean.OraderModel;
import frame.jianting.com.carrefour.usage.utils.DateUtil;
import frame.jianting.com.carrefour.usage.utils.LoggerUtil;

public class WorkMapAdapter extends BaseRecyclerViewAdapter<OraderModel> {

    /**
     * Compared directly with the bound position in onBindViewHolder, so row 0 can never match and
     * the default keeps lineHide hidden on every row.
     */
    private int moveEndPosition = 0;

    /**
     * Stored plus one so that 0 means "not set". setMoveEndPosition(3) shows lineHide only on row
     * 4, and -1 hides it on every row.
     */
    public void setMoveEndPosition(int moveEndPosition) {
        this.moveEndPosition = moveEndPosition + 1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout and holder type, which the casts in the attach and detach
        // callbacks rely on.
        return new WorkMapHolder(viewGroup, R.layout.item_work_orader);
    }

    /**
     * The countdown and the overtime tick are stopped on detach, so remaining time is recomputed
     * on reattach. An empty scheduled time reads as "0" and so shows as overtime; a non-numeric
     * one throws NumberFormatException. A holder attached while its position is unknown is left
     * to its next bind.
     */
    @Override
    public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        WorkMapHolder workMapHolder = ((WorkMapHolder) holder);
        // The position check comes before the data lookup because NO_POSITION is -1 and
        // data.get(-1) would throw.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
            return;
        // A value of zero or less means the order is overdue: a time scheduled at now + 120000
        // gives 120000 and an orange countdown, and one at now - 5000 gives -5000 and a red
        // overtime of five seconds.
        long time = Long.parseLong(data.get(holder.getAdapterPosition()).getScheduledTime()) - System.currentTimeMillis();
        workMapHolder.refreshTime(time);
    }


    @Override
    public void onViewDetachedFromWindow(BaseRecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        WorkMapHolder workMapHolder = (WorkMapHolder) holder;
        // Removing the pending callback ends the overtime chain, since the runnable continues only
        // by reposting itself.
        workMapHolder.binding.tvTimeCountdown.stop();
        workMapHolder.handler.removeCallbacks(workMapHolder.runnable);
    }

    private class WorkMapHolder extends BaseRecyclerViewHolder<OraderModel, ItemWorkOraderBinding> {
        /**
         * Overtime in milliseconds shown in tvOvertime; refreshTime seeds it, the countdown's end
         * callback resets it, and the runnable raises it.
         */
        private long recLen = 0;
        public WorkMapHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(OraderModel oraderBean, int position){
            // Hands the whole model to the layout's data binding; the time label and the timer
            // views below are set by hand.
            binding.setOraderModel(oraderBean);
            String scheduledTime = oraderBean.getScheduledTime();
            // Only the label text is formatted here; the raw scheduledTime string is parsed again
            // below as epoch milliseconds.
            binding.tvTime.setText(DateUtil.getStrTime(scheduledTime,"MM/dd HH:mm"));

            // While unset, lineHide is hidden, so a recycled row does not keep its earlier
            // visibility.
            if (0 != moveEndPosition && position == moveEndPosition) {
                binding.lineHide.setVisibility(View.VISIBLE);
            } else {
                binding.lineHide.setVisibility(View.GONE);
            }

            // The click listener is set inside this same check, so a row gets no click handler
            // unless a long-click listener is also present.
            if (null != onItemLongClickListener) {
                binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onItemLongClickListener.onLongClick(oraderBean,view,position);
                        // Returning false leaves the long press unconsumed, so releasing the
                        // finger can then also run the click listener.
                        return false;
                    }
                });
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(oraderBean,position);
                    }
                });
            }

            // The order number, which is empty when unset, is attached to the countdown view as
            // its tag.
            binding.tvTimeCountdown.setTag(oraderBean.getOrderNo());
            refreshTime(Long.parseLong(scheduledTime) - System.currentTimeMillis());
        }

        /**
         * Chooses the display by the sign of leftTime: above zero the countdown runs, and zero or
         * below goes to the overtime branch.
         */
        public void refreshTime(long leftTime){
            // Every refresh ends the earlier tick chain: a row recycled for a future order stops
            // counting, and rebinding an overdue one does not make it step twice a second.
            handler.removeCallbacks(runnable);
            if (leftTime > 0){
                binding.tvTimeCountdown.start(leftTime);
                // 300000 ms is five minutes: 299999 left turns the row orange, while 300000 keeps
                // it green.
                if (leftTime < 300000){
                    setOrange();
                }else {
                    setGreen();
                }
                binding.tvTimeCountdown.setVisibility(View.VISIBLE);
                binding.tvOvertime.setVisibility(View.GONE);
            }else {
                binding.tvTimeCountdown.stop();//停止倒计时
                binding.tvTimeCountdown.allShowZero();//重新在初始化时间显示

                setRed();
                binding.tvTimeCountdown.setVisibility(View.GONE);
                binding.tvOvertime.setVisibility(View.VISIBLE);

                // Seeds the count with the time already overdue so the runnable carries on from
                // it: -65000 gives 65000, and the first tick shows 66000.
                recLen = Math.abs(leftTime);
                binding.tvOvertime.setText("+ "+ DateUtil.formatTime(Math.abs(leftTime)));
                handler.postDelayed(runnable, 1000);
            }

            // These listeners are set on both branches. The interval is the time left until only
            // five minutes remain (300000 for 600000 ms left), and its callback switches the
            // countdown to orange.
            binding.tvTimeCountdown.setOnCountdownIntervalListener(leftTime - 300000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    LoggerUtil.d("remainTime --> "+remainTime);
                    setOrange();
                }
            });
            // When the countdown reaches zero, the row switches to the overtime display. The count
            // starts again from zero.
            binding.tvTimeCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    setRed();
                    binding.tvTimeCountdown.setVisibility(View.GONE);
                    binding.tvOvertime.setVisibility(View.VISIBLE);

                    recLen = 0;
                    // Clearing first keeps a single tick chain even if a post from an earlier
                    // refresh is still pending.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
            });
        }

        /**
         * Created while the holder is built, so it uses that thread's Looper, the main one for
         * RecyclerView, which lets the runnable touch views.
         */
        Handler handler = new Handler();
        /**
         * Adds one second on each run and reposts itself, so the overtime keeps rising until
         * refreshTime or onViewDetachedFromWindow removes it.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                recLen = recLen + 1000;
                binding.tvOvertime.setText("+ " +DateUtil.formatTime(Math.abs(recLen)));
                handler.postDelayed(this, 1000);
            }
        };

        /**
         * Style for ample time: the countdown digits, their suffixes and the time label use
         * text_color_333, and the status badge gets the green drawable background with green text.
         */
        private void setGreen(){
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setTimeTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_color_333));
            builder.setSuffixTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_color_333));
            binding.tvTimeCountdown.dynamicShow(builder.build());
            binding.tvTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_color_333));

            binding.tvStatus.setBackgroundResource(R.drawable.bg_status_green);
            binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorGreen));
        }

        /**
         * Overdue style, also applied when the countdown ends: red digits and time label, and a
         * solid red status badge with white text; the background colour replaces any drawable that
         * setGreen set.
         */
        private void setRed(){
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setTimeTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));
            builder.setSuffixTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));
            binding.tvTimeCountdown.dynamicShow(builder.build());
            binding.tvTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));

            binding.tvStatus.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.colorRed));
            binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorWhite));
        }

        /**
         * Style for under five minutes, applied both on refresh and from the interval callback:
         * orange digits and time label, and a solid orange badge with white text.
         */
        private void setOrange(){
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setTimeTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));
            builder.setSuffixTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));
            binding.tvTimeCountdown.dynamicShow(builder.build());
            binding.tvTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));

            binding.tvStatus.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.colorOrange));
            binding.tvStatus.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.colorWhite));
        }
    }
}
