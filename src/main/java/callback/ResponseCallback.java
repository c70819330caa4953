package callback;

import network.HttpCall;

/** The answer to an HttpCall, on the main thread: the response body text, or the error. id is always 0. */
public abstract class ResponseCallback<T> {

    public abstract void onResponse(T response, int id);

    public abstract void onError(HttpCall call, Exception e, int id);

}
