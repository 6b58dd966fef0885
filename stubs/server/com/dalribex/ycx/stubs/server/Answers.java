// Part of the rental back end stand-in: one group of the back end's answers (see RentalHandler).
package com.dalribex.ycx.stubs.server;

import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonObject;

import java.util.Map;

abstract class Answers {

    final RentalStore store;

    Answers(RentalStore store) {
        this.store = store;
    }

    /** The answer to a signed ServerApi.Api request with its data and the user of its token (null: none); null where this group has none. */
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        return null;
    }

    /** The answer to a request by its path and query or form fields before any sign check (ServerApi2's form posts); null where this group has none. */
    JsonObject answer(String path, Map<String, String> query) {
        return null;
    }
}
