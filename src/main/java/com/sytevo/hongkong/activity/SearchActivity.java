/*
 * A search screen that sends a typed keyword or a picked history entry to a web search page shown
 * in WebBrowserActivity. It keeps the keywords as a most-recent-first history of at most ten
 * entries, serialized to a private file named "searchHistory". Listener classes call back into
 * search, clearHistory and closeSearch through the package-visible fields. initViews must run
 * before initData, which loads history and hot words and attaches the adapters. After each history
 * change the list is saved, the adapter is notified and a ListHeightRunnable is posted.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sytevo.australia.R;
import com.sytevo.hongkong.util.CommonUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    private View rootView;
    EditText searchInput;
    LinearLayout historyLayout;
    ListView historyList;
    SuggestionAdapter historyAdapter;
    /**
     * Replaced in initData by the loaded file, and so null when no saved history exists;
     * addHistory and clearHistory both handle null.
     */
    ArrayList<String> searchHistory = new ArrayList<>();
    private GridView hotSearchGrid;
    private HotWordAdapter hotSearchAdapter;
    private String[] hotSearchWords;
    private TextView cancelButton;
    private TextView clearHistoryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initData();
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(SearchActivity.this));
        searchInput.setOnKeyListener(new SearchKeyListener(SearchActivity.this));

        cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
        cancelButton.setOnClickListener(new SearchButtonListener(SearchActivity.this));
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        clearHistoryButton = (TextView) findViewById(R.id.tv_search_history_clear);
        clearHistoryButton.setOnClickListener(new ClearButtonListener(SearchActivity.this));
        historyList = (ListView) findViewById(R.id.lv_search_history);
        historyList.setOnItemClickListener(new SearchResultClickListener(SearchActivity.this));
        hotSearchGrid = (GridView) findViewById(R.id.gv_hot_search);
    }

    /**
     * Hides the keyboard and moves focus off the input to the root view before the screen
     * finishes.
     */
    final void closeSearch() {
        CommonUtils.hideKeyboard(this);
        searchInput.setText("");
        searchInput.clearFocus();
        rootView.requestFocus();
        finish();
    }

    /**
     * The emptied list, or null if none was loaded, is written back so the next launch also starts
     * with no history.
     */
    final void clearHistory() {
        if (null != searchHistory) {
            searchHistory.clear();
        }
        CommonUtils.saveObject(this, searchHistory, "searchHistory");
        historyAdapter.notifyDataSetChanged();
        refreshHistoryView();
    }

    /**
     * The term is encoded before it is appended to the URL.
     */
    void search(String keyword, boolean saveToHistory) {
        if (saveToHistory) {
            addHistory(keyword);
        }
        // Example: keyword "sydney tour" is appended as "sydney%20tour". The input is cleared once
        // the browser has been launched.
        Intent intent = new Intent(SearchActivity.this, WebBrowserActivity.class);
        String url = "http://m.travelapp.example/search/Australia_allThemes.html?keyword=";
        url += Uri.encode(keyword);
        intent.putExtra("url", url);
        startActivity(intent);
        searchInput.setText("");
    }

    /**
     * Moves an existing keyword to the front instead of duplicating it. Example: [a, b, c] plus b
     * removes index 1 to give [a, c], then inserts to give [b, a, c]. A new word added to ten
     * entries makes eleven, and the oldest, last one is dropped.
     */
    private void addHistory(String keyword) {
        int index = indexOfHistory(keyword);
        if (index >= 0) {
            searchHistory.remove(index);
        }
        if (null == searchHistory) {
            searchHistory = new ArrayList<>();
        }
        searchHistory.add(0, keyword);
        if (searchHistory.size() > 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        CommonUtils.saveObject(this, searchHistory, "searchHistory");
        historyAdapter.notifyDataSetChanged();
        refreshHistoryView();
    }

    /**
     * Returns the position of the first entry equal to keyword, or -1 for a null or empty history.
     * keyword must be non-null because equals is called on it.
     */
    private int indexOfHistory(String keyword) {
        if (searchHistory == null || searchHistory.size() == 0) {
            return -1;
        }
        for (String store : searchHistory) {
            if (keyword.equals(store)) {
                return searchHistory.indexOf(store);
            }
        }

        return -1;
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        // loadObject returns null when the file is missing or unreadable; the raw cast is
        // unchecked.
        searchHistory = (ArrayList) CommonUtils.loadObject(SearchActivity.this, "searchHistory");
        loadHotSearchWords();
        historyAdapter = new SuggestionAdapter(SearchActivity.this);
        historyList.setAdapter(historyAdapter);
        refreshHistoryView();
        hotSearchAdapter = new HotWordAdapter(this, hotSearchWords);
        hotSearchGrid.setAdapter(hotSearchAdapter);
    }

    /**
     * The switch is on a fixed literal, so only the Australia hot-word array is ever loaded.
     */
    private void loadHotSearchWords() {
        switch ("Australia") {
            case "HongKong":
                hotSearchWords = getResources().getStringArray(R.array.HKHotSearch);
                break;
            case "Taiwan":
                hotSearchWords = getResources().getStringArray(R.array.TWHotSearch);
                break;
            case "Japan":
                hotSearchWords = getResources().getStringArray(R.array.JPHotSearch);
                break;
            case "Thailand":
                hotSearchWords = getResources().getStringArray(R.array.THHotSearch);
                break;
            case "Korea":
                hotSearchWords = getResources().getStringArray(R.array.KRHotSearch);
                break;
            case "Singapore":
                hotSearchWords = getResources().getStringArray(R.array.SGHotSearch);
                break;
            case "NewZealand":
                hotSearchWords = getResources().getStringArray(R.array.NZHotSearch);
                break;
            case "Australia":
                hotSearchWords = getResources().getStringArray(R.array.AUHotSearch);
                break;

        }
    }

    /**
     * The runnable is posted to this thread's looper, so it runs after the current work, such as
     * adapter notification, has finished.
     */
    private void refreshHistoryView() {
        new Handler().post(new ListHeightRunnable(this));
    }

    /**
     * The view is inflated with no parent, so its list layout params are set here explicitly.
     * Left, top and bottom padding is 5 dp converted to pixels, while right padding is a raw 5 px.
     * Example: at density 2, dpToPx gives 10 px.
     */
    final TextView createHistoryItemView() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.textview, null);
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int padding = CommonUtils.dpToPx(SearchActivity.this, 5);
        tv.setPadding(padding, padding, 5, padding);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextColor(getResources().getColorStateList(R.color.text_black_selector));
        return tv;
    }
}
