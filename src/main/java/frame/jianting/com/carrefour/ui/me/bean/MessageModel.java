package frame.jianting.com.carrefour.ui.me.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 消息中心的一条消息。Passed to MessageDetailActivity as a Serializable extra; type "2" means the
 * audit failed and opens re-registration.
 */
public class MessageModel implements Serializable {

    private String type;
    private String title;
    private String content;
    private String time;

    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * HTML text, rendered with Html.fromHtml by the detail screen.
     */
    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }
}
