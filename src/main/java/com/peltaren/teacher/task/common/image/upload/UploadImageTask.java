/*
 * Uploads one image file to common/image/v1.0.0/upload through the ApiRequest pipeline, the same
 * path UploadFileHttpUtils posts to. The request is a POST whose file parameter carries the File,
 * and the reply is parsed into UploadImageResult.
 */
package com.peltaren.teacher.task.common.image.upload;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.io.File;
import java.util.List;

public class UploadImageTask extends ApiRequest<UploadImageResult> {
    File file;

    /**
     * 构造
     */
    public UploadImageTask(@NonNull Context context, String filePath, @NonNull TaskCallback<UploadImageResult> callback) {
        super(context, callback, UploadImageResult.class);
        // The File only wraps the path; whether the file exists is not checked here.
        file = new File(filePath);
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("file", file));
    }

    @Override
    protected int getTimeOutMS() {
        // 20000, ten times CheckForUpdateTask's 2000, leaving room for the transfer.
        return 20000;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/image", "v1.0.0", "upload");
    }

}
