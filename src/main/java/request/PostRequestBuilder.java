/*
 * Builds a POST body from the collected parameters and files. With no file, the body is a
 * URL-encoded form. Otherwise it is a multipart body with each parameter first, then each file.
 * The URL and headers come from RequestBuilder.
 */
package request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request: its parameters as a form, sent as multipart/form-data once a file is added. */
public class PostRequestBuilder extends RequestBuilder {

    /**
     * Every file part is sent with this type, whatever the file holds.
     */
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final List<FilePart> files = new ArrayList<>();

    public PostRequestBuilder addFile(String name, String fileName, File file) {
        files.add(new FilePart(name, fileName, file));
        return this;
    }

    @Override
    protected Request createRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : files) {
                // The file is read when the body is written out, not here, so it must still exist
                // when the request is sent.
                multipart.addFormDataPart(part.name, part.fileName, RequestBody.create(OCTET_STREAM, part.file));
            }
            body = multipart.build();
        }
        return newRequest().url(url).post(body).build();
    }

    private static final class FilePart {
        /**
         * The form field name; fileName is the file name sent with the part.
         */
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

}
