/*
 * Item click handler for the history list: the clicked position indexes the activity's
 * searchHistory directly, and that entry is searched again with the flag true.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title = activity.searchHistory.get(position);
        activity.search(title, true);
    }

}
