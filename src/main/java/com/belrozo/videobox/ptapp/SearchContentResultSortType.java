package com.belrozo.videobox.ptapp;

/**
 * How search results are sorted. The sort menu uses the ordinals as its actions, so the order is fixed.
 */
public enum SearchContentResultSortType {
    MOST_RELEVANT, NAME_A_TO_Z, MOST_RECENTLY_ADDED
}
