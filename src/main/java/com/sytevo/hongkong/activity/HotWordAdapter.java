/*
 * Feeds an array of hot search words to a list view, one single-line text row per word, and wires
 * each row so a tap searches that word through the owning search activity.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytevo.australia.R;

/**
 * 热门搜索词列表的适配器
 */
class HotWordAdapter extends BaseAdapter {

    final SearchActivity activity;
    String[] words; //热门搜索词

    public HotWordAdapter(SearchActivity searchActivity, String[] hotWords) {
        activity = searchActivity;
        words = hotWords;
    }

    @Override
    public int getCount() {
        return words.length;
    }

    @Override
    public Object getItem(int position) {
        return words[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one in; a new row is inflated only when
        // convertView is null.
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.item_hot_search, null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(words[position]);
        text.setSingleLine(true);
        // A new listener is attached on every bind, because a recycled row would otherwise keep
        // the position of the word it showed before.
        text.setOnClickListener(new HotWordClickListener(this, position));
        return convertView;
    }

}
