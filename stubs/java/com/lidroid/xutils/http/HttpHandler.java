/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): HttpHandler, one running
 * request: sends it with HttpURLConnection on a pool thread and reports to its RequestCallBack on the
 * main thread; its State tells how far it got, cancel() stops it. */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private static final String BOUNDARY = "----xutils-stand-in-boundary";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int connectTimeout;
    private final int readTimeout;
    private volatile State state = State.WAITING;
    private volatile HttpURLConnection connection;

    public HttpHandler(String method, String url, RequestParams params, RequestCallBack<T> callBack,
                       int connectTimeout, int readTimeout) {
        this.method = method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.callBack = callBack;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public State getState() {
        return state;
    }

    public void cancel() {
        if (state == State.SUCCESS || state == State.FAILURE || state == State.CANCELLED) {
            return;
        }
        state = State.CANCELLED;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }

    @Override
    public void run() {
        if (state == State.CANCELLED) {
            return;
        }
        state = State.STARTED;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        try {
            final int code;
            final String body;
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            connection = c;
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            c.setRequestMethod(method);
            for (Map.Entry<String, String> h : params.headers.entrySet()) {
                if (h.getValue() != null) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if ("POST".equals(method)) {
                writeBody(c);
            }
            code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            // Reading the answer reports no progress here, whereas xUtils calls onLoading with
            // isUploading false while a response downloads.
            body = in == null ? "" : readAll(in);
            c.disconnect();
            if (state == State.CANCELLED) {
                return;
            }
            if (code >= 300) {
                fail(new HttpException(code, "HTTP " + code, null), body);
                return;
            }
            state = State.SUCCESS;
            post(new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                }
            });
        } catch (IOException e) {
            if (state != State.CANCELLED) {
                // Failures are reported at once here; xUtils first retries through its retry
                // handler, whose count HttpUtils.configRequestRetryCount sets.
                fail(new HttpException(0, e.getMessage(), e), e.getMessage());
            }
        }
    }

    private void fail(final HttpException error, final String msg) {
        state = State.FAILURE;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void writeBody(HttpURLConnection c) throws IOException {
        boolean multipart = false;
        for (Object v : params.bodyParams.values()) {
            multipart |= v instanceof File;
        }
        c.setDoOutput(true);
        if (!multipart) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> p : params.bodyParams.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(sb.toString().getBytes("UTF-8"));
            }
            return;
        }
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        long total = 0;
        for (Object v : params.bodyParams.values()) {
            total += v instanceof File ? ((File) v).length() : 0;
        }
        state = State.LOADING;
        c.setChunkedStreamingMode(8192);
        long sent = 0;
        long lastReport = 0;
        try (OutputStream out = c.getOutputStream()) {
            for (Map.Entry<String, Object> p : params.bodyParams.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"")
                        .getBytes("UTF-8"));
                if (!(p.getValue() instanceof File)) {
                    out.write(("\r\n\r\n" + p.getValue() + "\r\n").getBytes("UTF-8"));
                    continue;
                }
                File file = (File) p.getValue();
                out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (state == State.CANCELLED) {
                            throw new IOException("cancelled");
                        }
                        out.write(buf, 0, n);
                        sent += n;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= callBack.getRate() || sent == total) {
                            lastReport = now;
                            reportLoading(total, sent);
                        }
                    }
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        }
    }

    private void reportLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, true);
            }
        });
    }

    private void post(Runnable r) {
        MAIN.post(r);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
