/*
 * Displays one message's content as HTML. toMessageDetailActivity puts the MessageModel into the
 * intent as a Serializable extra, and init reads it back under the same "messageBean" key.
 */
package frame.jianting.com.carrefour.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.BaseActivity;
import frame.jianting.com.carrefour.databinding.ActivityMessageDetailBinding;
import frame.jianting.com.carrefour.ui.me.bean.MessageModel;

public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding> {
    public static void toMessageDetailActivity(Context context, MessageModel messageBean) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("messageBean", messageBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setTitle("消息详情");
        showContentView();
        init();
    }

    private void init() {
        // The key must match the one used in toMessageDetailActivity, and the model is
        // dereferenced without a check, so this activity should be started only through that
        // method.
        MessageModel messageBean = (MessageModel) getIntent().getSerializableExtra("messageBean");
        // Html.fromHtml turns tags in the content into styled text rather than showing them
        // literally.
        bindingView.tvContent.setText(Html.fromHtml(messageBean.getContent()));

    }
}
