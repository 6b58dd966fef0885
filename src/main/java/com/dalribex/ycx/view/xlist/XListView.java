package com.dalribex.ycx.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page, either when tapped or when the list is scrolled to its end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView headerText;
    private final TextView footerText;
    private final int refreshHeight;
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private float lastY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footerText.setText("加载更多");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        if (enable && !pullLoadEnable) {
            addFooterView(footerText, null, false);
        } else if (!enable && pullLoadEnable) {
            removeFooterView(footerText);
        }
        pullLoadEnable = enable;
    }

    /**
     * Ends a refresh or a page load, whichever is running.
     */
    public void stopRefresh() {
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        if (!noMore) {
            footerText.setText("加载更多");
        }
    }

    public void stopLoading() {
        stopRefresh();
    }

    /**
     * The last page has come: the footer says so and asks for no more until the next refresh.
     */
    public void setNoMoreData() {
        noMore = true;
        loading = false;
        footerText.setText("没有更多数据了");
    }

    public void showNoMore() {
        setNoMoreData();
    }

    public void showNoMoreData() {
        setNoMoreData();
    }

    private int headerHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        headerText.getLayoutParams().height = Math.max(0, height);
        headerText.setText(refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新" : "下拉刷新");
        headerText.requestLayout();
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !refreshing && !noMore && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() > refreshHeight && listener != null) {
                        refreshing = true;
                        noMore = false;
                        footerText.setText("加载更多");
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
