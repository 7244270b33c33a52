package com.valvitec.redshop.utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.valvitec.redshop.bean.Page;
import com.valvitec.redshop.widget.LoadingLayout;

import java.util.List;

/**
 * Ends a paged list's pull-to-refresh or load-more and shows the list, its empty view or its error
 * view.
 */
public class LoadUtil {

    /**
     * After a successful page: stops both animations, lets load-more run only while the server
     * reports a next page, and shows the list or, when it holds nothing, the empty view.
     * isRefresh tells whether the list was reloaded from its first page.
     */
    public static void canLoadMore(List<?> list, boolean hasMore, RefreshLayout refreshLayout,
                                   LoadingLayout loadingLayout, boolean isRefresh) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(!hasMore);
        if (list == null || list.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * Same as above, with hasMore read from the response's page (none means no next page).
     */
    public static void canLoadMore(List<?> list, Page page, RefreshLayout refreshLayout,
                                   LoadingLayout loadingLayout, boolean isRefresh) {
        canLoadMore(list, page != null && page.isHas_next(), refreshLayout, loadingLayout, isRefresh);
    }

    /**
     * After a failed request: stops the running animation as failed. A list that holds nothing
     * shows the error view with its retry; rows already shown stay.
     */
    public static void canFailLoadMore(List<?> list, RefreshLayout refreshLayout,
                                       LoadingLayout loadingLayout, boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        if (list == null || list.isEmpty()) {
            loadingLayout.showError();
        } else {
            loadingLayout.showContent();
        }
    }
}
