package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/**
 * Stand-in for the maker's base library: an item listener (view, position, item).
 */
public interface IL1Iii_2 {
    void IL1Iii(View view, int position, Object item);
}
