package com.viterbi.common.widget.dialog;

/**
 * Stand-in for the maker's base library: the confirm dialog's listener.
 */
public class IL1Iii_2 {

    public interface I1I {
        void IL1Iii();

        void cancel();
    }
}
