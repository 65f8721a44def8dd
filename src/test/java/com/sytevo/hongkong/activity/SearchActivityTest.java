/*
 * Robolectric tests for the search screen. A keyword sent by the editor's search action, the
 * search key, a history row or a hot word opens the results page in WebBrowserActivity, and typed
 * keywords build a stored history of ten entries. Rebuilding the activity with open() acts as a
 * relaunch, showing what survives in storage.
 */
package com.sytevo.hongkong.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.sytevo.australia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The keyword is appended to this prefix after Uri.encode, so Chinese place names arrive
     * percent-encoded.
     */
    static final String SEARCH_URL = "http://m.travelapp.example/search/Australia_allThemes.html?keyword=";

    private SearchActivity search;
    private EditText input;

    @Before
    public void start() {
        open();
    }

    private void open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        input = search.findViewById(R.id.et_search);
    }

    /**
     * Sets the text and fires the IME search action, then idles the looper so the search and any
     * history update have run.
     */
    private void type(String text) {
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
    }

    private void assertSearched(String keyword) {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SEARCH_URL + Uri.encode(keyword), intent.getStringExtra("url"));
    }

    private Adapter history() {
        return ((ListView) search.findViewById(R.id.lv_search_history)).getAdapter();
    }

    @Test
    public void searchActionAndSearchKeyOpenResultsAndBlankOnlyPrompts() {
        type("悉尼");
        assertSearched("悉尼");
        assertEquals("", input.getText().toString());

        input.setText("墨尔本");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertSearched("墨尔本");

        // Whitespace-only input counts as blank. This attempt and the search key below both
        // prompt, giving two toasts in total because the earlier searches showed none, and nothing
        // is started.
        type("  ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void historyKeepsTenNewestWithoutDuplicatesAcrossLaunches() {
        // Clears first so the counts below start from an empty history, which also hides the
        // history block.
        search.findViewById(R.id.tv_search_history_clear).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, history().getCount());
        View historyBlock = search.findViewById(R.id.ll_search_history);
        assertEquals(View.GONE, historyBlock.getVisibility());
        // Eleven keywords, word0 to word10, overflow the ten-entry limit, so the oldest one,
        // word0, is dropped. Repeating word5 then moves it to the front instead of adding a copy,
        // leaving word5, word10, word9 … word6, word4 … word1.
        for (int i = 0; i <= 10; i++) {
            type("word" + i);
        }
        type("word5");
        assertEquals(10, history().getCount());
        assertEquals("word5", history().getItem(0));
        assertEquals("word10", history().getItem(1));
        assertEquals("word1", history().getItem(9));
        assertEquals(View.VISIBLE, historyBlock.getVisibility());

        open();
        assertEquals(10, history().getCount());
        assertEquals("word5", history().getItem(0));
        ListView list = search.findViewById(R.id.lv_search_history);
        // Position 2 is word9, after word5 and word10; searching it moves it to the front, and the
        // count stays at 10.
        list.performItemClick(null, 2, 2);
        assertSearched("word9");
        assertEquals("word9", history().getItem(0));
        assertEquals(10, history().getCount());

        search.findViewById(R.id.tv_search_history_clear).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, history().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        open();
        assertEquals(0, history().getCount());
    }

    @Test
    public void hotWordsSearchWithoutHistory() {
        String[] words = search.getResources().getStringArray(R.array.AUHotSearch);
        GridView grid = search.findViewById(R.id.gv_hot_search);
        assertEquals(words.length, grid.getAdapter().getCount());
        assertEquals(words[0], grid.getAdapter().getItem(0));

        // A hot word searches directly and is not written to the history.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertSearched(words[1]);
        assertEquals(0, history().getCount());
    }

    @Test
    public void cancelClearsFieldAndClosesSearch() {
        input.setText("悉尼");
        // Cancel empties the field and finishes the screen without starting a search.
        search.findViewById(R.id.tv_search_cancel).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
