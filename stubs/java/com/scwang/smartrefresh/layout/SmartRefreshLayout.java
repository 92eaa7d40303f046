// Replacement for the v1 API of SmartRefreshLayout (com.scwang.smartrefresh.layout), written from this
// app's callers. The served v2 kernel (refresh-layout-kernel 2.0.5) cannot do the work: its classes are
// built on the old support library (android.support.v4.view.NestedScrollingParent), which is not here.
// So this is a small own layout: it draws no header or footer, the content just follows the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh layout around one content view (its first child). Pulling down while the content
 * is at its top starts a refresh; pulling up at its end, or scrolling a RecyclerView in it to the
 * end (auto load-more), starts a load-more. Each runs until its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far, in dp, the content must be pulled to start a refresh or load-more. */
    private static final int PULL_DP = 60;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    /** Set once the app enables or disables load-more itself; a listener no longer enables it. */
    private boolean mManualLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private View mContent;
    /** The view whose scroll position decides whether a pull may start: a RecyclerView inside, or the content. */
    private View mScrollTarget;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
            mScrollTarget = findRecyclerView(mContent);
            if (mScrollTarget instanceof RecyclerView) {
                ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            } else {
                mScrollTarget = mContent;
            }
        }
    }

    private static View findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canRefresh() {
        return mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mRefreshing && !mNoMoreData;
    }

    private void startRefresh() {
        if (canRefresh()) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollTarget == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canRefresh() && !mScrollTarget.canScrollVertically(-1)) {
                    mPullDirection = 1;
                } else if (dy < -mTouchSlop && canLoadMore() && !mScrollTarget.canScrollVertically(1)) {
                    mPullDirection = -1;
                }
                break;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Content that takes no touches can still be pulled.
                mDownY = ev.getY();
                mPullDirection = 0;
                return mContent != null;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPullDirection == 0) {
                    // No child took the touch, so the pull is decided here.
                    onInterceptTouchEvent(ev);
                } else if (mPullDirection == 1) {
                    mContent.setTranslationY(Math.max(0, dy) / 2);
                } else if (mPullDirection == -1) {
                    mContent.setTranslationY(Math.min(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = Math.abs(ev.getY() - mDownY);
                int direction = mPullDirection;
                mPullDirection = 0;
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pulled >= PULL_DP * getResources().getDisplayMetrics().density) {
                    if (direction == 1) {
                        startRefresh();
                    } else if (direction == -1) {
                        startLoadMore();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Setting a listener turns load-more on, unless the app has set it itself.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
