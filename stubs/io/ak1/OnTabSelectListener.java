// Stand-in for BubbleTabBar's bubble click listener (io.ak1), which no registry here serves: told the id of the tab the user taps; named as the app names it (listener/MainTabSelectListener).
package io.ak1;

public interface OnTabSelectListener {
    void onTabSelected(int id);
}
