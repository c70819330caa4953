/*
 * Forwards each game list item click, with view and position unchanged, to GameActivity's static
 * onGameItemClick together with the activity given at construction.
 */
package listener;

import android.view.View;

import com.taltedex.toolbox.activity.GameActivity;
import com.taltedex.toolbox.adapter.GameAdapter;

public final class GameItemClickListener
        implements GameAdapter.OnItemClickListener {

    public final GameActivity activity;

    public GameItemClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        GameActivity.onGameItemClick(activity, view, position);
    }

}
