/*
 * Shows an update prompt built from four strings passed through newInstance into the fragment
 * arguments: a version for the heading, an HTML description, a download address and a compulsory
 * flag. Submitting starts UpdateService with the download address and closes the dialog. When the
 * flag is "1", submit is the only way to leave the dialog.
 */
package frame.jianting.com.carrefour.usage.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.service.UpdateService;

public class UpdataDialog extends BaseDialog {

    private String description;
    private String download;
    private String compulsory;
    private String latest_version;

    public static UpdataDialog newInstance(String description, String download, String compulsory, String latest_version) {

        Bundle args = new Bundle();
        UpdataDialog fragment = new UpdataDialog();
        args.putString("description", description);
        args.putString("download", download);
        args.putString("compulsory", compulsory);
        args.putString("latest_version", latest_version);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            description = arguments.getString("description");
            download = arguments.getString("download");
            compulsory = arguments.getString("compulsory");
            latest_version = arguments.getString("latest_version");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_updata, null);
        View btn_cancel = contentView.findViewById(R.id.btn_cancel);
        TextView version_tip_text = (TextView) contentView.findViewById(R.id.version_tip_text);
        // The version is followed by a fixed suffix, so "2.3" shows as "2.3" with that suffix
        // appended.
        version_tip_text.setText(latest_version + "版本发布");

        TextView version_description_text = (TextView) contentView.findViewById(R.id.version_description_text);
        // Html.fromHtml turns markup in the description, such as <br> or <b>, into styled text
        // instead of showing the tags.
        version_description_text.setText(Html.fromHtml(description));

        View submit_button = contentView.findViewById(R.id.submit_button);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the application as context and passes the download address under the extra
                // key "url", the key UpdateService has to read it from.
                Intent intent = new Intent(getActivity().getApplication(), UpdateService.class);
                intent.putExtra("url", download);
                getActivity().getApplication().startService(intent);
                dismiss();
            }
        });

        // Compared ignoring case, so only "1" makes the update compulsory and any other value
        // leaves it optional. Hiding cancel together with setCancelable(false) blocks the cancel
        // button, the back key and outside taps, leaving submit as the only exit.
        if (compulsory.equalsIgnoreCase("1")) {
            btn_cancel.setVisibility(View.GONE);
            setCancelable(false);
        }

        return contentView;
    }
}
