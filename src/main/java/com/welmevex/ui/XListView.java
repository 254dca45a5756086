/*
 * ListView with a pull-down refresh header and a load-more footer, both reported through
 * IXListViewListener. Touch moves resize headerBox, whose layout height is the visible part of the
 * header. Releasing past headerHeight starts a refresh, which the caller ends with stopRefresh.
 * Load-more starts from a footer click or when scrolling comes to rest on the last row. It needs
 * setPullLoadEnable(true) and setfootshow, and is ended by stopLoadMore. The refreshing and
 * loading flags stop either action from starting twice, and block load-more during a refresh.
 */
package com.welmevex.ui;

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
 * 下拉刷新、上拉加载更多的列表
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    View headerView;// 头部内容
    /**
     * Stays 0 until set; while it is 0, any pull at all counts as past it.
     */
    int headerHeight;// 头部内容高度
    private LinearLayout headerBox;// 控制头部可见高度
    private TextView headerText;
    private XListViewFooter footerView;
    private IXListViewListener listener;
    /**
     * -1 means no previous position; it is reset after each gesture ends.
     */
    private float lastY = -1;
    private boolean refreshing = false;
    private boolean loading = false;
    private boolean pullLoadEnable = false;
    private boolean footShown = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        headerText.setOnClickListener(new RefreshClickListener(this));
        headerView = headerText;
        headerBox = new LinearLayout(context);
        headerBox.setGravity(Gravity.BOTTOM);
        headerBox.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        // 外层包一层，使可见高度为0时仍能收起
        LinearLayout header = new LinearLayout(context);
        header.addView(headerBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
        addHeaderView(header);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));

        footerView = new XListViewFooter(context);
        footerView.hide();
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling also hides the footer. Enabling doesn't show it; setfootshow does that.
        if (!enable) {
            setfootIn();
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    // 显示底部加载
    public void setfootshow() {
        footShown = true;
        footerView.show();
    }

    // 收起底部加载
    public void setfootIn() {
        footShown = false;
        footerView.hide();
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerText.setText("下拉刷新");
            setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    // 代码触发刷新
    public void refresh() {
        if (refreshing)
            return;
        // Opens the header fully and scrolls to the top so the refresh state is visible.
        setVisibleHeight(headerHeight);
        setSelection(0);
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        headerText.setText("正在刷新...");
        if (listener != null)
            listener.onRefresh();
    }

    private void startLoadMore() {
        // Load-more is refused unless enabled and shown, and never while loading or refreshing.
        if (!pullLoadEnable || !footShown || loading || refreshing)
            return;
        loading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listener != null)
            listener.onLoadMore();
    }

    private int getVisibleHeight() {
        return headerBox.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerBox.getLayoutParams();
        // Negative heights from upward drags are clamped to 0, which collapses the header.
        lp.height = Math.max(height, 0);
        headerBox.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when a gesture arrives without an ACTION_DOWN first.
        if (lastY == -1)
            lastY = ev.getRawY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // 在顶部下拉时拉出头部
            if (!refreshing && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || dy > 0)) {
                // Divided by 1.8 for a feel of resistance: a 90 px finger move opens 50 px.
                setVisibleHeight(getVisibleHeight() + (int) (dy / 1.8f));
                headerText.setText(getVisibleHeight() > headerHeight ? "松开刷新" : "下拉刷新");
                setSelection(0);
            }
            break;
        // Any other action, including UP and CANCEL, ends the pull. Past headerHeight, the header
        // snaps to that height and a refresh starts; otherwise it collapses.
        default:
            lastY = -1;
            if (!refreshing && getVisibleHeight() > 0) {
                if (getVisibleHeight() > headerHeight) {
                    setVisibleHeight(headerHeight);
                    startRefresh();
                } else {
                    setVisibleHeight(0);
                }
            }
            break;
        }
        // super still runs, so the list scrolls normally alongside the header handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部停下时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
