/*
 * Handles the keyboard's search action for the search box: it trims the text, shows a prompt toast
 * if nothing remains, and otherwise runs a search that is also added to history.
 */
package com.sytevo.hongkong.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity searchActivity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchActivity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(searchActivity, "请输入搜索词", Toast.LENGTH_SHORT).show();
            } else {
                searchActivity.search(keyword, true);
            }
            // The search action is reported as consumed even when empty, while any other action
            // returns false and is left to default handling.
            return true;
        }
        return false;
    }
}
