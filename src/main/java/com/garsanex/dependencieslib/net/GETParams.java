package com.garsanex.dependencieslib.net;

/**
 * Parameters sent in the query string of a GET (or of a multipart POST's URL).
 */
public class GETParams extends NetParams {

    public GETParams put(String key, String value) {
        params.put(key, value);
        return this;
    }
}
