/*
 * Runs one OkHttp request and reports back on the main thread. The request is built only when
 * enqueue runs, so a bad URL or header fails there and reaches the callback as an error instead of
 * being thrown.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import callback.ResponseCallback;
import http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. enqueue sends it in the background and calls the callback back on the main thread:
 * onResponse with the body text on a 2xx answer, otherwise onError (bad URL or header, no connection, HTTP error).
 */
public class HttpCall {

    /**
     * Builds the request lazily; building may throw.
     */
    private final Callable<Request> request;

    public HttpCall(Callable<Request> request) {
        this.request = request;
    }

    public void enqueue(ResponseCallback<?> callback) {
        Call call;
        try {
            call = HttpClient.okHttpClient().newCall(request.call());
        } catch (Exception e) {
            deliverError(callback, e);
            return;
        }
        // OkHttp calls back on its own background thread, so each outcome is posted to the main
        // looper.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, errors included.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx answer becomes an IOException carrying the status code and
                        // message.
                        deliverError(callback, new IOException("HTTP " + answer.code() + " " + answer.message()));
                        return;
                    }
                    String body = answer.body().string();
                    deliverResponse(callback, body);
                } catch (IOException e) {
                    deliverError(callback, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResponse(ResponseCallback<?> callback, String body) {
        // Unchecked cast: the callback must accept a String result.
        new Handler(Looper.getMainLooper()).post(() -> ((ResponseCallback<String>) callback).onResponse(body, 0));
    }

    private void deliverError(ResponseCallback<?> callback, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(this, e, 0));
    }

}
