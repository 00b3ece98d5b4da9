/*
 * Shows message rows: each row's MessageModel is bound through data binding, and a tap on the row
 * reports that model and its position to the adapter's listener. onCreateViewHolder inflates the
 * same row layout for every view type.
 */
package frame.jianting.com.carrefour.ui.me.adapter;

import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewAdapter;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewHolder;
import frame.jianting.com.carrefour.databinding.ItemMessageBinding;
import frame.jianting.com.carrefour.ui.me.bean.MessageModel;

public class MessageAdapter extends BaseRecyclerViewAdapter<MessageModel> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(parent, R.layout.item_message);
    }

    private class MessageHolder extends BaseRecyclerViewHolder<MessageModel, ItemMessageBinding> {

        public MessageHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final MessageModel messageBean, final int position) {
            binding.setMessageBean(messageBean);
            // The listener is rebuilt on each bind, so a recycled row reports the model and
            // position it was most recently bound to.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(messageBean, position);
                }
            });
        }
    }
}
