// Stand-in for JPTabBar (com.jpeng.jptabbar), not the real library.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /** Returning true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
