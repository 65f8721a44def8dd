/*
 * Shows the search activity's searchHistory as single-line rows whose views the activity builds.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 搜索历史列表的适配器
 */
class SuggestionAdapter extends BaseAdapter {

    final SearchActivity activity;


    SuggestionAdapter(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public int getCount() {
        // A null history counts as empty, and the history section's visibility is then left as it
        // was.
        if (null == activity.searchHistory) {
            return 0;
        }

        // getCount also shows or hides the whole history section, so each adapter refresh keeps
        // that section in step with the list size.
        if (activity.searchHistory.size() > 0) {
            activity.historyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.historyLayout.setVisibility(View.GONE);
        }

        return activity.searchHistory.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.searchHistory.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored, so a new row view is built on every call.
        TextView historyItem = activity.createHistoryItemView();
        historyItem.setText(activity.searchHistory.get(i));
        historyItem.setSingleLine(true);
        return historyItem;
    }

}
