package http;

import okhttp3.OkHttpClient;

import request.GetRequestBuilder;
import request.PostRequestBuilder;

/**
 * The app's HTTP client: starts a GET or POST request, which is sent over one shared OkHttp client.
 * <pre>
 * HttpClient.get().url(u).addHeader(k, v).build().enqueue(callback);
 * HttpClient.post().url(u).addParam(k, v).build().enqueue(callback);
 * </pre>
 */
public final class HttpClient {

    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    private HttpClient() {
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static OkHttpClient okHttpClient() {
        return OK_HTTP_CLIENT;
    }

}
