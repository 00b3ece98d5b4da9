package frame.jianting.com.carrefour.usage.xrecyclerview;

/**
 * Receives the drag events of {@link ItemMoveCallBackImpl}; the implementer moves its data.
 */
public interface ItemMoveHelperApi {

    /**
     * The dragged row passed over another: fromPosition and toPosition are adapter positions.
     */
    void onItemMoved(int fromPosition, int toPosition);

    /**
     * A drag started.
     */
    void onMoveStart();

    /**
     * The dragged row was dropped.
     */
    void onMoveEnd();
}
