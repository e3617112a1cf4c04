package com.viterbi.common.base;

/**
 * Stand-in for the maker's base library: the presenter type of the base screens (no presenter is used).
 */
public interface ILil_2 {
}
