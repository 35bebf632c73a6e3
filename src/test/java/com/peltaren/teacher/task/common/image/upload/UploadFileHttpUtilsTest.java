/*
 * Runs the image upload end to end against a MockServer on port 0. The app is pointed at it
 * through the developer switcher, a temporary file is sent once without a session and once with
 * one, and the stored image is fetched back from the returned URL and compared byte for byte. The
 * upload helper turns the asynchronous callback into a blocking call: it polls a one-element
 * holder and idles the main looper between polls, so callbacks delivered through that looper can
 * run.
 */
package com.peltaren.teacher.task.common.image.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.server.MockServer;
import com.zennotor.common.utils.devswitcher.DevSwitcherModel;
import com.zennotor.common.utils.devswitcher.SwitchItemSaveToFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The image upload (xUtils stand-in) through UploadFileHttpUtils, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadFileHttpUtilsTest {

    @Test
    public void uploadStoresTheImageOnlyForALoggedInTeacher() throws Exception {
        MockServer server = MockServer.start(0, new JsonObject());
        try {
            Context app = RuntimeEnvironment.getApplication();
            SwitchItemSaveToFileModel host = new SwitchItemSaveToFileModel(app,
                    DevSwitcherModel.FILENAME_HOST_OPTIONS, false, DevSwitcherModel.DEFAULT_HOST_LIST);
            // Mock state is switched on before the mock string is set, and the base URL is read
            // only afterwards, so the lookup sees the server's address; its return value is not
            // used.
            host.setMockState(true);
            host.setCurrentMockString(server.baseUrl);
            ApiConfig.getBaseUrl(app);
            File image = File.createTempFile("photo", ".jpg");
            // The bytes need not form a real JPEG, because the test only checks that the server
            // stores and serves exactly what was sent.
            byte[] bytes = "not really a jpeg".getBytes("UTF-8");
            Files.write(image.toPath(), bytes);

            // No session is stored yet, so the server answers with its session-invalid state; the
            // HTTP exchange itself still succeeds, which upload asserts.
            UploadImageResult refused = upload(image);
            assertEquals(MockServer.SESSION_INVALID, refused.getState());

            // The session has to exist both on the server and in SettingsManager for the second
            // upload to be accepted.
            server.sessions.put("s1", "13800000000");
            SettingsManager.getInstance().setSessionID("s1");
            UploadImageResult result = upload(image);
            assertEquals(200, result.getState());
            // The image_url of the answer points back at the server, so reading it byte by byte
            // proves the upload was stored unchanged.
            try (InputStream in = new URL(result.image_url).openStream()) {
                ByteArrayOutputStream served = new ByteArrayOutputStream();
                for (int b; (b = in.read()) >= 0; ) {
                    served.write(b);
                }
                assertArrayEquals(bytes, served.toByteArray());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Sends the file and blocks for at most 500 rounds of 20 ms, about 10 s. Success stores the
     * raw body, and failure stores "{}" so the loop still ends; the handler-state check then fails
     * the test.
     */
    private static UploadImageResult upload(File image) throws InterruptedException {
        final String[] body = new String[1];
        HttpHandler<String> handler = new UploadFileHttpUtils().send(image.getPath(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                body[0] = "{}";
            }
        });
        // The loop stops as soon as body[0] is set; if no callback ever fires, body stays null and
        // the state assertion decides the outcome.
        for (int i = 0; i < 500 && body[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(HttpHandler.State.SUCCESS, handler.getState());
        return new Gson().fromJson(body[0], UploadImageResult.class);
    }
}
