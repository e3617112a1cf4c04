/*
 * Read only when BoardView.setPaintModel runs, so later changes wait for that call.
 */
package com.viterbi.board.widget.paint;

/**
 * Stand-in for the maker's drawing-board library: the pen width (pixels) the board draws with.
 */
public class PaintConfig {

    public static float paintWidth = 10;
}
