// Stand-in for OkGo 2.x's GetRequest (com.lzy.okgo, not served by the registry).
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
