/*
 * Sends one HTTP call to the app's server and delivers the parsed reply to a TaskCallback on the
 * main thread. execute registers the request in the shared RUNNING list and bumps its run counter.
 * start builds the URL, params and headers on the caller's thread, then hands send to one shared
 * background thread. complete posts the outcome back to the main looper, where it is dropped
 * unless the run number still matches; cancel and stop bump the same counter, so a late reply of a
 * cancelled or re-executed run is ignored. Subclasses supply getPath and addParam and may override
 * the method, the timeout and the headers.
 */
package com.zennotor.common.async;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hq.hqlib.exception.MessageException;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.manager.SettingsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request to the app's server: URL = ApiConfig.getBaseUrl + getPath(), params from addParam (read at
 * execute), sent over HttpURLConnection off the main thread, the JSON reply parsed with Gson into the
 * result class. The callback runs on the main thread: onTaskStart at execute, then onTaskComplete once:
 * (result, null) on success, (result, MessageException with the server's message) on a refusal,
 * (null, IOException) when the network or the reply fails; or onCancel after cancel(), and nothing after it.
 * Requests are sent one at a time, in the order executed, so a later one never overtakes an earlier one.
 */
public abstract class ApiRequest<T> {
    /**
     * A single thread serves every instance, so one slow request holds back all later ones until
     * its own timeouts fire.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new Gson();
    /** Requests in flight (main thread only). */
    private static final List<ApiRequest<?>> RUNNING = new ArrayList<>();

    protected Context context;
    private TaskCallback<T> callback;
    private final Class<T> resultClass;
    /** The activity the request is tracked under while in flight, or null. */
    private Activity activity;
    /**
     * True from execute until stop; complete and cancel do nothing once it is false.
     */
    private boolean running;
    /** Counts executes and cancels, so a reply of an earlier run is dropped. */
    private volatile int runs;
    /**
     * Set by send on the background thread while a connection is open, so that cancel on the main
     * thread can disconnect it; volatile so the two threads see the same value.
     */
    private volatile HttpURLConnection connection;

    public ApiRequest(Context context, TaskCallback<T> callback, Class<T> resultClass) {
        this.context = context;
        this.callback = callback;
        this.resultClass = resultClass;
    }

    protected abstract void addParam(List<RequestParam> params);

    protected abstract String getPath();

    protected boolean isGetMethod() {
        return true;
    }

    /**
     * Applied separately to connecting and to reading in send.
     */
    protected int getTimeOutMS() {
        return 10000;
    }

    /**
     * A null value put here is skipped by send rather than sent as a header.
     */
    protected void setHeader(HashMap<String, String> headers) {
        SettingsManager settings = SettingsManager.getInstance();
        headers.put("sessionid", settings.getSession());
        headers.put("uid", settings.getUId());
        headers.put("clientid", settings.getClientId());
    }

    public void setTaskListener(TaskCallback<T> callback) {
        this.callback = callback;
    }

    public TaskCallback<T> getTaskListener() {
        return callback;
    }

    public void execute() {
        execute(true);
    }

    /**
     * @param track whether the request is tracked under its activity (isActivityHasRequesting,
     *              cancelActivityAllRequests); background jobs pass false.
     */
    public void execute(boolean track) {
        // Tracking needs an Activity context; with track false or any other Context the request
        // still counts for hasRequesting, but no activity query finds it.
        activity = track && context instanceof Activity ? (Activity) context : null;
        // A re-execute while in flight keeps one entry in RUNNING, and the runs bump below makes
        // the earlier reply stale. Example: run 1 is in flight, execute again makes runs 2, and
        // the first reply arrives with run 1 and is dropped.
        if (!running) {
            RUNNING.add(this);
        }
        running = true;
        runs++;
        if (callback != null) {
            callback.onTaskStart(callback);
        }
        // start runs after onTaskStart, so the callback always sees the start before any result.
        start();
    }

    /** Sends the request; the reply comes back through complete(). */
    protected void start() {
        // Built on the calling thread, so getPath, addParam and setHeader run there and their
        // values are fixed before the background thread starts.
        final String url = ApiConfig.getBaseUrl(context) + getPath();
        final List<RequestParam> params = new ArrayList<>();
        addParam(params);
        final HashMap<String, String> headers = new HashMap<>();
        setHeader(headers);
        // Captured now: if cancel or another execute bumps runs before the reply arrives, complete
        // drops this result. Example: run 3 is captured, cancel makes runs 4, and the posted
        // reply's 3 does not equal 4.
        final int run = runs;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error;
                try {
                    // An empty body makes Gson return null, which is reported as an IOException;
                    // malformed JSON throws a runtime exception that is wrapped the same way, so
                    // the callback sees only IOException or MessageException.
                    result = GSON.fromJson(send(url, params, headers), resultClass);
                    error = result == null ? new IOException("empty reply from " + url) : null;
                } catch (IOException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new IOException("unreadable reply from " + url, e);
                }
                // A parsed HttpResult whose isSuccess is false replaces the error with a
                // MessageException built from its state and message, and the result is still
                // passed along with it.
                if (result instanceof HttpResult && !((HttpResult) result).isSuccess()) {
                    HttpResult refused = (HttpResult) result;
                    error = new MessageException(refused.getState(), refused.getMessage());
                }
                complete(run, result, error);
            }
        });
    }

    /** Hands the outcome to the callback on the main thread, unless the request was cancelled. */
    protected void complete(T result, Exception error) {
        // For subclasses that override start. The run number is read now and compared again when
        // the post runs, so a cancel or execute in between drops the result.
        complete(runs, result, error);
    }

    private void complete(final int run, final T result, final Exception error) {
        // Posting to the main looper keeps every callback and every change to RUNNING on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Drops the reply once cancel or stop has run, or once a newer execute has
                // started.
                if (!running || run != runs) {
                    return;
                }
                // stop comes before the callback, so inside onTaskComplete hasRequesting and
                // isActivityHasRequesting already leave this request out, and a new execute starts
                // cleanly.
                stop();
                if (callback != null) {
                    callback.onTaskComplete(callback, result, error);
                }
            }
        });
    }

    /** Stops the request if it is in flight: onCancel follows, onTaskComplete does not. */
    public void cancel() {
        // Cancelling an idle or finished request does nothing and sends no onCancel.
        if (!running) {
            return;
        }
        stop();
        // Copied to a local because the background thread may clear the field at any moment.
        // Disconnecting makes the pending read fail, and that failure is then dropped by the run
        // check.
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void stop() {
        running = false;
        // Incrementing rather than resetting makes every earlier captured run number stale.
        runs++;
        RUNNING.remove(this);
    }

    public static boolean isActivityHasRequesting(Activity activity) {
        for (ApiRequest<?> request : RUNNING) {
            // Compares by identity with the tracked activity; entries with a null activity never
            // match.
            if (request.activity != null && request.activity == activity) {
                return true;
            }
        }
        return false;
    }

    public static void cancelActivityAllRequests(Activity activity) {
        // Iterates over a copy because cancel removes each request from RUNNING while the loop
        // runs.
        for (ApiRequest<?> request : new ArrayList<>(RUNNING)) {
            if (request.activity != null && request.activity == activity) {
                request.cancel();
            }
        }
    }

    /** Whether any request is in flight (tests wait on this). */
    public static boolean hasRequesting() {
        return !RUNNING.isEmpty();
    }

    private String send(String url, List<RequestParam> params, Map<String, String> headers) throws IOException {
        // Any File value switches the whole request to a multipart POST. String values are also
        // URL-encoded into the query, which is used only on the non-multipart paths. Example: a=1
        // and b="x y" give a=1&b=x+y.
        boolean multipart = false;
        StringBuilder query = new StringBuilder();
        for (RequestParam param : params) {
            if (param.getValue() instanceof File) {
                multipart = true;
            } else if (param.getValue() != null) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
        }
        // A GET request that carries a File still goes out as a POST.
        boolean get = isGetMethod() && !multipart;
        if (get && query.length() > 0) {
            // Appends with & when the path already has a query: /list?page=2 becomes
            // /list?page=2&a=1.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        try {
            c.setConnectTimeout(getTimeOutMS());
            c.setReadTimeout(getTimeOutMS());
            c.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    c.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (!get) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                if (multipart) {
                    writeMultipart(c, params);
                } else {
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(query.toString().getBytes("UTF-8"));
                    }
                }
            }
            // Any status other than 200, including other 2xx codes, fails the call with an
            // IOException naming the code.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
            }
            try (InputStream in = c.getInputStream()) {
                // The body is decoded as UTF-8 whatever charset the reply declares.
                return new String(readAll(in), "UTF-8");
            }
        } finally {
            // Always disconnects and clears the field, so a cancel after this point has nothing to
            // disconnect.
            c.disconnect();
            connection = null;
        }
    }

    private static void writeMultipart(HttpURLConnection c, List<RequestParam> params) throws IOException {
        // A random boundary, so it is unlikely to appear inside any part's bytes.
        String boundary = UUID.randomUUID().toString();
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            for (RequestParam param : params) {
                Object value = param.getValue();
                if (value == null) {
                    continue;
                }
                // Each part opens with --boundary and a Content-Disposition naming the param key;
                // file parts add the file name and an octet-stream type.
                StringBuilder head = new StringBuilder("--").append(boundary)
                        .append("\r\nContent-Disposition: form-data; name=\"").append(param.getKey()).append('"');
                if (value instanceof File) {
                    head.append("; filename=\"").append(((File) value).getName())
                            .append("\"\r\nContent-Type: application/octet-stream");
                }
                // A blank line (two CRLFs) ends the part headers before the body.
                out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
                if (value instanceof File) {
                    try (InputStream in = new FileInputStream((File) value)) {
                        // The whole file is read into memory before it is written.
                        out.write(readAll(in));
                    }
                } else {
                    out.write(((String) value).getBytes("UTF-8"));
                }
                // A CRLF ends each part body; the --boundary-- written after the loop ends the
                // whole body.
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
