/*
 * Routes each WallpaperOneAdapter item click, with view and position unchanged, to
 * WallpaperListCallback's static handleItemClick along with the owner stored at construction.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.WallpaperListCallback;
import com.taltedex.toolbox.adapter.WallpaperOneAdapter;

public final class WallpaperOneItemClickListener
        implements WallpaperOneAdapter.OnItemClickListener {

    public final WallpaperListCallback owner;

    public WallpaperOneItemClickListener(WallpaperListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        WallpaperListCallback.handleItemClick(owner, view, position);
    }

}
