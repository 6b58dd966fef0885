// Stand-in for AMap's InputtipsQuery: keyword and city (name or code, empty = any).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword, city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
