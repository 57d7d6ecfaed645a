// Stands in for the SDK's HTTP cache modes; only NO_CACHE is used (requests always go to the network).
package com.rich.czlylibary.http.cache;

public enum CacheMode {
    NO_CACHE
}
