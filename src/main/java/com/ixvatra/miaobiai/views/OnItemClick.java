package com.ixvatra.miaobiai.views;

/**
 * Click on the item at a position of a list (used by the photo picker's lists).
 */
public interface OnItemClick {
    /**
     * Receives the index of the clicked item in the list.
     */
    void onItemClick(int position);
}
