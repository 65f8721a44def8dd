/*
 * Key listener for the search box that reacts only to the search key.
 */
package com.sytevo.hongkong.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

/**
 * 搜索框搜索键输入事件
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event counts, so one press searches once rather than again on key up.
        if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = activity.searchInput.getText().toString().trim();

            // Spaces are trimmed first, so blank input shows a prompt toast instead of searching.
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(activity, "请输入搜索词", Toast.LENGTH_SHORT).show();
            } else {
                activity.search(keyword, true);
            }

            // The search key is consumed even when empty; other keys reach the field.
            return true;
        }

        return false;
    }

}
