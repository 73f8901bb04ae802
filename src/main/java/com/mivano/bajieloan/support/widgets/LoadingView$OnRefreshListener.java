package com.mivano.bajieloan.support.widgets;

/**
 * Called each time the refresh button of a LoadingView is clicked.
 */
public interface LoadingView$OnRefreshListener{
        public void onRefresh();
    }
