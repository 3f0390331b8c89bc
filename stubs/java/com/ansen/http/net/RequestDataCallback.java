// Stand-in for ansen's HTTP helper (com.ansen.http, not served): the answer of a request, on the main
// thread.
package com.ansen.http.net;

public interface RequestDataCallback<T> {
    /** The body parsed as T, or null when the request or the parsing failed. */
    void dataCallback(T obj);
}
