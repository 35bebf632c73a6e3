/*
 * Upload reply: the server's id and URL for the stored image, on top of HttpResult.
 */
package com.peltaren.teacher.task.common.image.upload;

import com.hq.hqlib.types.HttpResult;

public class UploadImageResult extends HttpResult {
    /**
     * 图片id
     */
    public String image_id;

    /**
     * 图片路径
     */
    public String image_url;
}
