/*
 * Routes each IptvAdapter item click, with view and position unchanged, to PlaylistCallback's
 * static onItemClick along with the owner captured at construction.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.PlaylistCallback;
import com.taltedex.toolbox.adapter.IptvAdapter;

public final class IptvItemClickListener
        implements IptvAdapter.OnItemClickListener {

    public final PlaylistCallback owner;

    public IptvItemClickListener(PlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        PlaylistCallback.onItemClick(owner, view, position);
    }

}
