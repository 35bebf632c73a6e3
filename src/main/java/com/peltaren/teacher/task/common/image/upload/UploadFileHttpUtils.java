/*
 * Uploads a local file to the image upload endpoint with xUtils directly, outside the ApiRequest
 * pipeline. send puts the file in the request body, adds the common parameters built for the
 * upload path, joins the base URL and path, and posts. The caller keeps control through the
 * returned HttpHandler and its own callback.
 */
package com.peltaren.teacher.task.common.image.upload;

import com.hq.hqlib.util.PathBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.api.CommonParamsBuilder;

import java.io.File;

public class UploadFileHttpUtils extends HttpUtils {

    public UploadFileHttpUtils() {
        this.configTimeout(10000); // 10s
        this.configSoTimeout(10000);// 10s
    }

    /**
     * 将指定路径的文件以 POST 方式上传到图片上传接口
     *
     * @param filePath
     * @param callBack
     */
    public <T> HttpHandler<T> send(String filePath, RequestCallBack<T> callBack) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", new File(filePath));
        String path = PathBuilder.build("common/image", "v1.0.0", "upload");
        // Common parameters are computed from the relative path, before the base URL is put in
        // front of it.
        appendHeader(params, path);
        String url = ApiConfig.getBaseUrl(null) + path;
        // Sets the callback's progress rate to 200 before the request starts.
        callBack.setRate(200);
        return super.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 追加公共参数
     *
     * @param params
     * @param url
     */
    private void appendHeader(RequestParams params, String url) {
        CommonParamsBuilder.getInstance().addCommonParams(params, url);
    }

}
