/*
 * Passed to I1I.iIlLiL, which ignores it.
 */
package com.viterbi.basecore;

/**
 * Stand-in for the maker's ad service: the places an interstitial may be asked for.
 */
public enum IL1Iii_2 {
    ILil,
    I1I
}
