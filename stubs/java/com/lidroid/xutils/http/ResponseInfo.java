/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): ResponseInfo, the answer
 * handed to RequestCallBack.onSuccess: HTTP status and body. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
