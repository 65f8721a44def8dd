/*
 * Click handler that sends any tap on its view to the search activity's clearHistory, using the
 * activity given at construction.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

/**
 * 清空历史记录事件
 */
class ClearButtonListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearButtonListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
    }

}
