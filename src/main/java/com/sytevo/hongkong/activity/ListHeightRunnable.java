/*
 * Sizes the history list to fit its rows, capped at six: it measures the first row the adapter
 * builds and multiplies that height by the row count, or by six when there are more.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 根据历史记录条数设置列表视图的高度（最多显示6条）
 */
class ListHeightRunnable implements Runnable {

    final SearchActivity activity;

    ListHeightRunnable(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void run() {
        // With no history the list collapses to zero height, and no row is built because row 0
        // does not exist.
        if (activity.historyAdapter.getCount() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.historyList.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 0;
            activity.historyList.setLayoutParams(params);
        } else if (activity.historyAdapter.getCount() > 6) {
            View view = activity.historyAdapter.getView(0, null, null);
            // measure(0, 0) passes unspecified specs, so the row reports its natural height; every
            // row is taken to be as tall as the first.
            view.measure(0, 0);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.historyList.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: 40 px rows and 9 entries give 240 px, so six rows show and the rest scroll.
            params.height = view.getMeasuredHeight() * 6;
            activity.historyList.setLayoutParams(params);
        } else {
            View view = activity.historyAdapter.getView(0, null, null);
            view.measure(0, 0);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.historyList.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = view.getMeasuredHeight() * activity.historyAdapter.getCount();
            activity.historyList.setLayoutParams(params);
        }
    }

}
