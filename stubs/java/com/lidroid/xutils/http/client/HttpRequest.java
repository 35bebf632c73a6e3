/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): HttpRequest, here only its
 * HttpMethod names. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
