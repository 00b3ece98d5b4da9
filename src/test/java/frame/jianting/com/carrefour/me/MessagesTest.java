package frame.jianting.com.carrefour.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.databinding.ActivityMessageDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.databinding.FragmentMeBinding;
import frame.jianting.com.carrefour.databinding.ItemMessageBinding;
import frame.jianting.com.carrefour.ui.MainActivity;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.MessageActivity;
import frame.jianting.com.carrefour.ui.me.MessageDetailActivity;

public class MessagesTest extends AppTest {

    @Test
    public void messagesLoadByPagesAndAMessageShowsItsHtmlContent() {
        login(DRIVER);
        MessageActivity messages = open();
        RecyclerView list = ((FragmentHomeBinding) binding(messages)).refreshView;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ItemMessageBinding first = row(list, 0);
        assertEquals("抢单成功", first.tvDesc.getText().toString()); // newest first

        // scrolled to the end, the next page follows: 12 messages in all
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitUntil(() -> row(list, 11) != null);
        ItemMessageBinding last = row(list, 11);
        assertEquals("审核通过", last.tvDesc.getText().toString());

        last.getRoot().performClick();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("您的资料已审核通过，可以开始接单了。",
                ((ActivityMessageDetailBinding) binding(detail)).tvContent.getText().toString().trim());
    }

    @Test
    public void anAuditFailedMessageOpensReRegistration() {
        login(DRIVER_FAILED);
        MessageActivity messages = open();
        RecyclerView list = ((FragmentHomeBinding) binding(messages)).refreshView;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ItemMessageBinding failed = row(list, 0);
        assertEquals("审核未通过", failed.tvDesc.getText().toString());
        failed.getRoot().performClick();
        RegisteredActivity reg = next(messages, RegisteredActivity.class);
        assertEquals("重新提交审核", reg.getTitle());
    }

    /** the messages screen, opened from the me tab's 消息中心 */
    private MessageActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMeBinding me = binding(MeTabTest.meFragment(main));
        MeTabTest.clickRow(me, "消息中心");
        return next(main, MessageActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <B extends android.databinding.ViewDataBinding> B row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : (B) android.databinding.DataBindingUtil.getBinding(holder.itemView);
    }
}
