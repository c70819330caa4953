/*
 * Tests MusicActivity's song search, the release of its media player when the screen is left, and
 * the details request that follows a tap on a song. With LookupFixtures.ShadowRequestParams in
 * place, searchFor types a query, taps the fab and answers the kept callback with a given reply,
 * so each test decides what the list holds. The details request is left to go out and fail, and
 * waitFor polls until that failure closes the loading dialog.
 */
package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.toolbox.databinding.ActivityMusicBinding;
import com.ztaxx.ztaxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookupFixtures.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class MusicActivityTest {

    /**
     * Needs an activity that has already been set up, because it binds to the content view and
     * registers the inflater before the reply builds rows.
     */
    private ActivityMusicBinding searchFor(MusicActivity activity, String reply) throws Exception {
        // the list's adapter asks for the layout inflater by a hidden service name ("")
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", activity.getLayoutInflater());
        // bind wraps the views already in the content frame, so text and clicks set through it
        // reach the activity's real views.
        ActivityMusicBinding binding = ActivityMusicBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.textInputEditText.setText("Qing Tian");
        binding.fab.performClick();
        // Answering right after the click uses the callback the fab's request just stored, which
        // replaces the one from any earlier request.
        LookupFixtures.ShadowRequestParams.callback.onSuccess("", reply, new HashMap<>());
        // Idling runs what the reply posted, so the list is filled before the binding is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    @Test
    public void aSearchListsTheSongsOfTheReply() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // the reply's field names are hidden (""): one list of songs, each with its name
        ActivityMusicBinding binding = searchFor(activity, "{\"\":[{\"\":\"Qing Tian\"},{\"\":\"Dao Xiang\"}]}");

        RecyclerView rv = binding.rv;
        // Two items for the two songs in the reply, and the first row shows the first song's name,
        // so the reply's order is kept.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Qing Tian", ((TextView) rv.getChildAt(0).findViewById(R.id.song)).getText().toString());
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    // leaving the screen releases its player (and stops the lyric updates with it)
    @Test
    public void leavingTheScreenReleasesThePlayer() throws Exception {
        ActivityController<MusicActivity> controller = Robolectric.buildActivity(MusicActivity.class).setup();
        // The player is private, so it is read by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field field = MusicActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(controller.get());
        // Running the full pause, stop and destroy sequence matches leaving the screen; END is the
        // state ShadowMediaPlayer reports once the player is released.
        controller.pause().stop().destroy();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aSongWhoseDetailsRequestFailsClosesTheLoadingDialog() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        ActivityMusicBinding binding = searchFor(activity, "{\"\":[{\"\":\"Qing Tian\"}]}");

        // the details address is hidden, so the request fails; the play dialog never opens
        binding.rv.getChildAt(0).findViewById(R.id.cardview1).performClick();
        // The tap shows the loading dialog first, and assertSame ties the later checks to that
        // dialog.
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        LookupFixtures.waitFor(() -> !AppUtils.loadingDialog.isShowing());

        assertFalse(AppUtils.loadingDialog.isShowing());
        // It is still the latest dialog after the failure, so no play dialog opened.
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
    }
}
