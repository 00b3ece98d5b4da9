/*
 * Shows a dialog fragment with one text view carrying a message. newIntance stores the message in
 * the arguments bundle under "msg", onCreate reads it back into msg, and onCreateView puts it on
 * the view, so the text comes back when the system recreates the fragment from its arguments.
 */
package frame.jianting.com.carrefour.usage.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;

/**
 * Spinner with a message, shown while a request runs, e.g. LoadingDialog.newIntance("登录中").show(this).
 */
public class LoadingDialog extends BaseDialog {

    private String msg;

    public static LoadingDialog newIntance(String msg) {
        Bundle args = new Bundle();
        LoadingDialog fragment = new LoadingDialog();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments msg stays null, and setText(null) leaves the text view empty.
            msg = arguments.getString("msg");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_loading, container, false);
        TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_loading_msg);
        tv_msg.setText(msg);
        return contentView;
    }
}
