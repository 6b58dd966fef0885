// Stand-in for LRecyclerView (jdsjlzx): a RecyclerView whose header refreshes when pulled down at
// the top and whose footer asks for more when a scroll stops at the end of the list.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    final TextView header, footer;
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMore, loadMoreEnabled = true, shortList;
    private String loadingHint = "", noMoreHint = "";
    private float downY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = hintView(context);
        footer = hintView(context);
        headerHeight = (int) (48 * getResources().getDisplayMetrics().density);
        update(0);
    }

    private static TextView hintView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    /** The header and footer rest at height 0, so the first and last rows of the app's list tell top and end. */
    private LinearLayoutManager manager() {
        return (LinearLayoutManager) getLayoutManager();
    }

    private void update(int pull) {
        header.setText(loadingHint);
        header.getLayoutParams().height = refreshing ? headerHeight : Math.max(0, Math.min(pull / 2, headerHeight));
        header.requestLayout();
        footer.setText(loading ? loadingHint : noMoreHint);
        footer.getLayoutParams().height = (loading || noMore) && loadMoreEnabled && !shortList ? headerHeight : 0;
        footer.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (downY >= 0 && !refreshing && refreshListener != null && manager().findFirstCompletelyVisibleItemPosition() <= 1) {
            int pull = (int) (e.getRawY() - downY);
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                update(pull);
                if (pull > 0) {
                    scrollToPosition(0);
                }
            } else if (pull / 2 >= headerHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                refresh();
            } else {
                update(0);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && loadMoreEnabled && !refreshing && !loading && !noMore
                && manager().findLastCompletelyVisibleItemPosition() >= getAdapter().getItemCount() - 2) {
            loading = true;
            update(0);
            loadMoreListener.onLoadMore();
        }
    }

    public void refresh() {
        scrollToPosition(0);
        refreshing = true;
        noMore = false;
        update(0);
        refreshListener.onRefresh();
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
        shortList = ((LRecyclerViewAdapter) getAdapter()).innerCount() < pageSize;
        update(0);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        update(0);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        update(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        header.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        header.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footer.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        loadingHint = loading;
        noMoreHint = noMore;
        update(0);
    }
}
