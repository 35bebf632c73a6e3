/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): HttpUtils, sends requests on
 * a thread pool (idle threads end after 30 s) with the configured timeouts; the callbacks come on the
 * main thread. */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    private int connectTimeout = 15000;
    private int soTimeout = 15000;
    private int poolSize = 3;
    private ThreadPoolExecutor pool;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    /**
     * Sizes set after the first send have no effect, as the pool is made then; xUtils resizes its
     * shared request pool on each call.
     */
    public HttpUtils configRequestThreadPoolSize(int size) {
        poolSize = size;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<>(method.name(), url, params, callBack, connectTimeout, soTimeout);
        if (pool == null) {
            pool = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            pool.allowCoreThreadTimeOut(true);
        }
        pool.execute(handler);
        return handler;
    }
}
