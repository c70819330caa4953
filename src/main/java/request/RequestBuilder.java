package request;

import java.util.LinkedHashMap;
import java.util.Map;

import network.HttpCall;
import okhttp3.Request;

/** A request being put together: its URL, headers and parameters; build() gives the call to enqueue. */
public abstract class RequestBuilder {

    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A query parameter of a GET request, a form field of a POST request. */
    public RequestBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public HttpCall build() {
        return new HttpCall(this::createRequest);
    }

    protected abstract Request createRequest();

    protected Request.Builder newRequest() {
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        return request;
    }

}
