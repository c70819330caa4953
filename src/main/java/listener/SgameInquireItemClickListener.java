/*
 * Sends each SgameInquireAdapter item click to SearchCallback's static showChoiceDialogFrom with
 * the stored owner, the item list, the view and the position. The list is kept by reference, so
 * later changes to it are seen.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.SearchCallback;
import com.taltedex.toolbox.adapter.SgameInquireAdapter;

import java.util.ArrayList;

public final class SgameInquireItemClickListener
        implements SgameInquireAdapter.OnItemClickListener {

    public final SearchCallback owner;

    public final ArrayList items;

    public SgameInquireItemClickListener(SearchCallback owner,
                                          ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(View view, int position) {
        SearchCallback.showChoiceDialogFrom(owner, items, view,
                position);
    }

}
