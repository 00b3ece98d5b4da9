/*
 * Tests the message center, opened from the me tab. A driver's messages come ten per page, newest
 * first, and two more follow after scrolling; a message's detail screen shows its content. For a
 * driver whose audit failed, the audit-failed message opens registration in resubmit mode. The
 * private row helper scrolls to a position and returns that item's binding.
 */
package frame.jianting.com.carrefour.ui.me;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import frame.jianting.com.carrefour.AppTest;
import frame.jianting.com.carrefour.databinding.ActivityMessageDetailBinding;
import frame.jianting.com.carrefour.databinding.FragmentHomeBinding;
import frame.jianting.com.carrefour.databinding.ItemMessageBinding;
import frame.jianting.com.carrefour.ui.login.RegisteredActivity;
import frame.jianting.com.carrefour.ui.me.MessageActivity;
import frame.jianting.com.carrefour.ui.me.MessageDetailActivity;

public class MessagesTest extends AppTest {

    @Test
    public void messagesLoadByPagesAndAMessageShowsItsHtmlContent() {
        login(DRIVER);
        MessageActivity messages = MeTabTest.openFromMeTab("消息中心", MessageActivity.class);
        RecyclerView list = ((FragmentHomeBinding) binding(messages)).refreshView;
        // The first page fills all ten rows, with no header rows before them.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("抢单成功", row(list, 0).tvDesc.getText().toString()); // newest first

        // scrolled to the end, the next page follows: 12 messages in all
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        ItemMessageBinding last = row(list, 11);
        assertEquals("审核通过", last.tvDesc.getText().toString());

        last.getRoot().performClick();
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        // The text is compared after trim, so whitespace around the rendered content does not
        // matter.
        assertEquals("您的资料已审核通过，可以开始接单了。",
                ((ActivityMessageDetailBinding) binding(detail)).tvContent.getText().toString().trim());
    }

    @Test
    public void anAuditFailedMessageOpensReRegistration() {
        login(DRIVER_FAILED);
        MessageActivity messages = MeTabTest.openFromMeTab("消息中心", MessageActivity.class);
        RecyclerView list = ((FragmentHomeBinding) binding(messages)).refreshView;
        // This driver has just two messages, so one page holds them all.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ItemMessageBinding failed = row(list, 0);
        assertEquals("审核未通过", failed.tvDesc.getText().toString());
        failed.getRoot().performClick();
        RegisteredActivity reg = next(messages, RegisteredActivity.class);
        assertEquals("重新提交审核", reg.getTitle());
    }

    /**
     * DataBindingUtil.getBinding returns the binding attached to the row's root view, which shown
     * guarantees exists.
     */
    private static ItemMessageBinding row(RecyclerView list, int position) {
        return DataBindingUtil.getBinding(MeTabTest.shown(list, position));
    }
}
