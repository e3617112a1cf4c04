/*
 * A plain ImageView, built from a Context only.
 */
package com.viterbi.board.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the maker's drawing-board library: the image view that holds the picture under
 * the board.
 */
public class BoardImageView extends ImageView {

    public BoardImageView(Context context) {
        super(context);
    }
}
