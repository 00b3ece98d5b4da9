/*
 * Shows a confirm-style dialog with an optional title, description and two optional buttons. Their
 * texts are passed through newInstance into the fragment arguments and read back in onCreate
 * before onCreateView builds the view. A text that is null or empty hides its view instead of
 * showing it blank. Both buttons report to the listener, if one is set, and then dismiss the
 * dialog.
 */
package frame.jianting.com.carrefour.usage.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

public class LiveDailog extends BaseDialog {

    /**
     * Callbacks fired just before the dialog dismisses itself: onCancel for the cancel button,
     * onSubmit for the submit button.
     */
    public interface LiveDialogListener {
        void onCancel();

        void onSubmit();
    }

    private String str_title;
    private String str_desc;
    private String str_cancel;
    private String str_submit;
    /**
     * Held only in this field, not in the arguments, so it is not restored with them and must be
     * set on the instance being shown; with none set, the buttons just dismiss.
     */
    private LiveDialogListener liveDialogListener;

    public LiveDailog setLiveDialogListener(LiveDialogListener liveDialogListener) {
        this.liveDialogListener = liveDialogListener;
        // Returns the same instance so the call can be chained, e.g. newInstance(t, d, c,
        // s).setLiveDialogListener(l).
        return LiveDailog.this;
    }

    public static LiveDailog newInstance(String str_title, String str_desc, String str_cancel, String str_submit) {

        // Texts go into the arguments Bundle rather than straight into fields so that onCreate can
        // recover them when the fragment is re-created.
        Bundle args = new Bundle();
        LiveDailog fragment = new LiveDailog();
        args.putString("str_title", str_title);
        args.putString("str_desc", str_desc);
        args.putString("str_cancel", str_cancel);
        args.putString("str_submit", str_submit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments all four texts stay null, and onCreateView then hides the title, the
        // description and both buttons.
        if (arguments != null) {
            str_title = arguments.getString("str_title");
            str_desc = arguments.getString("str_desc");
            str_cancel = arguments.getString("str_cancel");
            str_submit = arguments.getString("str_submit");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_live, null);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) contentView.findViewById(R.id.tv_desc);
        TextView btn_cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btn_submit = (TextView) contentView.findViewById(R.id.btn_submit);

        // TextUtils.isEmpty treats null and "" alike, and GONE removes the view from the layout
        // rather than leaving blank space where it would be.
        if (TextUtils.isEmpty(str_title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(str_title);
            tv_title.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(str_desc)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(str_desc);
        }

        if (TextUtils.isEmpty(str_cancel)) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(str_cancel);
        }

        if (TextUtils.isEmpty(str_submit)) {
            btn_submit.setVisibility(View.GONE);
        } else {
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setText(str_submit);
        }

        // The listener is read at click time, so one set after the view is built still receives
        // the callback.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveDialogListener != null) {
                    liveDialogListener.onCancel();
                }
                // dismiss runs after the callback whether or not a listener exists.
                dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveDialogListener != null) {
                    liveDialogListener.onSubmit();
                }
                dismiss();
            }
        });

        return contentView;
    }
}
