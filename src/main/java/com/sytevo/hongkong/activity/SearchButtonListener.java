/*
 * Click handler for the cancel button that asks the search activity it holds to close the search
 * through closeSearch.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

/**
 * 取消按钮事件
 */
class SearchButtonListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchButtonListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        activity.closeSearch();
    }

}
