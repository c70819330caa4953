/*
 * Forwards each WifiPassAdapter item click, with view and position unchanged, to
 * WifiInfoLoadTask's static onItemClick along with the task given at construction.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.WifiPassActivity.WifiInfoLoadTask;
import com.taltedex.toolbox.adapter.WifiPassAdapter;

public final class WifiPassItemClickListener
        implements WifiPassAdapter.OnItemClickListener {

    public final WifiInfoLoadTask owner;

    public WifiPassItemClickListener(WifiInfoLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        WifiInfoLoadTask.onItemClick(owner, view, position);
    }

}
