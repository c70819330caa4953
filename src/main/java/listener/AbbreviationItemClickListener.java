/*
 * Routes each adapter item click, with its view and position unchanged, to the static onItemClick
 * of AbbreviationResultCallback along with the owner stored at construction.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.AbbreviationResultCallback;
import com.taltedex.toolbox.adapter.AbbreviationAdapter;

public final class AbbreviationItemClickListener
        implements AbbreviationAdapter.OnItemClickListener {

    public final AbbreviationResultCallback owner;

    public AbbreviationItemClickListener(AbbreviationResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        AbbreviationResultCallback.onItemClick(owner, view, position);
    }

}
