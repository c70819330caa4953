package com.taltedex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.ztaxx.ztaxx.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.function.BooleanSupplier;

import app.util.RequestParams;
import callback.ResponseCallback;
import network.HttpCall;

/** What the lookup screens' tests share: waiting for the main looper, hidden service names, the screens' callbacks. */
public final class LookupFixtures {
    private LookupFixtures() {
    }

    /** Runs the main looper until done holds (work on other threads posted back to it) or about ten seconds passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast is DialogHelper's error bubble. */
    static void assertErrorToast(Context context) {
        GradientDrawable bubble = (GradientDrawable) ShadowToast.getLatestToast().getView().getBackground();
        assertEquals(ContextCompat.getColor(context, R.color.utils_toast_error), bubble.getColor().getDefaultColor());
    }

    /**
     * The code asks for system services by a hidden name, "" here; this answers that name on the activity
     * with the service the real name stands for (Context.LAYOUT_INFLATER_SERVICE, Context.CLIPBOARD_SERVICE).
     */
    static void answerHiddenService(Activity activity, String realName) {
        Object service = realName.equals(Context.LAYOUT_INFLATER_SERVICE)
                ? activity.getLayoutInflater() : activity.getSystemService(realName);
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService("", service);
    }

    /** Keeps the callback a screen hands to HttpCall.enqueue (the request still runs), so a test can answer it. */
    @Implements(value = HttpCall.class, isInAndroidSdk = false)
    public static class ShadowHttpCall {
        public static ResponseCallback<?> callback;
        @RealObject
        HttpCall real;

        @Implementation
        protected void enqueue(ResponseCallback<?> responseCallback) {
            callback = responseCallback;
            reflector(HttpCallReflector.class, real).enqueue(responseCallback);
        }
    }

    @ForType(HttpCall.class)
    public interface HttpCallReflector {
        @Direct
        void enqueue(ResponseCallback<?> responseCallback);
    }

    /** Keeps the callback and the address a screen hands to RequestParams.sendRequest (the request still runs). */
    @Implements(value = RequestParams.class, isInAndroidSdk = false)
    public static class ShadowRequestParams {
        public static RequestParams.RequestCallback callback;
        public static String url;
        @RealObject
        RequestParams real;

        @Implementation
        protected void sendRequest(String method, String url, String tag, RequestParams.RequestCallback requestCallback) {
            callback = requestCallback;
            ShadowRequestParams.url = url;
            reflector(RequestParamsReflector.class, real).sendRequest(method, url, tag, requestCallback);
        }
    }

    @ForType(RequestParams.class)
    public interface RequestParamsReflector {
        @Direct
        void sendRequest(String method, String url, String tag, RequestParams.RequestCallback requestCallback);
    }
}
