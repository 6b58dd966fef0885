// Stand-in for OkGo 2.x's PostRequest (com.lzy.okgo, not served by the registry): the body is always
// multipart/form-data with one part per file.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        return this;
    }

    public PostRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
        }
        return builder.post(body.build()).build();
    }
}
