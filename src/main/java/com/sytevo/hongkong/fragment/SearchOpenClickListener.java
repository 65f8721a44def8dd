/*
 * Click handler for the recommend page's search bar: it starts SearchActivity with a plain intent
 * carrying no extras, using the fragment's host activity as context.
 */
package com.sytevo.hongkong.fragment;

import android.content.Intent;
import android.view.View;

import com.sytevo.hongkong.activity.SearchActivity;

/**
 * 打开搜索页面
 */
class SearchOpenClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    SearchOpenClickListener(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }

}
