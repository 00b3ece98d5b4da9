/*
 * Callback for a row tap, given the row's data and adapter position.
 */
package frame.jianting.com.carrefour.base.baseadapter;

public interface OnItemClickListener<T> {

    void onClick(T t, int position);
}
