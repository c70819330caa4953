/*
 * Passes every tab selection's position straight to the stored MainActivity's selectTab, leaving
 * all handling of the position to that method.
 */
package listener;

import com.taltedex.toolbox.activity.MainActivity;

import io.ak1.OnTabSelectListener;

public final class MainTabSelectListener
        implements OnTabSelectListener {

    public final MainActivity activity;

    public MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        activity.selectTab(position);
    }

}
