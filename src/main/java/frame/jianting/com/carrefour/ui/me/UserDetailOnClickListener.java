/*
 * Callbacks for the profile screen's five clickable actions, each given the clicked view.
 */
package frame.jianting.com.carrefour.ui.me;

import android.view.View;

public interface UserDetailOnClickListener {
    void onClickUpdateHead(View view);
    void onClickSelectArea(View view);
    void onClickSelectMode(View view);
    void onClickUnbundling(View view);
    void onClickSave(View view);
}
