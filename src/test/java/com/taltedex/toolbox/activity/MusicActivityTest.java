package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;

import app.util.RequestParams;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicActivityTest.ShadowRequestParams.class, instrumentedPackages = "app.util")
public class MusicActivityTest {

    /** Keeps the callback the screen hands to RequestParams (the request still runs), so the test can answer as the service would. */
    @Implements(value = RequestParams.class, isInAndroidSdk = false)
    public static class ShadowRequestParams {
        static RequestParams.RequestCallback callback;
        @RealObject
        RequestParams real;

        @Implementation
        protected void sendRequest(String method, String url, String tag, RequestParams.RequestCallback requestCallback) {
            callback = requestCallback;
            reflector(Sender.class, real).sendRequest(method, url, tag, requestCallback);
        }
    }

    @ForType(RequestParams.class)
    interface Sender {
        @Direct
        void sendRequest(String method, String url, String tag, RequestParams.RequestCallback requestCallback);
    }

    private ActivityMusicBinding searchFor(MusicActivity activity, String reply) throws Exception {
        // the list's adapter asks for the layout inflater by a hidden service name ("")
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", activity.getLayoutInflater());
        ActivityMusicBinding binding = ActivityMusicBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.textInputEditText.setText("Qing Tian");
        binding.fab.performClick();
        ShadowRequestParams.callback.onSuccess("", reply, new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    @Test
    public void aSearchListsTheSongsOfTheReply() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // the reply's field names are hidden (""): one list of songs, each with its name
        ActivityMusicBinding binding = searchFor(activity, "{\"\":[{\"\":\"Qing Tian\"},{\"\":\"Dao Xiang\"}]}");

        RecyclerView rv = binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Qing Tian", ((TextView) rv.getChildAt(0).findViewById(R.id.song)).getText().toString());
        assertFalse(AppUtils.loadingDialog.isShowing());
    }

    @Test
    public void aSongWhoseDetailsRequestFailsClosesTheLoadingDialog() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        ActivityMusicBinding binding = searchFor(activity, "{\"\":[{\"\":\"Qing Tian\"}]}");

        // the details address is hidden, so the request fails; the play dialog never opens
        binding.rv.getChildAt(0).findViewById(R.id.cardview1).performClick();
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
        for (int i = 0; i < 100 && AppUtils.loadingDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertFalse(AppUtils.loadingDialog.isShowing());
        assertSame(AppUtils.loadingDialog, ShadowDialog.getLatestDialog());
    }
}
