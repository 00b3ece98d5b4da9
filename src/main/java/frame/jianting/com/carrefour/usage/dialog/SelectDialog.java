/*
 * Builds its content in onCreate: an inner adapter turns each entry of names into a data-bound
 * row, a tap on a row closes the dialog and then passes the same four arguments to the listener,
 * and the cancel text only closes it. After the content is set, the window is pinned to the bottom
 * edge and stretched to the full screen width.
 */
package frame.jianting.com.carrefour.usage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.databinding.ItemSelectBinding;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a cancel button under it. Choosing an entry
 * hands its position (the index in the names list) to the listener and closes the dialog.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView lv_select = (ListView) findViewById(R.id.lv_select);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_select_cancel);
        lv_select.setAdapter(new SelectAdapter());
        lv_select.setOnItemClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after setContentView so the bottom gravity and full width apply to the window that
        // holds the list; without it the theme's size and position would be used.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first means the listener runs with the dialog already closing, and a null
        // listener just closes the dialog.
        dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    private class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null names list gives an empty list, and the list view asks getItem only for
            // positions below this count.
            return names == null ? 0 : names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so the listener's position and id carry the same index into
            // names.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemSelectBinding binding;
            // A new row is inflated through its binding class; a recycled row was made the same
            // way, so DataBindingUtil.getBinding can get its binding back.
            if (convertView == null) {
                binding = ItemSelectBinding.inflate(activity.getLayoutInflater(), parent, false);
            } else {
                binding = (ItemSelectBinding) DataBindingUtil.getBinding(convertView);
            }
            binding.setTitle(getItem(position));
            // no line under the last entry; the cancel button has its own gap
            binding.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            // Applies the title now rather than on the next frame, so a recycled row does not
            // briefly show its old title.
            binding.executePendingBindings();
            return binding.getRoot();
        }
    }
}
