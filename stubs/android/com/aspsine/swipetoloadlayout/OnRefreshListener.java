/*
 * Stand-in for the SwipeToLoadLayout library's refresh listener (the library is not served here).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
