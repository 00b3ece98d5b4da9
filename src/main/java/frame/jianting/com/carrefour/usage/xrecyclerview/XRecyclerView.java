package frame.jianting.com.carrefour.usage.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import frame.jianting.com.carrefour.usage.utils.DeviceUtil;

/**
 * RecyclerView with pull-to-refresh and load-more, for a LinearLayoutManager.
 * Refresh: with a LoadingListener set, pulling down while the list is at its top opens a header
 * (the top padding grows, showing "下拉刷新" / "释放立即刷新"); releasing it past its full height
 * shows "正在刷新...", turns load-more back on and calls {@link LoadingListener#onRefresh()}.
 * The header stays until {@link #refreshComplete()}.
 * Load-more: when the last item becomes visible in a list longer than the screen,
 * {@link LoadingListener#onLoadMore()} is called once and "正在加载..." shows below the last item
 * until {@link #refreshComplete()} or {@link #noMoreLoading()}. After noMoreLoading the list
 * ends with "没有更多了" and asks for no more pages until the next pull-to-refresh.
 * The adapter is not wrapped, so adapter positions are the caller's own positions.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger movement is divided by this while pulling the header open.
     */
    private static final float DRAG_RATE = 2f;

    private LoadingListener mLoadingListener;

    private boolean isRefreshing = false;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;

    /**
     * Height the header must be pulled to before a release refreshes; also its height while
     * refreshing.
     */
    private final int headerHeight;
    private final int footerHeight;
    private final int originalPaddingTop;
    /**
     * Current header height (0 when closed).
     */
    private int headerVisibleHeight = 0;
    private float lastY = -1;
    private float pullDistance = 0;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight = DeviceUtil.dip2px(context, 60);
        footerHeight = DeviceUtil.dip2px(context, 48);
        originalPaddingTop = getPaddingTop();
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The header text is drawn in onDraw, which a ViewGroup otherwise may skip.
        setWillNotDraw(false);
        addItemDecoration(new FooterDecoration());
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Ends a refresh and a load-more: the header closes and the "正在加载..." footer goes away.
     * A "没有更多了" state set by noMoreLoading stays.
     */
    public void refreshComplete() {
        isRefreshing = false;
        isLoadingData = false;
        setHeaderHeight(0);
        updateFooter();
    }

    /**
     * Ends a load-more and stops asking for more pages until the next pull-to-refresh.
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLoadingListener == null || isRefreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    // The down went to a child; start measuring from here.
                    lastY = e.getRawY();
                    break;
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!isLoadingData && !canScrollVertically(-1) && (deltaY > 0 || pullDistance > 0)) {
                    pullDistance = Math.max(0, pullDistance + deltaY / DRAG_RATE);
                    setHeaderHeight((int) pullDistance);
                    if (pullDistance > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullDistance > 0) {
                    boolean refresh = e.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= headerHeight;
                    pullDistance = 0;
                    if (refresh) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void startRefresh() {
        isRefreshing = true;
        isNoMore = false;
        setHeaderHeight(headerHeight);
        updateFooter();
        mLoadingListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        if (height == headerVisibleHeight) {
            return;
        }
        headerVisibleHeight = height;
        setPadding(getPaddingLeft(), originalPaddingTop + height, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (headerVisibleHeight > 0) {
            String text;
            if (isRefreshing) {
                text = "正在刷新...";
            } else if (headerVisibleHeight >= headerHeight) {
                text = "释放立即刷新";
            } else {
                text = "下拉刷新";
            }
            float centerY = originalPaddingTop + headerVisibleHeight / 2f;
            c.drawText(text, getWidth() / 2f, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Asks for the next page when the last item is on screen, the list does not fit on one screen
     * and neither a refresh nor a load-more is running.
     */
    private void checkLoadMore() {
        if (mLoadingListener == null || isLoadingData || isNoMore || isRefreshing) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int childCount = layoutManager.getChildCount();
        if (childCount > 0 && itemCount > childCount && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            isLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Re-measures the footer space; item decorations may not be invalidated in the middle of a
     * layout, so then it runs right after.
     */
    private void updateFooter() {
        if (isComputingLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateFooter();
                }
            });
        } else {
            invalidateItemDecorations();
        }
    }

    private boolean isFooterShown() {
        return (isLoadingData || isNoMore) && getAdapter() != null && getAdapter().getItemCount() > 0;
    }

    /**
     * Leaves room below the last item and writes the load-more state there.
     */
    private class FooterDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (isFooterShown() && position != NO_POSITION && position == state.getItemCount() - 1) {
                outRect.set(0, 0, 0, footerHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (!isFooterShown()) {
                return;
            }
            String text = isLoadingData ? "正在加载..." : "没有更多了";
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                    float centerY = top + footerHeight / 2f;
                    c.drawText(text, parent.getWidth() / 2f, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }
}
