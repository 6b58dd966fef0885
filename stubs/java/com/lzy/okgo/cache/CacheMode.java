// Stand-in for OkGo 2.x's CacheMode (com.lzy.okgo, not served by the registry).
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
