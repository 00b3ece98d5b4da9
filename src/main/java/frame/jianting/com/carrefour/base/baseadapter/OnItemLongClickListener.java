/*
 * Callback for a long press, given the row's data, pressed view and position.
 */
package frame.jianting.com.carrefour.base.baseadapter;

import android.view.View;

public interface OnItemLongClickListener<T> {

    void onLongClick(T t, View view, int position);
}
