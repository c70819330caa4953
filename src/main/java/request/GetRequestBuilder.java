package request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request; its parameters go into the query string. */
public class GetRequestBuilder extends RequestBuilder {

    @Override
    protected Request createRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return newRequest().url(httpUrl.build()).get().build();
    }

}
