/*
 * Drives paged loading of a RecyclerView. The caller builds it, requests page 1 itself, and passes
 * every result to onPageLoaded. Reaching the bottom calls loadMore, and a pull on a parent
 * SwipeRefreshLayout calls refresh; both go through Callback.onLoadPage. page, loading and hasMore
 * are shared by these paths, and loading blocks further requests until onPageLoaded clears it.
 */
package paging;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 分页加载：滑到底部加载下一页，下拉刷新重新加载第一页
 */
public class PageLoader<T> {

    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    public final RecyclerView recyclerView;
    public final BaseQuickAdapter<T, ?> adapter;
    public Callback callback;
    public boolean refreshEnabled;
    public boolean loadMoreEnabled;
    public SwipeRefreshLayout refreshLayout;
    public int page = FIRST_PAGE;
    public int pageSize = PAGE_SIZE;
    /**
     * The first page is requested by the caller, so the loader starts out waiting for it.
     */
    public boolean loading = true;
    public boolean hasMore = true;

    public PageLoader(Builder<T> builder) {
        recyclerView = builder.recyclerView;
        adapter = builder.adapter;
        callback = builder.callback;
        refreshEnabled = builder.refreshEnabled;
        loadMoreEnabled = builder.loadMoreEnabled;
        // A layout manager the caller already set is kept; otherwise a vertical list is used.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(builder.activity));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at the bottom.
                if (!rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // Only a direct SwipeRefreshLayout parent is picked up; without one, refresh can still be
        // called directly.
        if (recyclerView.getParent() instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) recyclerView.getParent();
            refreshLayout.setEnabled(refreshEnabled);
            refreshLayout.setOnRefreshListener(this::refresh);
        }
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    /**
     * Back to the first page. The caller requests it.
     */
    public void reset() {
        page = FIRST_PAGE;
        hasMore = true;
        // loading stays true until onPageLoaded, so bottom scrolls cannot ask for page 2 before
        // page 1 arrives.
        loading = true;
    }

    public void refresh() {
        if (!refreshEnabled) {
            return;
        }
        reset();
        // Unlike reset, refresh also requests page 1 through the callback.
        callback.onLoadPage(page, pageSize);
    }

    public void loadMore() {
        if (!loadMoreEnabled || loading || !hasMore || callback == null) {
            return;
        }
        loading = true;
        // page moves forward before the request, so onPageLoaded sees a page above 1 and appends.
        page++;
        callback.onLoadPage(page, pageSize);
    }

    /**
     * 第一页替换数据，之后的页追加；满页说明可能还有下一页
     */
    public void onPageLoaded(List<T> list) {
        if (isFirstPage()) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // With pageSize 20, a page of 20 rows allows another request, while 7 rows stops further
        // loads. An exactly full last page costs one more request that comes back empty.
        hasMore = list.size() >= pageSize;
        loading = false;
        if (refreshLayout != null) {
            // Ends the pull-to-refresh spinner whichever page was loaded.
            refreshLayout.setRefreshing(false);
        }
    }

    public interface Callback {
        void onLoadPage(int page, int pageSize);
    }

    public static class Builder<T> {
        public final Activity activity;
        public final RecyclerView recyclerView;
        public final BaseQuickAdapter<T, ?> adapter;
        public Callback callback;
        public boolean refreshEnabled;
        public boolean loadMoreEnabled;

        public Builder(Activity activity, RecyclerView recyclerView, BaseQuickAdapter<T, ?> adapter) {
            this.activity = activity;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
        }

        public Builder<T> setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> enableRefresh(boolean enable) {
            this.refreshEnabled = enable;
            return this;
        }

        public Builder<T> enableLoadMore(boolean enable) {
            this.loadMoreEnabled = enable;
            return this;
        }

        public PageLoader<T> build() {
            return new PageLoader<>(this);
        }
    }
}
