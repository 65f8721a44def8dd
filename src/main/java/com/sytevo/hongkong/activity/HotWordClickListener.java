/*
 * Click handler for one hot-word row: it reads the word at its stored position from the adapter's
 * array and passes it to the activity's search with the flag false.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {

    final HotWordAdapter adapter;
    final int position;

    HotWordClickListener(HotWordAdapter hotWordAdapter, int pos) {
        adapter = hotWordAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        String title = adapter.words[position];
        adapter.activity.search(title, false);
    }

}
