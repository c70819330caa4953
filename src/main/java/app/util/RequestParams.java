/*
 * Sends one asynchronous OkHttp request through the shared client from HttpClient and reports the
 * outcome through RequestCallback, passing the caller's tag along. sendRequest builds the request
 * and enqueues it. Every outcome, including an error while building, is posted through the handler
 * bound to the main looper.
 */
package app.util;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

import http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request with any HTTP method; the answer (body text and response headers, whatever the status code)
 * or the failure comes back on the main thread, with the tag the caller gave.
 */
public class RequestParams {

    private final Handler mainHandler;

    public RequestParams(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void sendRequest(String method, String url, String tag, RequestCallback callback) {
        Call call;
        try {
            // Any method other than GET gets an empty form body; a bad URL, or a method OkHttp
            // will not pair with that body, throws here and is reported through onFailure.
            Request request = new Request.Builder()
                    .url(url)
                    .method(method, "GET".equals(method) ? null : new FormBody.Builder().build())
                    .build();
            call = HttpClient.okHttpClient().newCall(request);
        } catch (Exception e) {
            mainHandler.post(() -> callback.onFailure(tag, e.getMessage()));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(tag, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status code counts as success; the body is read fully into a string and the
                // response is closed by try-with-resources.
                try (Response answer = response) {
                    String body = answer.body().string();
                    HashMap<String, Object> headers = new HashMap<>();
                    Headers responseHeaders = answer.headers();
                    // A header sent several times keeps only the one value Headers.get returns for
                    // its name.
                    for (String name : responseHeaders.names()) {
                        headers.put(name, responseHeaders.get(name));
                    }
                    mainHandler.post(() -> callback.onSuccess(tag, body, headers));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(tag, e.getMessage()));
                }
            }
        });
    }

    public interface RequestCallback {

        void onSuccess(String tag, String response, HashMap<String, Object> headers);

        void onFailure(String tag, String message);

    }

}
